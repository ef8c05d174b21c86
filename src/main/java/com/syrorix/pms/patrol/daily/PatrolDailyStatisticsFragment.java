/*
 * Builds a department-and-staff tree from two patrol endpoints, then shows finished/total patrol
 * task counts per person and per department for the day picked on a calendar. getData zips the
 * department and teacher responses, and getTrees links departments by parent id and attaches
 * teachers by department id. The first non-empty result fills trees, binds the views and calls
 * loadTasksForDate. Each later date change clears the person task lists, reassigns the day's tasks
 * by user id, recomputes counts bottom-up and re-sorts. The search box and the Excel export read
 * the same trees and the counts from the most recent pass.
 */
package com.syrorix.pms.patrol.daily;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.syrorix.pms.core.model.patrol.ExcelTasklnfo;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfo;
import com.syrorix.pms.core.model.patrol.PatrolTreeInfoQUERY;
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
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.LocalDate;

import com.necer.enumeration.CalendarState;
import io.reactivex.schedulers.Schedulers;
import com.necer.enumeration.DateChangeBehavior;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.annimon.stream.Stream;

public class PatrolDailyStatisticsFragment extends AppBaseFragment {

    public RecyclerView recyclerView;
    public PmsCalendar calendar;
    public TextView monthTitleView;
    /**
     * Day whose tasks are loaded; it starts at today and is replaced by each calendar change
     * before the reload.
     */
    public LocalDate date = LocalDate.now();

    /**
     * Root department nodes bound to the top-level adapter; getData appends to this list and later
     * passes mutate its nodes in place.
     */
    public ArrayList<PatrolTreeInfo> trees = new ArrayList<>();
    public Set<String> ids = new HashSet<>();
    /**
     * Ids of every department fetched; isRoot treats a department as a root when its parent id is
     * not in this set, so it must be filled before roots are chosen.
     */
    public Set<String> allIds = new HashSet<>();

    private void addRoot(ArrayList data, PatrolTreeInfo info) {
        ids.add(info.getId());
        data.add(info);
    }

    /**
     * Starts the merge from a root: the root is shown expanded, marked as a department (type 0),
     * and then the public overload attaches its subtree.
     */
    private void mergeTree(ArrayList<PatrolTreeInfo> trees, ArrayList<PatrolTreeInfo> teacherTrees, PatrolTreeInfo info) {
        info.setOpen(true);
        info.setTreeType(0);
        mergeTree(info, trees, teacherTrees);
    }

    /**
     * Accumulates into ret as {finished, total} and caches the same pair on the node. A person
     * counts tasks with rate exactly 1 as finished. A department sums its children recursively, so
     * a department whose two people hold 2/3 and 0/1 shows 2/4.
     */
    private void statisticCount(int[] ret, PatrolTreeInfo info) {
        if (info.getTreeType() == 1) {
            int finishCount = (int) Stream.of(info.getTasks()).filter(e -> e.getRate() == 1).count();
            ret[0] += finishCount;
            ret[1] += info.getTasks().size();
            info.setFinishCount(finishCount).setTotal(info.getTasks().size());
        } else {
            int[] counts = countTasks(info.getTrees());
            ret[0] += counts[0];
            ret[1] += counts[1];
            info.setFinishCount(counts[0]).setTotal(counts[1]);
        }
    }

    private void sortTrees(PatrolTreeInfo info) {
        sortTrees(info.getTrees());
    }

    /**
     * Sorts each level by the node's natural order, then recurses into every child list so nested
     * levels are ordered too.
     */
    public final void sortTrees(ArrayList<PatrolTreeInfo> trees) {
        Collections.sort(trees);
        Stream.of(trees).forEach(e -> sortTrees(e));
    }

    // 没有父级元素的 判定为是根节点，并加入到 trees 列表中。

    public final void addRootTrees(ArrayList<PatrolTreeInfo> trees, ArrayList<PatrolTreeInfo> deptTrees) {
        // Relies on allIds already holding all department ids; getTrees fills it in its first loop
        // before calling this.
        Stream.of(deptTrees).filter(e -> isRoot(e))
                .forEach(e -> addRoot(trees, e));
    }

    // 将项目与老师的树合并在一起，形成完整的树形结构。

