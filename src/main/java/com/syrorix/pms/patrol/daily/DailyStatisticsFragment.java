/*
 * Shows a daily patrol statistics tree: areas, each holding its patrol points, with finished/total
 * task counts for the day picked on a calendar. loadStatistics combines the area and point lists
 * into a two-level PointTreeInfo tree kept in pointTrees. bindViews then wires the calendar and
 * the nested adapters, and refreshDailyTasks fetches that day's tasks, which assignTasks,
 * computeFinishCounts and sortTrees apply to the shared tree before the adapter is refreshed. The
 * options menu adds a name search that expands and scrolls to the first matching point, and an
 * export that flattens the tree into Excel rows and shares the file.
 */
package com.syrorix.pms.patrol.daily;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.patrol.AreaInfo;
import com.syrorix.pms.core.model.patrol.ExcelTasklnfo;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;
import com.syrorix.pms.core.model.patrol.PointInfo;
import com.syrorix.pms.core.model.patrol.PointTreeInfo;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.util.ExcelUtil;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.pms.view.activity.patrol.PatrolDailyTaskActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;
import com.necer.calendar.BaseCalendar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import org.joda.time.LocalDate;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.necer.enumeration.DateChangeBehavior;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.necer.enumeration.CalendarState;

/**
 * 巡检日常统计
 */

public class DailyStatisticsFragment extends AppBaseFragment {
    /**
     * Day whose tasks are counted; starts at today, is replaced on each calendar change and is
     * also sent to the task detail screen.
     */
    private LocalDate selectedDate = LocalDate.now();
    private TextView monthTitle;
    private PmsCalendar calendar;
    /**
     * Root list of area nodes (type 0), each holding point nodes (type 1); counting, sorting,
     * search, export and the top adapter all work on this same list.
     */
    private ArrayList<PointTreeInfo> pointTrees = new ArrayList<>();

    private RecyclerView recyclerView;

    /**
     * Base padding in pixels; row indentation is level * itemPadding * 2.
     */
    private int itemPadding;

    /**
     * Current task request; it is disposed when a newer one subscribes, so a slow response for an
     * earlier day cannot overwrite a later day's counts.
     */
    private Disposable taskDisposable;

    public static DailyStatisticsFragment newInstance() {
        return new DailyStatisticsFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_daily_statistics_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        super.initData();
        loadStatistics();
    }

