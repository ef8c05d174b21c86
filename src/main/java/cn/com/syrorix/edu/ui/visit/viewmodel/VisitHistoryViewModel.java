/*
 * Lists the current teacher's visit records page by page in a swipe-refresh list. The constructor
 * builds one PagedQuery from the user id and the teacher profile's school, loads it through
 * VisitRepository and maps each returned Visit to a VisitRecordItemViewModel row. Refresh and
 * paging change the page index on that same query and load again.
 */
package cn.com.syrorix.edu.ui.visit.viewmodel;

import cn.com.syrorix.edu.BR;
import com.syrorix.commontools.util.ToastUtils;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.arch.core.util.Function;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.ui.visit.VisitInviteFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.RepositoryResource;
import unnamed.NetworkStatus;
import unnamed.PagedQuery;
import unnamed.TeacherDeptListRepository;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.Visit;
import unnamed.VisitRepository;

public class VisitHistoryViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The constructor, onRefresh and onPageCount all use this query; after construction only its
     * page index changes.
     */
    public PagedQuery request;

    public VisitHistoryViewModel(@NonNull Application application) {
        super(application);
        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        request = new PagedQuery(AppManager.INSTANCE.getProfileOrDefault().getUserId(), profile != null ? profile.getSchoolId() : null);
        VisitRepository repository = AppManager.INSTANCE.getService(VisitRepository.class);
        RepositoryResource<List<Visit>> liveData = repository.load(null, request);
        // A null list from the repository maps to an empty list of rows. Otherwise each visit
        // becomes exactly one row, in the same order.
        Function<List<Visit>, List<?>> transform = input -> {
            List<Object> ids = new ArrayList<>();
            if (input != null) {
                for (Visit target : input) {
                    VisitRecordItemViewModel viewModel = new VisitRecordItemViewModel(target);
                    ids.add(viewModel);
                }
            }
            return ids;
        };
        // Rows and load status are bound together, so the list's loading and empty states follow
        // the repository status.
        bindData(BR.visitRecordItemVM, R.layout.list_item_visit_record, Transformations.map(liveData.data, transform), liveData.status);
        setEmptyImageRes(R.drawable.empty_tiding);
        setEmptyText(application.getString(R.string.visit_history_empty));
        enableFooter();
    }

    // 跳到Form预约中心
    public void openInviteForm() {
        // Opens the invite form for the teacher profile's school. Without a loaded profile it only
        // shows a toast.
        TeacherDeptProfile profile = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData().getValue();
        Application application = getApplication();
        if (profile != null) {
            Bundle bundle = VisitInviteFragment.createArguments(profile.getSchoolId(), profile.getSchoolName());
            PlaceholderActivity.start(getActivity2(), application.getString(R.string.visit_invite), VisitInviteFragment.class, bundle);
        } else {
            ToastUtils.show(getActivity2(), application.getString(R.string.no_class));
        }
    }

    @Override
    public void onPageCount(int i) {
        request.setPi(i);
        VisitRepository repository = AppManager.INSTANCE.getService(VisitRepository.class);
        repository.load(null, request);
    }

    @Override
    public void onRefresh() {
        request.setPi(1);
        VisitRepository repository = AppManager.INSTANCE.getService(VisitRepository.class);
        repository.load(null, request);
    }
}