    public final void mergeTree(PatrolTreeInfo info, ArrayList<PatrolTreeInfo> trees, ArrayList<PatrolTreeInfo> teacherTrees) {
        // Only department nodes get children; person nodes (type 1) stop the recursion.
        if (info.getTreeType() != 0) return;

        // 处理当前节点的子部门
        Stream.of(trees).filter(e -> info.getId().equalsIgnoreCase(e.getParentId()))
                .forEach(e -> {
                    // The child is tagged as a department before recursing, so the guard above
                    // lets the merge descend into it.
                    info.getTrees().add(e.setTreeType(0));
                    mergeTree(e, trees, teacherTrees);
                });

        // 处理并设置与当前部门相关联的教师
        Stream.of(teacherTrees).filter(e -> info.getId().equalsIgnoreCase(e.getDeptId()))
                .forEach(e -> info.getTrees().add(e.setTreeType(1)));
    }

    /**
     * Scrolls the list so the found row sits just below the fixed header area. The offset dh adds
     * the month title, the calendar, the toolbar and a 100dp margin. If the row is at 1500 px in
     * the window and dh is 872, the list scrolls by 628.
     */
    private void scrollToCursor(PatrolTreeInfo availableTree) {
        if (availableTree.getView() != null) {
            int[] res = new int[2];
            availableTree.getView().getLocationInWindow(res);
            int dh = monthTitleView.getHeight();
            if (getActivity() != null) {
                // The 250dp calendar height is divided by 5 in week state, since only one row of
                // the month remains visible.
                dh += DensityUtils.dp2px(getActivity(), 250) / (CalendarState.WEEK == calendar.getCalendarState() ? 5 : 1)
                        + ((SchoolBaseActivity) getActivity()).toolbar.getHeight() + DensityUtils.dp2px(getActivity(), 100);
            } else {
                // Without an attached activity, a fixed 200 px offset is used instead of measured
                // heights.
                dh += 200;
            }
            recyclerView.scrollBy(0, res[1] - dh);
        }
    }

    // 查找名字包含过滤文字的第一个人员，展开其所在部门并滚动到该位置
    public final PatrolTreeInfo peopleSearch(ArrayList<PatrolTreeInfo> trees) {
        // Depth-first search: people are matched directly, and departments are searched through
        // their children. The first match in list order wins.
        for (PatrolTreeInfo e : trees) {
            if (e.getTreeType() == 1) {
                if (e.getName().contains(filter)) {
                    return e;
                }
                continue;
            }
            PatrolTreeInfo availableTree = peopleSearch(e.getTrees());
            if (availableTree != null) {
                // Every department on the path back from the match is expanded, so the match
                // becomes visible after the refresh.
                e.setOpen(true);
                mAdapter.notifyDataSetChanged();
                // Posted so the scroll runs after the refresh has laid out rows; getView holds the
                // row last bound for this node and is null if it never was.
                recyclerView.post(() -> scrollToCursor(availableTree));
                return availableTree;
            }
        }
        return null;
    }

