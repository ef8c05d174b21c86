package cn.com.syrorix.edu.ui.main.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.BR;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.MyProfile;
import cn.com.syrorix.edu.repository2.entity.TeacherDeptProfile;
import cn.com.syrorix.edu.ui.camera.CameraListFragment;
import cn.com.syrorix.edu.ui.homework.HomeworkListFragment;
import cn.com.syrorix.edu.ui.leave.LeaveDashboardFragment;
import cn.com.syrorix.edu.ui.main.MainTeacherFragment;
import cn.com.syrorix.edu.ui.notice.NoticeFragment;
import cn.com.syrorix.edu.ui.questions.QuestionsDashboardFragment;
import cn.com.syrorix.edu.ui.settings.gate.GateSetDashboardFragment;
import cn.com.syrorix.edu.ui.visit.VisitHistoryFragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.LiveListViewModel;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ui.SchoolNewsViewModel;
import com.syrorix.edu.im.ui.notice.viewmodel.DashboardNoticeViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppManager;
import unnamed.DashboardItemViewModel;
import unnamed.EduCounts;
import com.syrorix.databindingtools.OnItemClickListener;
import unnamed.RepositoryResource;
import unnamed.NetworkStatus;
import unnamed.Notice;
import unnamed.NoticeQuery;
import unnamed.NoticeRepository;
import unnamed.PublishRequest;
import unnamed.NamedValue;
import unnamed.NotifyManager;
import unnamed.ProfileOptionViewModel;
import unnamed.SchoolService;
import unnamed.ServiceLocator;
import unnamed.TeacherDeptListRepository;
import com.syrorix.commontools.Status;

/**
 * 教师首页数据绑定
 */
public class DashboardViewModel extends LiveListViewModel implements OnItemClickListener {
    public final DashboardNoticeViewModel noticeViewModel;
    public final DashboardViewModel.TeacherSchoolNewsViewModel schoolNewsViewModel;
    public LiveData<List<String>> permissions;
    public LiveData<TeacherDeptProfile> teacherProfile;

    public MutableLiveData<List<Object>> itemsData = new MutableLiveData<>();
    public SwipeRefreshLayout.OnRefreshListener refreshListener;
    public int refreshState;
    /**
     * ItemsData holds this same list object, and buildItems clears and refills it in place. Any
     * position in the adapter therefore matches a position here.
     */
    public List<Object> items = new ArrayList<>();

    public DashboardViewModel(@NonNull Application application) {
        super(application);

        noticeViewModel = new DashboardNoticeViewModel(application);

        AppManager.INSTANCE.getProfileOrDefault();
        permissions = AppManager.INSTANCE.getService(ProfileOptionViewModel.class).loadAll().data;

        final LiveData<TeacherDeptProfile> profileLiveData = AppManager.INSTANCE.getService(TeacherDeptListRepository.class).getProfileLiveData();
        teacherProfile = profileLiveData;
        // The cast requires the repository to return a MediatorLiveData. Both this child and
        // teacherProfile observe the same instance.
        schoolNewsViewModel = new DashboardViewModel.TeacherSchoolNewsViewModel(application, (MediatorLiveData<TeacherDeptProfile>) profileLiveData);

        setLayoutMode(LayoutMode.CUSTOM);
        // The items must exist before setupList receives itemsData.
        buildItems();
        itemsData.setValue(items);

        bindData(BR.simpleGridItemVM, R.layout.grid_item_simple, itemsData, null);
        // A pull refresh asks for a forced notify refresh and then stores -1 as the refresh state.
        setOnRefreshListener(() -> {
            ServiceLocator.instance.schoolService.refreshEduCount();
            setHeaderHeight(-1);
        });

        setItemClickListener(this);

        ServiceLocator.instance.schoolService.setEduCountCallBack(DashboardViewModel::onEduCounts);
        ServiceLocator.instance.schoolService.refreshEduCount();

        attachChildren(noticeViewModel, schoolNewsViewModel);
    }

    /**
     * Types are gathered in item order, and duplicates are kept. Items with no types are skipped,
     * and the result is an empty array if none have types.
     */
    public NotifyType[] getNotifyTypes() {
        List<NotifyType> notifyTypes = new ArrayList<>();
        for (Object object : items) {
            if (!(object instanceof DashboardItemViewModel)) continue;
            NotifyType[] rs = ((DashboardItemViewModel) object).getNotifyTypes();
            if (null == rs) continue;

            notifyTypes.addAll(Arrays.asList(rs));
        }
        NotifyType[] types = new NotifyType[notifyTypes.size()];
        notifyTypes.toArray(types);
        return types;
    }

