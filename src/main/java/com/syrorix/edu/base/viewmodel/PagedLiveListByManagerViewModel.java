/*
 * Base view model that pages a list through a shared PagedDataManager. The constructor opens one
 * LiveResource for the request body and binds its items, mapped through convert, as the list and
 * its status as the list status. Refresh and load-more change only the page index on the same
 * request body and call the manager again. Their return values are ignored, so the list keeps
 * following the resource obtained in the constructor.
 */
package com.syrorix.edu.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syrorix.commontools.LiveResource;
import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.PagedDataManager;
import unnamed.PagedRequestBody;

/**
 * 封装分页功能，用于主列表
 */
public abstract class PagedLiveListByManagerViewModel<Item, ItemVM, RB extends PagedRequestBody> extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Changed in place by onRefresh and onLoadNextPage, so it holds the page index of the latest
     * request made here.
     */
    public RB pagedRequestBody;
    public PagedDataManager<List<Item>, List<Item>, RB> manager;
    public LiveResource<List<Item>> liveResource;

    public PagedLiveListByManagerViewModel(@NonNull Application application, int variableId, int resourceId, Class<? extends PagedDataManager<List<Item>, List<Item>, RB>> managerClass, RB requestBody) {
        super(application);
        this.pagedRequestBody = requestBody;
        this.manager = AppContextHolder.instance.getManager(managerClass);
        setOnRefreshListener(this);
        setLoadMoreEnable();
        // The first load uses whatever page index requestBody arrived with; onRefresh at the end
        // then requests page 1.
        liveResource = manager.load(getManagerTag(requestBody), requestBody);
        // The mapping builds a fresh item list on each emission, and a null data list maps to an
        // empty one.
        setVariableIdAndResourceIdAndList(variableId, resourceId, Transformations.map(liveResource.dataLiveData, input -> {
            List<ItemVM> output = new ArrayList<>();
            if (input != null) {
                for (Item item : input) {
                    output.add(convert(item));
                }
            }
            return output;
        }), liveResource.resourceStatusLiveData);
        onRefresh();
    }

    @Override
    public void onLoadNextPage(int nextPageIndex) {
        pagedRequestBody.setPageIndex(nextPageIndex);
        manager.load(getManagerTag(pagedRequestBody), pagedRequestBody);
    }

    @Override
    public void onRefresh() {
        pagedRequestBody.setPageIndex(1);
        manager.load(getManagerTag(pagedRequestBody), pagedRequestBody);
    }

    /**
     * Tag passed to every manager.load call here; it stays null unless a subclass overrides this
     * method.
     */
    public String getManagerTag(RB requestBody) {
        return null;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each status that reports isEnd sets the refresh status to -1, and a null status is
        // ignored; the observer lives as long as lifecycleOwner.
        liveResource.resourceStatusLiveData.observe(lifecycleOwner, resourceStatus -> {
            if (resourceStatus != null) {
                if (resourceStatus.isEnd()) {
                    setRefreshStatus(-1);
                }
            }
        });
    }

    public abstract ItemVM convert(Item item);
}