    /**
     * When the search field gains focus, the calendar collapses to week view, leaving more room
     * for the list.
     */
    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // 切换为周视图
            calendar.toWeek();
        }
    }

    /**
     * A person receives every task whose user list contains their id, ignoring case. A task with
     * two assignees is therefore counted once under each of them.
     */
    private void peopleTask(ArrayList<PatrolTaskInfo> tasks, PatrolTreeInfo info) {
        if (info.getTreeType() == 1) {
            Stream.of(tasks).filter(e -> Stream.of(e.getUsers()).anyMatch(ee -> info.getId().equalsIgnoreCase(ee.getId())))
                    .forEach(e -> info.getTasks().add(e));
        } else {
            // Departments delegate to the list overload, which calls back here for each child.
            peopleTask(info.getTrees(), tasks);
        }
    }

    public final void peopleTask(ArrayList<PatrolTreeInfo> trees, ArrayList<PatrolTaskInfo> tasks) {
        Stream.of(trees).forEach(e -> peopleTask(tasks, e));
    }

    private boolean isRoot(PatrolTreeInfo info) {
        return !allIds.contains(info.getParentId());
    }

    /**
     * Base spacing in px for tree rows: 8dp when an activity is attached, otherwise 16. Row
     * indentation multiplies it by the nesting level.
     */
    public int padding;

    /**
     * Emits one row per person, labelled with the name of the department directly above them, and
     * recurses through sub-departments. Counts come from the last countTasks pass.
     */
    public final void excelExport(PatrolTreeInfo info, ArrayList<ExcelTasklnfo> infos) {
        for (PatrolTreeInfo e : info.getTrees()) {
            if (e.getTreeType() == 1) {
                ExcelTasklnfo excelInfo = new ExcelTasklnfo();
                excelInfo.setDeptName(info.getName()).setName(e.getName()).setFinishCount(e.getFinishCount()).setTotal(e.getTotal());
                infos.add(excelInfo);
                continue;
            }
            excelExport(e, infos);
        }
    }

    // 递归方式构建树，返回教师、部门等树形数据结构

    private ArrayList<PatrolTreeInfo> getTrees(Result data, Result dataUsers) throws Exception {
        // This local list shadows the trees field; the caller appends its contents to the field
        // later.
        ArrayList trees = new ArrayList();
        // If either response is not 200, an empty list is returned, and getData then shows the
        // empty state.
        if (data.getRet() == 200 && dataUsers.getRet() == 200) {
            // 项目列表（部门列表）
            ArrayList deptTrees = new ArrayList();
            // 老师列表
            ArrayList teacherTrees = new ArrayList();

            // 获取项目（部门）树形展示列表
            for (PatrolTreeInfoQUERY e : (ArrayList<PatrolTreeInfoQUERY>) data.getData()) {
                deptTrees.add(info2treeVo(e));
                // Department ids are collected during the same pass so isRoot can test parents
                // afterwards.
                allIds.add(e.getId());
            }
            // 获取老师树形展示列表（使用一个扁平化的列表来代替）
            for (PatrolTreeInfoQUERY e : (ArrayList<PatrolTreeInfoQUERY>) dataUsers.getData()) {
                teacherTrees.add(info2treeVo(e));
            }

            // 获取根结点的树形列表
            addRootTrees(trees, deptTrees);

            // Each root is expanded and filled from the flat department and teacher lists.
            Stream.of(trees).forEach(e -> mergeTree(deptTrees, teacherTrees, (PatrolTreeInfo) e));
        }
        return trees;
    }

    /**
     * Calendar callback: it stores the new day, reloads that day's tasks, and updates the header.
     */
    private void onSetupCalendar(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior calendarDate) {
        date = localDate;
        loadTasksForDate();
        // The month is zero-padded to two digits.
        monthTitleView.setText(String.format(Locale.CHINA, "%d年%02d月",
                localDate.getYear(), localDate.getMonthOfYear()));
    }

    public final void setupCalendar() {
        calendar.setOnCalendarChangedListener(this::onSetupCalendar);
    }

    public final void getData() {
        // Both requests run together; the combiner builds the tree on the io thread, and the
        // result is delivered on the main thread.
        Observable.zip(RetrofitClient.getInstance().create(SchoolApiService.class).getDeptsPatrol(userId, schoolId, true),
                RetrofitClient.getInstance().create(SchoolApiService.class).getTeachersPatrol(userId, schoolId),
                (data, dataUsers) -> getTrees(data, dataUsers)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<PatrolTreeInfo>>() {
                    private void handleResult(PatrolTreeInfo info) {
                        trees.add(info);
                    }

                    @Override
                    public void onNext(ArrayList<PatrolTreeInfo> byId) {
                        if (byId.size() == 0) {
                            // The retry action calls getData again, which refetches both lists.
                            showProgressLayoutEmpty("未统计到巡检信息", () -> getData());
                        } else {
                            showContent();
                            // The order matters: nodes are added before bindViews, because the
                            // adapter wraps the trees list, and tasks are loaded only after the
                            // adapter exists.
                            Stream.of(byId).forEach(e -> handleResult(e));
                            bindViews();
                            loadTasksForDate();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        showProgressLayoutError(e, () -> getData());
                    }

                    @Override
                    public void onSubscribe(Disposable gi) {
                        markDisposable(gi);
                        showProgress();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static PatrolDailyStatisticsFragment newInstance() {
        return new PatrolDailyStatisticsFragment();
    }

    /**
     * Runs only after data arrives, because these views are looked up inside progressLayout once
     * content is shown.
     */
    public final void bindViews() {
        recyclerView = (RecyclerView) progressLayout.findViewById(R.id.recyclerView);
        calendar = (PmsCalendar) progressLayout.findViewById(R.id.ncalendar);
        monthTitleView = (TextView) progressLayout.findViewById(R.id.show_month_view);
        if (getActivity() != null) {
            padding = DensityUtils.dp2px(getActivity(), 8);
        } else {
            padding = 16;
        }
        setupCalendar();
        // The top level uses level 1; nested lists are created per row with increasing levels.
        mAdapter = createTreeAdapter(recyclerView, trees, 1);
    }

    public final CommonRVAdapter createTreeAdapter(RecyclerView recyclerView, ArrayList<PatrolTreeInfo> trees, final int level) {
        // Every row can be a department or a person; a department row hosts its own nested
        // RecyclerView for its children.
        CommonRVAdapter adapter = new CommonRVAdapter<PatrolTreeInfo>(getContext(), trees, R.layout.patrol_activity_daily_tree_item) {
            private void handleResult(PatrolTreeInfo info, View v) {
                // Ignores rapid repeat taps so the task screen opens only once.
                if (DoubleClickUtils.isDoubleClick()) return;

                Intent intent = new Intent(PatrolDailyStatisticsFragment.this.getContext(), PatrolDailyTaskActivity.class);
                intent.putExtra("uid", info.getId());
                intent.putExtra("uname", info.getName());
                // The selected day is passed so the task screen shows the same date as this list.
                intent.putExtra("date", PatrolDailyStatisticsFragment.this.date);
                PatrolDailyStatisticsFragment.this.startActivity(intent);
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTreeInfo info) {
                RecyclerView recyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);
                // A fresh adapter is attached to the nested list on each bind, and its rows are
                // indented one level deeper.
                createTreeAdapter(recyclerView1, info.getTrees(), level + 1);
                if (info.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }
                int type = info.getTreeType();
                switch (type) {
                    case 0:
                        // The left padding grows with depth: with padding at 8dp, a level 3 row is
                        // indented 48dp.
                        holder.getView(R.id.deptLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                        holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                        holder.setVisibility(R.id.userLinearLayout, View.GONE);
                        holder.setText(R.id.name1, info.getName());
                        // The toggle updates the arrow and the nested list directly, without a
                        // data refresh. The open flag persists on the node, so later binds keep
                        // the state.
                        holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                            info.setOpen(!info.isOpen());
                            if (info.isOpen()) {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                                recyclerView1.setVisibility(View.VISIBLE);
                            } else {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                                recyclerView1.setVisibility(View.GONE);
                            }
                        });
                        // Shows finished/total as cached by the last countTasks pass.
                        holder.setText(R.id.deptCount, String.format(Locale.CHINA, "%d/%d", info.getFinishCount(), info.getTotal()));
                        break;
                    case 1:
                        holder.getView(R.id.userLinearLayout).setPadding(level * padding * 2, padding, padding * 2, padding);
                        holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                        holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                        holder.setText(R.id.userCount, String.format(Locale.CHINA, "%d/%d", info.getFinishCount(), info.getTotal()));
                        // The photo is loaded with a gender-specific default image, used both
                        // while loading and on error.
                        Glide.with(PatrolDailyStatisticsFragment.this).load(info.getPhotoUrl())
                                .apply(new RequestOptions().error("female".equalsIgnoreCase(info.getSex())
                                        ? R.drawable.classm_ic_default_teacher_w : R.drawable.classm_ic_default_teacher)
                                        .placeholder("female".equalsIgnoreCase(info.getSex())
                                                ? R.drawable.classm_ic_default_teacher_w : R.drawable.classm_ic_default_teacher)
                                        .priority(Priority.NORMAL))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into((ImageView) holder.getView(R.id.imageView2));
                        holder.setText(R.id.name2, AppUtil.getCharSequenceStr(PatrolDailyStatisticsFragment.this.getContext(),
                                info.getName(), PatrolDailyStatisticsFragment.this.filter));
                        // The listener is set on the whole row, so tapping a person opens their
                        // task list.
                        holder.setOnClickListener(v -> {
                            handleResult(info, v);
                        });
                        break;
                    default:
                        break;
                }
                // Stores the bound row view so the search can scroll to it later.
                info.setView(holder.itemView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Keeps the first adapter created as mAdapter, which is the one that receives later
        // refresh calls.
        if (this.mAdapter == null) {
            this.mAdapter = adapter;
        }
        return adapter;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_daily_statistics_detail;
    }

    @Override
    public void initView() {

    }

    // 获取已经打卡完成（完成巡检任务的）数量

    public final int[] countTasks(ArrayList<PatrolTreeInfo> trees) {
        // Returns {finished, total} over the given nodes and, as a side effect, caches the counts
        // on every node below them.
        int[] ret = new int[]{0, 0};
        Stream.of(trees).forEach(e -> statisticCount(ret, e));
        return ret;
    }


    @Override
    public void initData() {
        super.initData();
        getData();
    }

    /**
     * Copies only identity and display fields; type, open state, children and tasks keep the
     * defaults of a new PatrolTreeInfo.
     */
    public final PatrolTreeInfo info2treeVo(PatrolTreeInfoQUERY info) {
        return new PatrolTreeInfo().setId(info.getId())
                .setName(info.getName())
                .setParentId(info.getParentId())
                .setDeptId(info.getDeptId())
                .setPhotoUrl(info.getPhotoUrl())
                .setSex(info.getSex());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.pms_menu_cx_white_daochu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            // Listeners are attached when the search item is selected, using the SearchView that
            // the item holds.
            searchView.setOnQueryTextFocusChangeListener(this::onFocusChanged);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing before data has bound the views does nothing.
                    if (recyclerView == null) return true;
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // Clearing the text refreshes the rows so names are drawn again with an empty
                    // filter.
                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                    peopleSearch(trees);
                    return true;
                }
            });
            return true;
        }
        if (id == R.id.action_daochu) {
            if (DoubleClickUtils.isDoubleClick()) return true;
            if (getContext() == null) return true;
            // The export runs on the counts already loaded; with no tree there is nothing to
            // write.
            if (trees.size() == 0) {
                showError("暂无数据");
                return true;
            }
            ArrayList<ExcelTasklnfo> ret = new ArrayList<>();
            // Only the first root's subtree is exported, and rows follow ExcelTasklnfo's natural
            // order.
            excelExport(trees.get(0), ret);
            Collections.sort(ret);
            File file = ExcelUtil.writeTaskExcel(ret, "/mnt/sdcard", "demo.xls", getContext());
            if (file == null) {
                showError("导出Excel文件失败");
                return true;
            }
            Uri uri;
            // Below Android N a plain file Uri is shared. From N on, a FileProvider content Uri is
            // built, and its authority must match the provider declared for this package.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                uri = Uri.fromFile(file);
            } else {
                uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
            }
            ExcelUtil.shareFile(getContext(), uri);
            return true;
        }
        return false;
    }

    public final void clearTasks(ArrayList<PatrolTreeInfo> trees) {
        // Person task lists are emptied first so repeated date loads do not accumulate tasks from
        // earlier days.
        Stream.of(trees).filter(e -> e.getTreeType() == 1).forEach(e -> e.getTasks().clear());
        // 人员挂在部门下面，需要递归清理
        Stream.of(trees).filter(e -> e.getTreeType() != 1).forEach(e -> clearTasks(e.getTrees()));
    }

    /**
     * Fetches the school's tasks for the whole selected day, then redistributes them over the tree
     * and recomputes the counts.
     */
    public void loadTasksForDate() {
        if (date == null) return;

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date.getYear());
        // Joda months run from 1 to 12 and Calendar months from 0 to 11, so March (3) becomes 2.
        calendar.set(Calendar.MONTH, date.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, date.getDayOfMonth());
        // Both bounds use the same day, with fixed start and end times, covering the full day.
        String beginAt = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endAt = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        Observable.fromArray(new String[]{schoolId})
                .flatMap(schoolId -> RetrofitClient.getInstance().create(SchoolApiService.class).patrolTasksByUserId(schoolId, "", "", beginAt, endAt))
                .map(result -> {
                    ArrayList<PatrolTaskInfo> tasks = new ArrayList<>();
                    // A response other than 200 yields an empty list, so every count drops to zero
                    // instead of failing.
                    Stream.ofNullable(result).filter(e -> e.getRet() == 200).forEach(e -> Stream.of(e.getData()).forEach(tasks::add));
                    return tasks;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<PatrolTaskInfo>>() {
                    @Override
                    public void onSubscribe(Disposable gi) {
                        markDisposable(gi);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(ArrayList<PatrolTaskInfo> patrolTaskInfos) {
                        // Clear, assign, count and sort must run in this order. Otherwise counts
                        // would include stale tasks or miss new ones.
                        clearTasks(trees);
                        peopleTask(trees, patrolTaskInfos);
                        countTasks(trees);
                        sortTrees(trees);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the tree is reset to zero counts, so stale figures from an
                        // earlier day are not shown.
                        clearTasks(trees);
                        countTasks(trees);
                        mAdapter.notifyDataSetChanged();
                        loadingProgressDismiss();
                        showError("加载巡检任务失败");
                    }

                    @Override
                    public void onComplete() {
                        // The list is refreshed here, after onNext has rebuilt the counts and
                        // order.
                        loadingProgressDismiss();
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void showError(String msg) {
        // The snackbar is anchored to the list view, so it needs bindViews to have run.
        SnackBarUtils.errorShort(recyclerView, msg);
    }
}