    /**
     * The school module's counts mark their items: pending pick-ups (class management), patrol
     * issues, class-moment messages (the one flagged type that shows its number; -1 marks new
     * moments without one) and votes to cast. A count of 0 clears the mark.
     */
    public static void onEduCounts(EduCounts counts) {
        markCount(NotifyType.TYPE_TAKER, counts.getTakerCount());
        markCount(NotifyType.TYPE_PATROL, counts.getPatrolCount());
        markCount(NotifyType.TYPE_CLASS_MOMENTS, counts.getMessageCount());
        markCount(NotifyType.TYPE_VOTE, counts.getVoteCount());
    }

    private static void markCount(NotifyType type, int count) {
        if (count == 0) {
            NotifyManager.INSTANCE.removeNotify(type);
        } else {
            NotifyManager.INSTANCE.setUnReadCount(type, Math.max(count, 0));
        }
    }

    public void notifyItemsChanged() {
        // Items are changed in place, so the value is the same list object. Setting it again still
        // makes LiveData deliver it to observers.
        itemsData.setValue(itemsData.getValue());
    }

    /**
     * Every item listing the type posts the list again. Two items sharing one type would post it
     * twice.
     */
    public void onNotify(NotifyType notifyType) {
        for (Object object : items) {
            if (!(object instanceof DashboardItemViewModel)) continue;
            NotifyType[] rs = ((DashboardItemViewModel) object).getNotifyTypes();
            if (null == rs) continue;

            for (NotifyType item : rs) {
                if (item == notifyType) {
                    notifyItemsChanged();
                }
            }
        }
    }

