/*
 * Base view model for a paged list fetched through Retrofit calls from requestPage, keeping all
 * loaded rows in resultLiveData. Each page request first publishes a loading state that keeps the
 * current rows, then turns the response items into view models and either replaces the rows or
 * appends to them. A page shorter than getThreshold marks the list as having no more data.
 * resultLiveData is not created here, so it has to be assigned before onPageCount runs.
 */
package com.syrorix.edu.im.ui;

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

    public MutableLiveData<ApiResult<List<ItemVM>>> resultLiveData;

    @Override
    public void onPageCount(int pageCount) {
        // The loading state carries the current rows so the list stays filled while the next page
        // is fetched.
        resultLiveData.setValue(ApiResult.loading(resultLiveData.getValue() != null ? resultLiveData.getValue().getData() : null));
        new ICallback<List<Item>>() {

            @Override
            public void onCallback(ApiResult<List<Item>> response) {
                if (response != null) {
                    // A finished response resets the header height, whether or not it succeeded.
                    if (response.isDone()) {
                        setHeaderHeight(-1);
                    }

                    ApiResult<List<ItemVM>> oldValue = resultLiveData.getValue();
                    if (response.isSuccess()) {
                        List<ItemVM> newValue = new ArrayList<>();
                        if (response.getData() != null) {
                            for (Item item : response.getData()) {
                                newValue.add(toItemViewModel(item));
                            }
                        }
                        // 返回条数不足一页时表示没有更多数据
                        boolean finished = newValue.size() < getThreshold();
                        // Page 1 or no earlier rows replaces the list; any other page is appended.
                        if (pageCount == 1 || oldValue == null || oldValue.getData() == null) {
                            resultLiveData.setValue(finished ? ApiResult.noMore(newValue) : ApiResult.success(newValue));
                        } else {
                            // Rows are appended to the existing list object, which is then
                            // published again.
                            oldValue.getData().addAll(newValue);
                            resultLiveData.setValue(finished ? ApiResult.noMore(oldValue.getData()) : ApiResult.success(oldValue.getData()));
                        }
                    } else {
                        // On failure the error result keeps the previous rows so the list is not
                        // emptied.
                        ApiResult<List<ItemVM>> errorResult = ApiResult.error(response, oldValue != null ? oldValue.getData() : null);
                        resultLiveData.setValue(errorResult);
                    }
                }
            }
        }.executeByCall(requestPage(pageCount));
    }

    /**
     * Builds the Retrofit call for the given page number, starting at 1.
     */
    public abstract Call<IResponse<List<Item>>> requestPage(int pageCount);

    public abstract ItemVM toItemViewModel(Item item);

    @Override
    public void onRefresh() {
        onPageCount(1);
    }

    /**
     * The base view model gets a null application.
     */
    protected PagedLiveListViewModel() {
        super(null);
    }
}
