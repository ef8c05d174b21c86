/*
 * Drives a paged leave-request list shown in list_item_leave rows. loadPage asks the API for one
 * page of 20 using the current status, keyword, student id and selected class. It wraps each
 * LeaveRequest in a LeaveItemViewModel and publishes the merged list through resultLiveData.
 * Pull-to-refresh and the setters reload page 1, and the base class's paging asks for later pages
 * through onPageCount. Calling setStatus with null, directly or through setExtraId, builds a fresh
 * class filter whose selection changes also reload page 1.
 */
package cn.com.syrorix.edu.ui.leave.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.ui.viewmodel.ClassFilterViewModel;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ClassFilterItem;
import unnamed.LeaveRequest;

public class LeaveListViewModel
    extends LiveListViewModel
    implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Holds the whole list shown so far; later pages are added onto its current data rather than
     * replacing it.
     */
    public MutableLiveData<ApiResult<List<LeaveItemViewModel>>> resultLiveData;

    public String status;
    public String keyword;
    public String extraId;
    /**
     * Null until setStatus(null) creates it; while it is null, no class id is sent with the query.
     */
    public ClassFilterViewModel classFilter;

    public LeaveListViewModel(@NonNull Application application) {
        super(application);
        resultLiveData = new MutableLiveData<>();
        bindPagedData(BR.leaveItemVM, R.layout.list_item_leave, resultLiveData);
        setOnRefreshListener(this);
        enableFooter();
    }

    /**
     * Returns the raw LiveData so the anonymous callback inside loadPage can read and update the
     * list, casting the value back to the typed ApiResult.
     */
    public static MutableLiveData getResultLiveData(LeaveListViewModel model) {
        return model.resultLiveData;
    }

    public ClassFilterViewModel getClassFilter() {
        return classFilter;
    }

    public final void loadPage(final int page) {
        // Publishes a loading state that keeps the items already held, so the list does not empty
        // while a request runs.
        resultLiveData.setValue(ApiResult.loading(resultLiveData.getValue() != null ? resultLiveData.getValue().getData() : null));
        ClassFilterItem filterItem = classFilter != null ? classFilter.selectedItem.getValue() : null;
        AppManager.INSTANCE.getApiService().queryLeaves(
                AppManager.INSTANCE.getProfileOrDefault().getUserId(),
                status,
                filterItem != null ? filterItem.id : null,
                extraId,
                keyword,
                page,
                20).enqueue(new ICallback<List<LeaveRequest>>() {
            @Override
            public void onCallback(ApiResult<List<LeaveRequest>> data) {
                List<LeaveItemViewModel> processedData = null;
                if (data.isFinished()) {
                    // Runs for success and failure alike once the request has finished.
                    setHeaderHeight(-1);
                    if (data.isSuccess()) {
                        processedData = new ArrayList<>();
                        List<LeaveRequest> items = data.getData();
                        if (items != null) {
                            for (LeaveRequest item : items) {
                                processedData.add(new LeaveItemViewModel(getApplication(),item));
                            }
                        }
                    }
                }
                if (page > 1 && processedData != null) {
                    // a page shorter than 20 items means there is no more data
                    boolean lastPage = processedData.size() < 20;
                    ApiResult<List<LeaveItemViewModel>> ls = (ApiResult<List<LeaveItemViewModel>>) getResultLiveData(LeaveListViewModel.this).getValue();
                    if (ls != null && ls.getData() != null) {
                        // Prepending keeps earlier pages first, and lastPage was measured before
                        // this on the new page alone. Example: page 2 returns 7 rows on top of 20
                        // held, which gives 27 items published as noMore; 20 new rows give 40,
                        // which fall through to withData.
                        processedData.addAll(0, ls.getData());
                    }
                    if (lastPage) {
                        getResultLiveData(LeaveListViewModel.this).setValue(ApiResult.noMore(processedData));
                        return;
                    }
                }
                // Page 1, failures and in-progress states land here. Page 1 replaces the list, and
                // a short first page is not marked noMore. A later page that failed keeps the items
                // already held.
                ApiResult<List<LeaveItemViewModel>> held = (ApiResult<List<LeaveItemViewModel>>) getResultLiveData(LeaveListViewModel.this).getValue();
                if (page > 1 && processedData == null && held != null) {
                    processedData = held.getData();
                }
                // withData takes its status from the API result but its item list from
                // processedData, so a failed page 1 passes null as the list.
                getResultLiveData(LeaveListViewModel.this).setValue(ApiResult.withData(data, processedData));
            }
        });
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        loadPage(1);
    }

    /** The list of one student (null: all leaves the user approves), with the class filter. */
    public void setExtraId(String extraId) {
        this.extraId = extraId;
        // Goes through setStatus(null), so changing the student also clears the status, rebuilds
        // the class filter and reloads page 1.
        setStatus(null);
    }

    public void setStatus(String status) {
        this.status = status;
        if (status == null) {
            // Each null status replaces any earlier filter with a new one. The selection observer
            // is registered only when attachChildren returns an owner; without one, selection
            // changes do not trigger a reload.
            classFilter = new ClassFilterViewModel(getApplication());
            LifecycleOwner owner = attachChildren(classFilter);
            if (owner != null) {
                classFilter.selectedItem.observe(owner, item -> onRefresh());
            }
        }
        onRefresh();
    }

    @Override
    public void onPageCount(int count) {
        super.onPageCount(count);
        // Loads the page number handed in by the paging base class.
        loadPage(count);
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }
}