    public void buildItems() {
        final Application application = getApplication();

        MyProfile myProfile = AppManager.INSTANCE.getProfileOrDefault();
        items.clear();
        items.add(new DividerViewModel(application, application.getString(R.string.text_teacher)));
        items.add(new DashboardItemViewModel(R.drawable.dashboard_attendance,
                application.getString(R.string.text_attandence_check), null, NotifyType.TYPE_PATROL));
        items.add(new DashboardItemViewModel(R.drawable.dashboard_sign,
                application.getString(R.string.text_mood), null));
        items.add(new DashboardItemViewModel(R.drawable.dashboard_leave,
                application.getString(R.string.text_teacher_leave), null, NotifyType.TYPE_LEAVE));
        items.add(new DashboardItemViewModel(R.drawable.dashboard_notice,
                application.getString(R.string.st_message_notice), null, NotifyType.TYPE_SCHOOL_NOTICE));
        // Permission-gated entries depend on the value at build time. They appear or disappear
        // only when the permissions observer rebuilds the list.
        if (ProfileOptionViewModel.containsItem(permissions.getValue(), "admin-sign"))
            items.add(new DashboardItemViewModel(R.drawable.dashboard_statistics,
                    application.getString(R.string.title_sign_statistics), null));

        // The class-teacher section, with its divider, is added only when the teacher role is not
        // staff-only.
        if (!myProfile.getTeacher().isStaff())
        {
            items.add(new DividerViewModel(application, application.getString(R.string.text_class_teacher)));
            items.add(new DashboardItemViewModel(R.drawable.dashboard_class,
                    application.getString(R.string.text_class_attandence), null, NotifyType.TYPE_TAKER));
            items.add(new DashboardItemViewModel(R.drawable.dashboard_review_leave,
                    application.getString(R.string.st_leave_title), null, NotifyType.TYPE_STUDENT_LEAVE_CREATE));
            items.add(new DashboardItemViewModel(R.drawable.dashboard_homework,
                    application.getString(R.string.st_hk_title), null));
            items.add(new DashboardItemViewModel(R.drawable.dashboard_class_circle,
                    application.getString(R.string.st_class_circle), null, NotifyType.TYPE_CLASS_MOMENTS));
        }

        items.add(new DividerViewModel(application, application.getString(R.string.text_school_management)));

        items.add(new DashboardItemViewModel(R.drawable.dashboard_questions,
                application.getString(R.string.text_questions_nire), null, NotifyType.TYPE_QUESTIONNAIRES));
        if (ProfileOptionViewModel.containsItem(permissions.getValue(), "admin-recipe"))
            items.add(new DashboardItemViewModel(R.drawable.dashboard_recipe,
                    application.getString(R.string.st_recipe_title), null));

        items.add(new DashboardItemViewModel(R.drawable.dashboard_visit,
                application.getString(R.string.visit_dashboard_title), null, NotifyType.TYPE_VISIT_UPDATE));
        items.add(new DashboardItemViewModel(R.drawable.dashboard_vote,
                application.getString(R.string.st_vote_title), null, NotifyType.TYPE_VOTE));

        if (ProfileOptionViewModel.containsItem(permissions.getValue(), "admin-video"))
            items.add(new DashboardItemViewModel(R.drawable.dashboard_camera,
                    application.getString(R.string.title_front_camera_view), null));

        if (ProfileOptionViewModel.containsItem(permissions.getValue(), "admin-face-gate"))  //  才考虑增加设备菜单
            items.add(new DashboardItemViewModel(R.drawable.dashboard_gate_set, application.getString(R.string.title_face_gate_set), null));


        //  按每行4列设置各项的边框
        List<DashboardItemViewModel> colGroups = new ArrayList<>();
        int index = 0;
        // Borders assume a 4-column grid that restarts after each divider. In a 6-item section,
        // items 1-4 are the first row and item 4 has no right line. Item 5 clears colGroups, so
        // only items 5 and 6 lose the bottom line when the next divider or the end of the list
        // arrives.
        for (Object object : items) {
            if (object instanceof DividerViewModel) //  一行开始
            {
                //  行结束
                for (DashboardItemViewModel b : colGroups) {
                    b.setShowBottomLine(false);
                }
                colGroups.clear();
                index = 0;
                continue;
            }

            if (!(object instanceof DashboardItemViewModel)) continue;
            final DashboardItemViewModel item = (DashboardItemViewModel) object;
            item.setFirstRow(index < 4);
            ++index;
            item.setShowRightLine(index % 4 != 0);
            item.setShowBottomLine(true);

            // The comment refers to the 0-based positions 0, 4 and 8. Index has already been
            // incremented here, so a new row starts at 1, 5 and 9. Clearing here leaves colGroups
            // holding only the current row.
            if (index % 4 == 1) //  0/4/8
                colGroups.clear();

            colGroups.add(item);
        }

        //  last row...
        for (DashboardItemViewModel b : colGroups) {
            b.setShowBottomLine(false);
        }


        // This runs only when the activity exists and the container holds a MainTeacherFragment.
        // It receives the notify types of the list that has just been rebuilt. During construction
        // there may be no activity yet, and the call is then skipped.
        FragmentActivity activity = (FragmentActivity) getActivity();
        if (null != activity) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            if (fragment instanceof MainTeacherFragment) {
                ((MainTeacherFragment) fragment).refreshPoint(getNotifyTypes());
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner searchLifecycleOwner) {
        super.setLifecycleOwner(searchLifecycleOwner);

        permissions.observe(searchLifecycleOwner, permissionsObserver);
        teacherProfile.observe(searchLifecycleOwner, profileObserver);
    }

    /**
     * Observing a LiveData that already holds a value delivers it at once. So attaching a
     * lifecycle owner rebuilds the items with the current permissions.
     */
    public Observer<List<String>> permissionsObserver = schools -> {
        buildItems();

        notifyItemsChanged();
    };

    public Observer<TeacherDeptProfile> profileObserver = profile -> {
        // Any change to the teacher's profile forces a notify refresh.
        ServiceLocator.instance.schoolService.refreshEduCount();
    };

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getApplication(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions index the same list that itemsData holds, so a divider takes all 4
                // columns and starts a new row. The column count must stay equal to the 4 used by
                // the border loop in buildItems.
                return (items.get(position) instanceof DividerViewModel) ? 4 : 1;
            }
        });
        return layoutManager;
    }

    @Override
    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    @Bindable
    @Override
    public int getHeaderHeight() {
        return refreshState;
    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        refreshListener = onRefreshListener;
    }

    @Override
    public void setHeaderHeight(int l) {
        this.refreshState = l;

        notifyPropertyChanged(com.syrorix.databindingtools.BR.headerHeight);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes items directly. Dividers are ignored.
        Object clicked = items.get(position);
        if (!(clicked instanceof DashboardItemViewModel)) {
            return;
        }

        DashboardItemViewModel item = (DashboardItemViewModel) clicked;
        SchoolService bridge = ServiceLocator.instance.schoolService;

        FragmentActivity activity = (FragmentActivity) getActivity();
        if (null == activity) return;

        // Items are told apart only by their icon resource, so each drawable may be used by at
        // most one item. An item with no matching case does nothing when clicked.
        switch (item.index) {
            case R.drawable.dashboard_sign:
                bridge.launchSign(activity, new NamedValue("photo_minSize", 0));
                break;

            case R.drawable.dashboard_statistics:
                bridge.launchStatistics(activity);
                break;

            case R.drawable.dashboard_attendance:
                // The notification for this entry is cleared before the module opens. The same
                // order is used by the other cases that clear a type.
                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_PATROL);

                bridge.launchPatrol(activity);
                break;

            case R.drawable.dashboard_class_circle:
                // Class moments are tracked by UnreadNotifyManager, not NotifyManager. They are
                // cleared only when something is unread.
                if (NotifyManager.INSTANCE.hasNotify(NotifyType.TYPE_CLASS_MOMENTS))
                    NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_CLASS_MOMENTS);

                bridge.launchClassCircle(activity);
                break;

            case R.drawable.dashboard_leave:
                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_LEAVE);

                bridge.launchLeave(activity);
                break;

            case R.drawable.dashboard_recipe:
                bridge.launchRecipe(activity);
                break;

            case R.drawable.dashboard_class:
                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_TAKER);
                bridge.launchClassManagement(activity);
                break;

            case R.drawable.dashboard_camera:
                PlaceholderActivity.start(activity, activity.getString(R.string.title_front_camera_view), CameraListFragment.class, null);
                break;

            case R.drawable.dashboard_homework:
                PlaceholderActivity.start(activity, activity.getString(R.string.st_hk_title), HomeworkListFragment.class);
                break;

            case R.drawable.dashboard_questions:
                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_QUESTIONNAIRES);
                PlaceholderActivity.start(activity, activity.getString(R.string.text_questions_nire), QuestionsDashboardFragment.class, null);
                break;

            case R.drawable.dashboard_review_leave:  //  班主任审批假条
                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_STUDENT_LEAVE_CREATE);
                PlaceholderActivity.start(activity, activity.getString(R.string.st_student_leave), LeaveDashboardFragment.class);
                break;

            case R.drawable.dashboard_visit:
                PlaceholderActivity.start(activity, activity.getString(R.string.visit_record_list), VisitHistoryFragment.class);
                break;

            case R.drawable.dashboard_notice:
                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_SCHOOL_NOTICE);
                PlaceholderActivity.start(activity, activity.getString(R.string.notice), NoticeFragment.class);
                break;

            case R.drawable.dashboard_gate_set:
                PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.title_face_gate_set), GateSetDashboardFragment.class, null);
                break;

            case R.drawable.dashboard_vote:
                NotifyManager.INSTANCE.removeNotify(NotifyType.TYPE_VOTE);

                bridge.launchVote(activity);
                break;
        }
    }

    @Override
    public void onCleared() {
        // The notice child is released before the base class clears its own state.
        noticeViewModel.onCleared();

        super.onCleared();
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * 家校通知--校园
     */
    public static class SchoolNoticeViewModel extends DashboardNoticeViewModel {
        public PublishRequest.TargetType box = PublishRequest.TargetType.in;
        public RepositoryResource<List<Notice>> notices;
        public Observer<List<Notice>> noticeObserver = ds -> updateNotice();

        public SchoolNoticeViewModel(@NonNull Application application) {
            super(application);

            // The notice list is keyed by the box name, which here is always "in".
            notices = AppManager.INSTANCE.getService(NoticeRepository.class)
                    .load(box.name(), new NoticeQuery(box, null));
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner searchLifecycleOwner) {
            super.setLifecycleOwner(searchLifecycleOwner);

            notices.data.observe(searchLifecycleOwner, noticeObserver);
        }

        public void updateNotice() {
            // The notices field stays null until the constructor assigns it. A call before that
            // does nothing.
            if (null == notices) return;

            List<Notice> ds = notices.data.getValue();
            // Only the first entry of the list is shown.
            if (null != ds && ds.size() > 0) {
                Notice pack = ds.get(0);
                updateNotice(pack.title, pack.getRemindContent(), pack.createTime.getTime());
            } else {
                // With no notices, the loading text is shown while loading. The notice is cleared
                // once the load finishes, and any other state leaves it unchanged. A missing state
                // also leaves it unchanged.
                final NetworkStatus rs = notices.status.getValue();
                if (null == rs) return;

                if (rs.state == Status.LOADING) {
                    updateNotice(getApplication().getString(R.string.lvd_loading_notify), null, 0);
                } else if (rs.isFinished()) {
                    updateNotice(null, null, 0);
                }
            }
        }

        @Override
        public void onNoticeClick(View view) {
            PlaceholderActivity.start(getActivity(), getApplication().getString(R.string.notice), NoticeFragment.class);
        }
    }

    public static class TeacherSchoolNewsViewModel extends SchoolNewsViewModel<TeacherDeptProfile> {

        public TeacherSchoolNewsViewModel(@NonNull Application application, LiveData<TeacherDeptProfile> profile) {
            super(application, profile, "school");
        }

        @Override
        public String resolveKey(TeacherDeptProfile schoolProfile) {
            // With no profile, the owner id is null.
            return null != schoolProfile ? schoolProfile.getSchoolId() : null;
        }
    }

    /**
     * 区域标题行数据
     */
    public static class DividerViewModel extends ViewModelObservable {
        public final String title;

        public DividerViewModel(@NonNull Application application, String title) {
            super(application);
            this.title = title;
        }

        @Override
        public LayoutBinding getLayoutBinding() {
            return new LayoutBinding(R.layout.list_item_main_dashboard_divider, BR.dividerVM);
        }
    }
}
