/*
 * Lists the leave requests approved for the current user as a paged, swipe-to-refresh list. The
 * nested view model asks the API service for pages of 20. It wraps each LeaveRequest in a
 * LeaveItemViewModel and publishes the rows through the items LiveData that bindPagedData ties to
 * the list layout. Page 1 replaces the held rows, while later pages are appended after them, and a
 * page shorter than 20 is published as having no more data. The fragment itself only binds the
 * view model and asks it to refresh after a successful activity result.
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
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.ui.BaseFragment;
import cn.com.syrorix.edu.ui.leave.viewmodel.LeaveItemViewModel;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewModelBinder;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.LeaveRequest;

public class LeaveApprovedListFragment extends BaseFragment {

    /**
     * Set by the binding callback once the content view is created.
     */
    public LeaveApprovedListViewModel viewModel;

    @Override
    public View onCreateContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return ViewModelBinder.bindFragment(this,
                inflater.inflate(R.layout.layout_list_live_binding_swipe_smart, container, false),
                com.syrorix.databindingtools.BR.liveVM,
                LeaveApprovedListViewModel.class, viewModel -> this.viewModel = viewModel).getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any successful result reloads from page 1, whatever the request code.
            viewModel.onRefresh();
        }
    }

    /**
     * The constructor ties the paged list to items, registers itself as the swipe-refresh
     * listener, turns on the footer and starts loading page 1 at once.
     */
    public static class LeaveApprovedListViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {
        public LeaveApprovedListViewModel(@NonNull Application application) {
            super(application);
            bindPagedData(BR.leaveItemVM, R.layout.list_item_leave, items);
            setOnRefreshListener(this);
            enableFooter();
            onRefresh();
        }

        /**
         * Field initializers run before the constructor body, so items is already non-null when
         * bindPagedData and onRefresh use it, despite being declared below the constructor.
         */
        public MutableLiveData<ApiResult<List<LeaveItemViewModel>>> items = new MutableLiveData<>();

        public final void loadPage(int page) {
            // Publishes a loading state that keeps the rows already held, so the list is not
            // cleared while a page is in flight.
            items.setValue(ApiResult.loading(items.getValue() != null ? items.getValue().getData() : null));
            final int pageSize = 20;
            // The page number is passed through as given and the user id comes from the
            // profile-or-default.
            AppManager.INSTANCE.getApiService().getApprovedLeaves(AppManager.INSTANCE.getProfileOrDefault().getUserId(), page, pageSize)
                    .enqueue(new ICallback<List<LeaveRequest>>() {
                        @Override
                        public void onCallback(ApiResult<List<LeaveRequest>> result) {
                            List<LeaveItemViewModel> allData = null;
                            // Rows are built only for a finished, successful result; a null data
                            // list gives an empty row list, while unfinished or failed results
                            // leave allData null.
                            if (result.isFinished()) {
                                setHeaderHeight(-1);
                                if (result.isSuccess()) {
                                    allData = new ArrayList<>();
                                    List<LeaveRequest> dataList = result.getData();
                                    if (dataList != null) {
                                        for (LeaveRequest item : dataList) {
                                            allData.add(new LeaveItemViewModel(getApplication(), item));
                                        }
                                    }
                                }
                            }
                            // Page 1 or lower replaces everything held with this result's status
                            // and rows, which are null unless the call succeeded.
                            if (page <= 1) {
                                items.setValue(ApiResult.from(result, allData));
                                return;
                            }
                            if (allData != null) {
                                // a short page means there is no more data
                                boolean nearEnd = allData.size() < pageSize;
                                ApiResult<List<LeaveItemViewModel>> loaded = items.getValue();
                                if (loaded != null && loaded.getData() != null) {
                                    // Earlier rows go in front, so the order stays old then new;
                                    // for example, 20 held plus a page of 7 gives 27 rows, and
                                    // since 7 < 20 they are published as noMore.
                                    allData.addAll(0, loaded.getData());
                                }
                                if (nearEnd) {
                                    items.setValue(ApiResult.noMore(allData));
                                } else {
                                    items.setValue(ApiResult.from(result, allData));
                                }
                            } else {
                                // A failed or unfinished later page reports its status and keeps
                                // the rows already loaded.
                                ApiResult<List<LeaveItemViewModel>> loaded = items.getValue();
                                items.setValue(ApiResult.from(result, loaded != null ? loaded.getData() : null));
                            }
                        }
                    });
        }

        @Override
        public void onPageCount(int pageCount) {
            // The base class decides which page number to ask for, and this passes it straight to
            // loadPage.
            loadPage(pageCount);
        }

        @Override
        public void onRefresh() {
            // A refresh always restarts at page 1, which replaces the list rather than appending
            // to it.
            loadPage(1);
        }
    }

}