    private void loadStatistics() {
        // zip waits for both the area list and the point list before building the tree, so one
        // failing request fails the whole load through onError.
        Observable.zip(RetrofitClient.getInstance().create(SchoolApiService.class).patrolAreas(schoolId, "", 1, -1),
                RetrofitClient.getInstance().create(SchoolApiService.class).patrolPoints(schoolId, "", 1, -1), (areaResult, pointResult) -> {
            ArrayList<PointTreeInfo> pointTreeInfos = new ArrayList<>();
            // If either result's ret is not 200, an empty list is returned, which onNext shows as
            // the empty layout with a retry.
            if (areaResult.getRet() == 200 && pointResult.getRet() == 200) {
                for (AreaInfo area : areaResult.getData()) {
                    PointTreeInfo node = new PointTreeInfo();
                    node.setId(area.getId());
                    node.setName(area.getName());
                    node.setType(0);
                    pointTreeInfos.add(node);
                }
                for (PointInfo point : pointResult.getData()) {
                    PointTreeInfo pointNode = new PointTreeInfo();
                    pointNode.setId(point.getId());
                    pointNode.setName(point.getName());
                    pointNode.setType(1);
                    // Each point is attached to the first area whose id equals its areaId; a point
                    // with no matching area is left out of the tree. Example: areas A1 and A2 and
                    // a point with areaId A2 give A2.trees = [point].
                    for (PointTreeInfo areaNode : pointTreeInfos) {
                        if (areaNode.getId().equals(point.getAreaId())) {
                            areaNode.getTrees().add(pointNode);
                            break;
                        }
                    }
                }
            }
            return pointTreeInfos;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArrayList<PointTreeInfo>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                markDisposable(disposable);
                showProgress();
            }

            @Override
            public void onNext(ArrayList<PointTreeInfo> value) {
                // No areas means nothing to show; the retry action simply runs the whole load
                // again.
                if (value.size() == 0) {
                    showProgressLayoutEmpty("未统计到巡检信息", () -> {
                        loadStatistics();
                    });
                } else {
                    showContent();
                    // bindViews must run before refreshDailyTasks, because the task callback uses
                    // mAdapter and the calendar listener, both set in bindViews.
                    pointTrees.addAll(value);
                    bindViews();
                    refreshDailyTasks();
                }
            }

            @Override
            public void onError(Throwable e) {
                showProgressLayoutError(e, () -> {
                    loadStatistics();
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void bindViews() {
        // Views are looked up in progressLayout only now, after showContent has made the content
        // visible.
        recyclerView = (RecyclerView) progressLayout.findViewById(R.id.recyclerView);
        calendar = progressLayout.findViewById(R.id.ncalendar);
        monthTitle = progressLayout.findViewById(R.id.show_month_view);
        if (getActivity() != null) {
            // 8dp is converted to pixels; 16 px is used when no activity is attached.
            itemPadding = DensityUtils.dp2px(getActivity(), 8);
        } else {
            itemPadding = 16;
        }
        // Every calendar change stores the new day, refetches its tasks and shows the year and
        // two-digit month in the title.
        calendar.setOnCalendarChangedListener((BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior calendarDate) -> {
            selectedDate = localDate;
            refreshDailyTasks();
            monthTitle.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
        });

        // The top-level adapter; createAdapter also sets mAdapter on this first call, and nested
        // adapters do not replace it.
        mAdapter = createAdapter(recyclerView, pointTrees, 1);
    }

    @NonNull
    private CommonRVAdapter createAdapter(RecyclerView recyclerView, ArrayList<PointTreeInfo> data, int level) {
        // Builds an adapter for one tree level and attaches it to the given RecyclerView. convert
        // builds a child adapter for each row's inner RecyclerView at level + 1, so area rows
        // (level 1) hold point rows (level 2).
        CommonRVAdapter search_rvAdapter = new CommonRVAdapter<PointTreeInfo>(getContext(), data, R.layout.patrol_activity_point_daily_tree_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PointTreeInfo node) {
                RecyclerView rv = holder.getView(R.id.recyclerView);
                // The child adapter is rebuilt on every bind, so it always shows the node's
                // current children.
                createAdapter(rv, node.getTrees(), level + 1);
                // Arrow and child-list visibility come from isOpen, so the open state survives
                // rebinding and notifyDataSetChanged.
                if (node.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                    rv.setVisibility(View.GONE);
                }


                switch (node.getType()) {
                    case 0:
                        // Left padding grows with depth; with itemPadding of 16 px, a level 1 row
                        // gets 32 px.
                        holder.getView(R.id.deptLinearLayout).setPadding(level * itemPadding * 2, itemPadding, itemPadding * 2, itemPadding);
                        holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                        holder.setVisibility(R.id.userLinearLayout, View.GONE);
                        holder.setText(R.id.name1, node.getName());
                        // The click toggles the node and updates the arrow and child list
                        // directly, without rebinding the adapter.
                        holder.setOnClickListener(R.id.deptLinearLayout, view -> {
                            node.setOpen(!node.isOpen());
                            if (node.isOpen()) {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                                rv.setVisibility(View.VISIBLE);
                            } else {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                                rv.setVisibility(View.GONE);
                            }
                        });
                        // Counts come from computeFinishCounts, for example "3/6" for an area
                        // whose points have 3 of 6 tasks finished.
                        holder.setText(R.id.deptCount, String.format(Locale.CHINA, "%d/%d", node.getFinishCount(), node.getTotal()));
                        break;
                    case 1:
                        holder.getView(R.id.userLinearLayout).setPadding(level * itemPadding * 2, itemPadding, itemPadding * 2, itemPadding);
                        holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                        holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                        holder.setText(R.id.userCount, String.format(Locale.CHINA, "%d/%d", node.getFinishCount(), node.getTotal()));
                        // The point name is passed together with the current search filter.
                        holder.setText(R.id.name2, AppUtil.getCharSequenceStr(DailyStatisticsFragment.this.getContext(), node.getName(), DailyStatisticsFragment.this.filter));
                        holder.setOnClickListener(view -> {
                            // A second quick tap is ignored, so one tap opens one task screen.
                            if (DoubleClickUtils.isDoubleClick()) {
                                return;
                            }
                            Intent intent = new Intent(DailyStatisticsFragment.this.getContext(), PatrolDailyTaskActivity.class);
                            intent.putExtra("pointId", node.getId());
                            intent.putExtra("uname", node.getName());
                            intent.putExtra("date", selectedDate);
                            startActivity(intent);
                        });
                        break;
                }
                // The row view is kept on the node so scrollToNode can find its position on
                // screen.
                node.setView(holder.itemView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(search_rvAdapter);
        // Only the first adapter created, the top-level one, becomes mAdapter; notifying it
        // rebinds every row and so rebuilds the nested adapters.
        if (mAdapter == null) {
            mAdapter = search_rvAdapter;
        }

        return search_rvAdapter;
    }

    /**
     * 从服务器获取指定日期的巡检任务信息
     */
    public void refreshDailyTasks() {
        if (selectedDate == null) return;
        // Turns the Joda date into a java.util.Calendar; the month is reduced by 1 because
        // Calendar months start at 0.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedDate.getYear());
        calendar.set(Calendar.MONTH, selectedDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.getDayOfMonth());
        // start and end cover the whole selected day, from 00:00:00 to 23:59:59 of the same date.
        String start = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String end = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();

        Observer<Result<ArrayList<PatrolTaskInfo>>> observer = new Observer<Result<ArrayList<PatrolTaskInfo>>>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                // Cancels the request for the previously selected day before tracking this one.
                if (taskDisposable != null) {
                    taskDisposable.dispose();
                }
                taskDisposable = disposable;
                markDisposable(disposable);
                showLoadingProgress();
            }

            @Override
            public void onNext(Result<ArrayList<PatrolTaskInfo>> value) {
                ArrayList<PatrolTaskInfo> data = new ArrayList<>();
                // A ret other than 200 is treated as no tasks, so every point is reset to 0/0
                // instead of keeping the previous day's tasks.
                if (value.getRet() == 200) {
                    data.addAll(value.getData());
                }
                // Order matters: tasks must be assigned before counting, because counts are read
                // from each point's task list.
                assignTasks(pointTrees, data);
                computeFinishCounts(pointTrees);

                sortTrees(pointTrees);
                // The progress indicator is not dismissed here; onComplete or onError dismisses
                // it.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable error) {
                // The previous day's tasks and counts are cleared, so they don't pass for this day's.
                assignTasks(pointTrees, new ArrayList<>());
                // With empty task lists, every count recomputes to 0/0.
                computeFinishCounts(pointTrees);
                mAdapter.notifyDataSetChanged();
                loadingProgressDismiss();
                showError("加载巡检任务失败");
            }

            @Override
            public void onComplete() {
                loadingProgressDismiss();
            }
        };

        RetrofitClient.getInstance().create(SchoolApiService.class)
                .patrolTasksByUserId(schoolId, "", "", start, end)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    //计算当前树下所有巡检任务的完成数和总数
    private int[] computeFinishCounts(ArrayList<PointTreeInfo> trees) {
        // Returns {finished, total} summed over the list and stores each node's own pair on it.
        int[] finish = new int[2];
        for (PointTreeInfo tree : trees) {
            // Any type other than 1 is treated as a container, so its counts are the sums of its
            // children's counts.
            switch (tree.getType()) {
                default:
                    int[] counts = computeFinishCounts(tree.getTrees());
                    finish[0] += counts[0];
                    finish[1] += counts[1];

                    tree.setFinishCount(counts[0]);
                    tree.setTotal(counts[1]);
                    break;
                case 1:
                    int n = 0;
                    for (PatrolTaskInfo task : tree.getTasks()) {
                        // Only tasks with rate 1 count as finished. Example: a point with rates 1,
                        // 0, 1, 1 gets 3/4; an area with that point and another at 0/2 gets 3/6.
                        if (task.getRate() == 1) {
                            n++;
                        }
                    }
                    finish[0] += n;
                    finish[1] += tree.getTasks().size();

                    tree.setFinishCount(n);
                    tree.setTotal(tree.getTasks().size());
                    break;
            }
        }
        return finish;
    }

    //生成区域树之后，需要赋值指定任务節點的任务数据
    public void assignTasks(ArrayList<PointTreeInfo> infos, ArrayList<PatrolTaskInfo> tasks) {
        for (PointTreeInfo info : infos) {
            switch (info.getType()) {
                default:
                    assignTasks(info.getTrees(), tasks);
                    break;
                case 1:
                    // Clearing first keeps tasks from a previously selected day from staying on
                    // the point.
                    info.getTasks().clear();
                    // The loop runs from the end of the list, so a point's tasks are stored in
                    // reverse of the server order. A task listing several points is added to each
                    // matching point, and ids are compared ignoring case.
                    for (int i = tasks.size() - 1; i >= 0; i--) {
                        boolean match = false;
                        for (PatrolTaskInfo.Point point : tasks.get(i).getPoints()) {
                            if (info.getId().equalsIgnoreCase(point.getId())) {
                                match = true;
                                break;
                            }
                        }
                        if (match) {
                            info.getTasks().add(tasks.get(i));
                        }
                    }
                    break;
            }
        }
    }

    //逐层递归排序节点
    void sortTrees(ArrayList<PointTreeInfo> trees) {
        // Uses PointTreeInfo's natural ordering, one level at a time, so points stay under their
        // own area.
        Collections.sort(trees);
        for (PointTreeInfo tree : trees) {
            this.sortTrees(tree.getTrees());
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pms_menu_cx_white_daochu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {

            // The search listeners are installed when the search item is selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting does nothing further, because matching already happens on each
                    // text change.
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing before the tree is bound is ignored.
                    if (recyclerView == null) return true;
                    filter = newText;
                    // A null query becomes "", so findFirstMatch never gets a null filter.
                    if (filter == null) {
                        filter = "";
                    }
                    if (TextUtils.isEmpty(filter)) {
                        // An empty filter just rebinds the rows, which passes the cleared filter
                        // to each name.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The returned node is not needed; findFirstMatch expands and scrolls to
                        // it itself.
                        findFirstMatch(pointTrees);
                    }
                    return true;
                }
            });
            return true;
        } else if (id == R.id.action_daochu) {
            if (DoubleClickUtils.isDoubleClick()) {
                return true;
            }
            Context context = getContext();
            if (context == null) {
                return true;
            }
            if (pointTrees.size() == 0) {
                showError("暂无数据");
                return true;
            }
            //导出excel
            ArrayList<ExcelTasklnfo> taskLnfos = new ArrayList<>();
            // A synthetic type 0 root wraps the real areas, so collectExcelRows can treat each
            // area like any child container and use its name as the department of its points.
            PointTreeInfo builderRootNode = new PointTreeInfo();
            builderRootNode.setTrees(pointTrees);
            builderRootNode.setType(0);
            collectExcelRows(builderRootNode, taskLnfos);
            // Rows are ordered by ExcelTasklnfo's natural ordering.
            Collections.sort(taskLnfos);

            File file;
            // The file is written to the same fixed folder and name on every export.
            file = ExcelUtil.writePointTaskExcel(taskLnfos, "/mnt/sdcard", "demo.xls", getContext());
            if (file == null) {
                showError("导出Excel文件失败");
                return true;
            }
            Uri fileUri;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                fileUri = Uri.fromFile(file);
            } else {
                fileUri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
            }
            ExcelUtil.shareFile(getContext(), fileUri);
            return true;
        }
        return false;
    }

    private void collectExcelRows(PointTreeInfo treeInfo, ArrayList<ExcelTasklnfo> taskLnfos) {
        // Produces one row per point node, using the name of the point's direct parent as the
        // department.
        for (PointTreeInfo child : treeInfo.getTrees()) {
            switch (child.getType()) {
                default:
                    collectExcelRows(child, taskLnfos);
                    break;
                case 1:
                    // 把巡检数据提取出来导入到excel
                    ArrayList<String> users = new ArrayList<>();
                    // Collects each user name once across all of the point's tasks, in the order
                    // first seen.
                    for (PatrolTaskInfo task : child.getTasks()) {
                        for (PatrolTaskInfo.User user : task.getUsers()) {
                            if (!users.contains(user.getName())) {
                                users.add(user.getName());
                            }
                        }
                    }
                    // The list's toString gives "[a, b]"; removing the brackets leaves "a, b".
                    String names = users.toString().replace("[", "").replace("]", "");

                    ExcelTasklnfo taskLnfo = new ExcelTasklnfo();
                    taskLnfo.setDeptName(treeInfo.getName()).setName(child.getName()).setFinishCount(child.getFinishCount())
                            .setTotal(child.getTotal()).setUsers(names);
                    taskLnfos.add(taskLnfo);
                    break;
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Falls back to the fragment's root view before recyclerView has been bound.
        SnackBarUtils.errorShort(recyclerView != null ? recyclerView : getView(), msg);
    }

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        // Collapses the calendar to week view when search gets focus; calendar is null until
        // bindViews runs.
        if (hasFocus && calendar != null) {
            calendar.toWeek();
        }
    }

    //搜索名称包含过滤词的第一个巡检点
    PointTreeInfo findFirstMatch(ArrayList<PointTreeInfo> nodes) {
        // Depth-first search for the first point whose name contains the filter, with
        // case-sensitive matching.
        for (PointTreeInfo node : nodes) {
            switch (node.getType()) {
                case 1:
                    if (node.getName().contains(filter)) {
                        return node;
                    }
                    break;
                default:
                    // On a match inside this subtree, the container is opened and rebound, and the
                    // scroll is posted so it runs after the new layout has been done.
                    PointTreeInfo info = findFirstMatch(node.getTrees());
                    if (info != null) {
                        node.setOpen(true);
                        mAdapter.notifyDataSetChanged();
                        recyclerView.post(() -> scrollToNode(info));
                        return info;
                    }
                    break;
            }
        }
        return null;
    }

    private void scrollToNode(PointTreeInfo scrollNode) {
        // The row view is set only in convert, so a point that was never bound cannot be scrolled
        // to.
        if (scrollNode.getView() == null) {
            return;
        }
        int[] loc = new int[2];
        // loc[1] is the row's top in window coordinates.
        scrollNode.getView().getLocationInWindow(loc);
        // Estimates how far from the window top the list starts: the month title, a 250dp calendar
        // (a fifth of that in week state), the host activity's toolbar and 100dp more. The host
        // must be a SchoolBaseActivity for this cast.
        int magicHeight = monthTitle.getHeight();
        if (getActivity() != null) {
            magicHeight += DensityUtils.dp2px(getActivity(), 250) / (CalendarState.WEEK == calendar.getCalendarState() ? 5 : 1) +
                    ((SchoolBaseActivity) getActivity()).toolbar.getHeight() + DensityUtils.dp2px(getActivity(), 100);
        } else {
            magicHeight += 200;
        }
        // Scrolls so the row lands near the list's top; example: a row at y = 1200 with
        // magicHeight 800 scrolls by 400 px.
        recyclerView.scrollBy(0, loc[1] - magicHeight);
    }
}
