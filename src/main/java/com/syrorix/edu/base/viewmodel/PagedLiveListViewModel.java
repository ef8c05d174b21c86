/*
 * Base view model for a paged list fetched with one Retrofit Call per page. onPageCount asks the
 * subclass for the call, converts each returned item with convert and publishes the merged list as
 * a Resource in liveListData. Page 1, which onRefresh requests, replaces the list, and any later
 * page is appended to the one already held. The constructor requests page 1, so getRequestCall
 * first runs before a subclass constructor body has run.
 */
package com.syrorix.edu.base.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.commontools.Resource;
import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import unnamed.ApiResult;

public abstract class PagedLiveListViewModel<Item, ItemVM> extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {
    public MutableLiveData<Resource<List<ItemVM>>> liveListData;

    public PagedLiveListViewModel(@NonNull Application application, int variableId, int resourceId) {
        super(application);
        liveListData = new MutableLiveData<>();
        setVariableIdAndResourceIdAndResource(variableId, resourceId, liveListData);
        setOnRefreshListener(this);
        setLoadMoreEnable();
        onRefresh();
    }

    @Override
    public void onPageCount(final int nextPageIndex) {
        // The loading state keeps the current items, so the list stays visible while the page is
        // fetched.
        liveListData.setValue(Resource.loading(liveListData.getValue() != null ? liveListData.getValue().getData() : null));
        ICallback<List<Item>> itemListCallback = new ICallback<List<Item>>() {
            @Override
            public void onCallback(ApiResult<List<Item>> result) {
                Resource<List<Item>> resource = new Resource<>(result.status, result.data, result.code, result.message, true);
                if (resource != null) {
                    if (resource.isEnd()) {
                        setRefreshStatus(-1);
                    }
                    Resource<List<ItemVM>> oldListResource = liveListData.getValue();
                    if (resource.isOk()) {
                        List<ItemVM> list = new ArrayList<>();
                        if (resource.getData() != null) {
                            for (Item item : resource.getData()) {
                                list.add(convert(item));
                            }
                        }
                        // A short page marks the end. With a page size of 20, a page of 7 items
                        // publishes finish, while a full last page of 20 publishes success and
                        // only the next, empty page finishes.
                        boolean end = list.size() < getPageSize();
                        if (nextPageIndex != 1 && oldListResource != null && oldListResource.getData() != null) {
                            // Appends in place to the list held by the previous Resource, then
                            // publishes that same list again.
                            oldListResource.getData().addAll(list);
                            liveListData.setValue(end ? Resource.finish(oldListResource.getData()) : Resource.success(oldListResource.getData()));
                        } else {
                            liveListData.setValue(end ? Resource.finish(list) : Resource.success(list));
                        }
                    } else {
                        // On failure the Resource is rebuilt from the result while keeping the
                        // items shown so far.
                        liveListData.setValue(Resource.parse(resource, oldListResource != null ? oldListResource.getData() : null));
                    }
                }
            }
        };
        itemListCallback.executeByCall(getRequestCall(nextPageIndex));
    }

    @Override
    public void onRefresh() {
        onPageCount(1);
    }

    public abstract Call<IResponse<List<Item>>> getRequestCall(int nextPageIndex);

    public abstract ItemVM convert(Item item);
}
