/*
 * Base view model for a pull-to-refresh list loaded page by page. Subclasses supply the request
 * for page n and turn each returned item into a row view model. onRefresh loads page 1, and
 * onPageCount overrides the base class's page hook. onPageCount marks liveListData as loading
 * while keeping the rows already shown, runs getRequestCall(page), then replaces the rows for page
 * 1 or appends them for later pages. A page shorter than getPageSize() is published as finished,
 * and failures keep the existing rows through Resource.parse.
 */
package com.syrorix.edu.base.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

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

    /**
     * Current rows and load state, created in the constructor and registered with the base class
     * there.
     */
    public MutableLiveData<Resource<List<ItemVM>>> liveListData;

    public PagedLiveListViewModel(@NonNull Application application, int vid, int id) {
        super(application);
        setVariableIdAndResourceIdAndResource(vid, id, liveListData = new MutableLiveData<>());
        setOnRefreshListener(this);
        setLoadMoreEnable();
        // The first page is requested once construction has finished, so getRequestCall and
        // convert run after the subclass constructor body has set its fields.
        new Handler(Looper.getMainLooper()).post(this::onRefresh);
    }

    @NonNull
    public abstract Call<IResponse<List<Item>>> getRequestCall(int pn);

    public abstract ItemVM convert(Item data);

    @Override
    public void onPageCount(int page) {
        liveListData.setValue(Resource.loading(liveListData.getValue()!=null?liveListData.getValue().getData():null));
        ICallback<List<Item>> callback = new ICallback<List<Item>>() {
            @Override
            public void onCallback(ApiResult<List<Item>> result) {
                Resource<List<Item>> resource = new Resource<>(result.status, result.data, result.code, result.message, true);
                if (resource != null) {
                    // An end result reports status -1 to the base class, whatever else the
                    // response holds.
                    if (resource.isEnd()) {
                        // no more pages to load
                        setRefreshStatus(-1);
                    }

                    Resource<List<ItemVM>> old = liveListData.getValue();

                    if (resource.isOk()) {
                        boolean finish = false;
                        List<ItemVM> l = new ArrayList<>();
                        if (resource.getData() != null) {
                            for (Item data : resource.getData()) {
                                l.add(convert(data));
                            }
                        }
                        // Example: with a page size of 20 and 7 items returned, the list is
                        // published as finished.
                        if (l.size() < getPageSize()) {
                            finish = true;
                        }
                        // Later pages append to the existing list object in place and publish it
                        // again. With no earlier rows, they are treated like a first page.
                        if (page == 1 || old == null || old.getData() == null) {
                            liveListData.setValue(finish ? Resource.finish(l) : Resource.success(l));
                        } else {
                            old.getData().addAll(l);
                            liveListData.setValue(finish ? Resource.finish(old.getData()) : Resource.success(old.getData()));
                        }

                    } else {
                        // Errors publish the failure state while keeping the rows already loaded.
                        liveListData.setValue(Resource.parse(resource, old != null ? old.getData() : null));
                    }
                }
            }
        };

        callback.executeByCall(getRequestCall(page));
    }

    @Override
    public void onRefresh() {
        onPageCount(1);
    }
}
