/*
 * Shows the current user's pending leave requests as a paged list that can be refreshed by
 * swiping. The fragment inflates the list layout and binds a LeavePendingListViewModel to it. In
 * the creation callback it hands over its pageIndex LiveData, which the view model then fills with
 * the server's total count. The view model loads page 1 as soon as it is constructed, again on
 * every swipe refresh, and for any page the list asks for through onPageCount. Each response is
 * turned into LeaveItemViewModel rows and published through listResult. A RESULT_OK from a
 * launched screen reloads from page 1.
 */
package cn.com.syrorix.edu.ui.leave;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.IResponse;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.LeaveRequest;
import unnamed.ViewModelBinder;
import unnamed.ViewModelCallback;

public class LeavePendingListFragment extends BaseFragment{

    /**
     * Receives the total count from each page response, so code outside the view model can observe
     * it.
     */
    public final MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    public LeavePendingListViewModel viewModel;

    @Nullable
    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // viewModel stays null until the creation callback below runs, and that callback also
        // links the count LiveData.
        ViewDataBinding binding = ViewModelBinder.bindFragment(this,
                inflater.inflate(R.layout.layout_list_live_binding_swipe_smart, container, false),
                com.syrorix.databindingtools.BR.liveVM, LeavePendingListViewModel.class, new ViewModelCallback<LeavePendingListViewModel>() {

                    @Override
                    public void onCreated(LeavePendingListViewModel viewModel) {
                        LeavePendingListFragment.this.viewModel = viewModel;
                        viewModel.setPageIndexData(pageIndex);
                    }
                });
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result reloads; the list restarts at page 1 and the pages loaded so
        // far are replaced.
        if (resultCode == Activity.RESULT_OK) {
            viewModel.onRefresh();
        }
    }

    public static class LeavePendingListViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

        public MutableLiveData<Integer> pageIndexData;
        public MutableLiveData<ApiResult<List<LeaveItemViewModel>>> listResult;

        public LeavePendingListViewModel(@NonNull Application application) {
            super(application);
            // listResult is assigned inside the call, so it exists before onRefresh below starts
            // the first load.
            bindPagedData(BR.leaveItemVM, R.layout.list_item_leave, listResult = new MutableLiveData<>());
            setOnRefreshListener(this);
            enableFooter();
            // The first page is requested during construction, without waiting for a refresh
            // gesture.
            onRefresh();
        }

        @Override
        public void onPageCount(int page) {
            loadPage(page);
        }

        @Override
        public void onRefresh() {
            loadPage(1);
        }

        public final void loadPage(final int page) {
            // Publishing a loading state that still carries the current items keeps the existing
            // rows on screen while the request is in flight.
            listResult.setValue(ApiResult.loading(listResult.getValue() != null ? listResult.getValue().getData() : null));
            // Pages hold 20 items, and the same 20 is the threshold used below to detect the last
            // page.
            AppManager.INSTANCE.getApiService().getPendingLeaves(AppManager.INSTANCE.getProfileOrDefault().getUserId(), page, 20)
                    .enqueue(new ICallback<List<LeaveRequest>>() {

                        @Override
                        public boolean dispatchResponse(IResponse<List<LeaveRequest>> response) {
                            if (response != null) {
                                // The total is copied before the response is handed to the base
                                // dispatch.
                                pageIndexData.setValue(response.total);
                            }
                            return super.dispatchResponse(response);
                        }

                        @Override
                        public void onCallback(ApiResult<List<LeaveRequest>> apiResult) {
                            List<LeaveItemViewModel> newItems = null;
                            if (apiResult.isDone()) {
                                // Once the request has finished, whether it succeeded or not, the
                                // header is stretched to fill the list.
                                setHeaderHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                                // On failure newItems stays null. The append branch is then
                                // skipped, and a later page keeps the items already shown.
                                if (apiResult.isSuccess()) {
                                    newItems = new ArrayList<>();
                                    List<LeaveRequest> leaves = apiResult.getData();
                                    if (leaves != null) {
                                        for (LeaveRequest leave : leaves) {
                                            newItems.add(new LeaveItemViewModel(getApplication(), leave));
                                        }
                                    }
                                }
                            }

                            // Later pages are appended, with the existing items placed in front of
                            // the new ones. Example: with 20 rows shown, page 2 returns 7, so the
                            // list becomes 27 rows and is marked as having no more, because 7 is
                            // under 20.
                            if (page > 1 && newItems != null) {

                                // 不足一页说明没有更多数据
                                boolean noMore = newItems.size() < 20;

                                ApiResult<List<LeaveItemViewModel>> current = listResult.getValue();
                                if (current != null && current.getData() != null) {
                                    newItems.addAll(0, current.getData());
                                }

                                if (noMore) {
                                    listResult.setValue(ApiResult.noMore(newItems));
                                    return;
                                }
                            }
                            List<LeaveItemViewModel> shown = newItems;
                            if (shown == null && page > 1 && listResult.getValue() != null) {
                                shown = listResult.getValue().getData();
                            }
                            // A full later page of 20 reaches here with the merged list, so paging
                            // can continue; page 1 always publishes only its own items.
                            listResult.setValue(ApiResult.withData(apiResult, shown));
                        }
                    });
        }

        /**
         * Stores the LiveData that dispatchResponse writes each page's total into.
         */
        public void setPageIndexData(MutableLiveData<Integer> pageCountData) {
            this.pageIndexData = pageCountData;
        }
    }

}
