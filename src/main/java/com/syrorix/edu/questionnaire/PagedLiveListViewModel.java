/*
 * Generic base for paged lists, whose constructor binds itemsLiveData to the list, hooks up
 * swipe-to-refresh, enables the footer and loads page one at once. Each page goes through the
 * subclass's requestPage and createItemViewModel. Results are published as ApiResult values that
 * carry loading, success or failure state together with the accumulated rows.
 */
package com.syrorix.edu.questionnaire;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import unnamed.ApiResult;

public abstract class PagedLiveListViewModel<Item, ItemVM> extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

    public MutableLiveData<ApiResult<List<ItemVM>>> itemsLiveData = new MutableLiveData<>();

    public PagedLiveListViewModel(@NonNull Application application, int variableId, int itemLayout) {
        super(application);
        bindPagedData(variableId, itemLayout, itemsLiveData);
        setOnRefreshListener(this);
        enableFooter();
        // Runs before any subclass constructor body or field initializer, so requestPage and
        // createItemViewModel must not depend on subclass instance fields.
        onRefresh();
    }

    public abstract Call<IResponse<List<Item>>> requestPage(int page);

    @Override
    public void onPageCount(final int page) {
        ApiResult<List<ItemVM>> current = itemsLiveData.getValue();
        // Keeps the rows already shown while the request is in flight.
        itemsLiveData.setValue(ApiResult.loading(current != null ? current.getData() : null));

        new ICallback<List<Item>>() {
            @Override
            public void onCallback(ApiResult<List<Item>> result) {
                if (result != null) {
                    if (page == 1) {
                        setHeaderHeight(-1);
                    }

                    ApiResult<List<ItemVM>> old = itemsLiveData.getValue();
                    if (result.isSuccess()) {
                        List<ItemVM> list = new ArrayList<>();
                        if (result.getData() != null) {
                            for (Item item : result.getData()) {
                                ItemVM itemViewModel = createItemViewModel(item);

                                list.add(itemViewModel);
                            }
                        }
                        // Example with threshold 10: a page of 7 rows gives noMore true and is
                        // published through successHasMore, while a full page of 10 goes through
                        // success.
                        boolean noMore = list.size() < getThreshold();
                        // Later pages are appended in place to the existing list object; page one,
                        // or a page that arrives with no earlier data, replaces the list.
                        if (page != 1 && old != null && old.getData() != null) {//加载更多
                            //合并
                            old.getData().addAll(list);

                            itemsLiveData.setValue(noMore ? ApiResult.successHasMore(old.getData()) : ApiResult.success(old.getData()));
                        } else {
                            itemsLiveData.setValue(noMore ? ApiResult.successHasMore(list) : ApiResult.success(list));
                        }
                    } else {
                        // On failure the previous rows stay in the result, so the list does not
                        // empty.
                        itemsLiveData.setValue(ApiResult.failure(result, old != null ? old.getData() : null));
                    }
                }
            }
        }.executeByCall(requestPage(page));
    }

    public abstract ItemVM createItemViewModel(Item item);

    @Override
    public void onRefresh() {
        onPageCount(1);
    }
}
