/*
 * A list view model that loads tasks from TaskRepository and turns each TaskEntity into a
 * TaskItemViewModel for the item layout. It also holds the filter drawer's state. Three
 * radio-button ids (time, read and type) are mapped through filterLabels to the strings sent in a
 * TaskQuery. loadTasks must run first: it stores busiType and wires the repository's LiveData into
 * the list. onRefresh, applyFilters and reloadItem then repeat the load with the current filters.
 * syncCheckState keeps two radio groups acting as one choice.
 */
package cn.com.syrorix.edu.ui.business.task.viewmodel;

import com.syrorix.commontools.Status;
import android.app.Application;
import android.util.SparseArray;
import android.widget.RadioGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.databindingtools.LiveListViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import com.syrorix.commontools.Status;
import unnamed.Repository;
import unnamed.ResultPair;
import unnamed.TaskEntity;
import unnamed.TaskQuery;
import unnamed.TaskRepository;

public class TaskListViewModel extends LiveListViewModel implements SwipeRefreshLayout.OnRefreshListener {

    //<editor-fold desc="Data">

    public String busiType;

    /**
     * 过滤项：时间
     */
    public int timeFilterId;

    /**
     * 过滤项：已读/未读
     */
    public int readFilterId;

    /**
     * 过滤项：事务类型
     */
    public int typeFilterId;

    /**
     * Keys are radio-button ids and values are query strings. Ids with no entry, such as all_read
     * and all_type, make the filter getters return null.
     */
    public SparseArray<String> filterLabels = new SparseArray<>();

    //</editor-fold>

    //<editor-fold desc="Utils">

    public TaskListViewModel(Application application) {
        super(application);

        // The filter fields are set before any load, so the first query uses the default ids.
        resetFilters();

        filterLabels.put(R.id.all, "all");
        filterLabels.put(R.id.today, "today");
        filterLabels.put(R.id.yesterday, "yesterday");
        filterLabels.put(R.id.this_week, "thisWeek");
        filterLabels.put(R.id.last_week, "lastWeek");
        filterLabels.put(R.id.before_last_week, "beforeLastWeek");

        filterLabels.put(R.id.read, "true");
        filterLabels.put(R.id.unread, "false");

        filterLabels.put(R.id.task_homework, "homework");
        filterLabels.put(R.id.task_notice, "notice");
        filterLabels.put(R.id.task_leave, "leave");
        filterLabels.put(R.id.task_vote, "vote");
    }

    public void loadTasks(String busiType) {
        this.busiType = busiType;

        Repository repository = AppManager.INSTANCE.getService(TaskRepository.class);
        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();
        ResultPair result = repository.load(busiType, new TaskQuery(profile.getUserId(), null, getTimeFilter(), getReadFilter(), getTypeFilter(), busiType));

        // Every state that is null or not LOADING calls setRefreshStatus(-1), so the refresh
        // status changes only after a load stops running.
        LiveData liveLoadState = Transformations.map(result.state, state -> {
            if (state == null || state.status != Status.LOADING) {
                setRefreshStatus(-1);
            }
            return state;
        });

        setVariableIdAndResourceIdAndList(89, R.layout.item_task, Transformations.map(result.list, list -> {

            List<TaskItemViewModel> items = new ArrayList<>();
            // A null list from the repository becomes an empty item list.
            if (list != null) {
                for (TaskEntity item : list) {
                    items.add(new TaskItemViewModel(item));
                }
            }
            return items;
        }), liveLoadState);

        setOnRefreshListener(this);
        setFooterMode(LiveListViewModel.FooterMode.WITHOUT_FOOTER);

        // The view model registers itself as the refresh listener and turns on the loading state
        // only after the list and state sources are wired.
        setLoading(true);
    }

    @Override
    public void onRefresh() {
        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();

        // Builds the same query as loadTasks from the current filter fields. busiType stays null
        // unless loadTasks ran first.
        TaskQuery query = new TaskQuery(profile.getUserId(), null, getTimeFilter(), getReadFilter(), getTypeFilter(), busiType);
        AppManager.INSTANCE.getService(TaskRepository.class).load(busiType, query);
    }

    public String getTimeFilter() {
        return filterLabels.get(timeFilterId);
    }

    public String getReadFilter() {
        return filterLabels.get(readFilterId);
    }

    public String getTypeFilter() {
        return filterLabels.get(typeFilterId);
    }

    //</editor-fold>

    //<editor-fold desc="For Drawer">

    public final void resetFilters() {
        timeFilterId = R.id.all;
        readFilterId = R.id.all_read;
        typeFilterId = R.id.all_type;
    }

    public void clearFilters() {
        resetFilters();
        // Unlike resetFilters, this notifies the binding so the drawer's views show the defaults.
        // It does not reload.
        notifyPropertyChanged(0);
    }

    public void applyFilters(int timeFilterId, int defaultTimeFilterId, int readFilterId,
                             int typeFilterId, int defaultTypeFilterId, DrawerLayout drawerLayout) {
        // -1 is the RadioGroup value for no checked button. When the time or type group has
        // nothing checked, its default id is used. For example, (-1, R.id.all) stores R.id.all.
        this.timeFilterId = timeFilterId != -1 ? timeFilterId : defaultTimeFilterId;
        this.readFilterId = readFilterId;
        this.typeFilterId = typeFilterId != -1 ? typeFilterId : defaultTypeFilterId;

        // The drawer closes and the state is reset before onRefresh, so the new query runs on a
        // fresh list state.
        drawerLayout.closeDrawers();
        resetState(0);
        onRefresh();
    }

    public void syncCheckState(RadioGroup group, int checkedId, RadioGroup otherGroup) {

        // Ignores callbacks whose checked id is not a child of this group.
        if (checkedId != -1 && group.findViewById(checkedId) == null) {
            return;
        }

        // 标签标记被程序清空的组，使其清空时的回调不会再去清空另一组
        if (group.getTag() != null) {
            // 这个组内部已被设置了标签
            if (checkedId == -1) {
                group.setTag(null);
            }
        } else {
            // 这个组内部未被设置标签，此时其它组要清空状态，并设置标签
            if (otherGroup.getCheckedRadioButtonId() != -1) {
                otherGroup.setTag("");
                otherGroup.clearCheck();
            }
        }
    }

    //</editor-fold>

    //<editor-fold desc="for BindingBus">

    @Override
    public void reloadItem(Object object) {
        TaskItemViewModel itemViewModel = ((TaskItemViewModel) object);

        Repository repository = AppManager.INSTANCE.getService(TaskRepository.class);
        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();

        // Passing the item's id asks the repository to reload that one task under the current
        // filters. A null object sends a null id.
        TaskQuery query = new TaskQuery(profile.getUserId(), itemViewModel != null ? itemViewModel.item.id : null, getTimeFilter(), getReadFilter(), getTypeFilter(), busiType);
        repository.load(busiType, query);
    }

    public LiveListViewModel getListViewModel() {
        return this;
    }

    //</editor-fold>
}
