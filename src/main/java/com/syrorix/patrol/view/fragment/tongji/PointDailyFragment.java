/*
 * Shows, for one chosen day, how many patrol tasks were finished at each patrol point, as a
 * collapsible tree of areas and their points. loadPointTreeData builds the area and point nodes
 * into patrolTaskTree and then calls loadData. loadData fetches that day's tasks, attaches them to
 * points, rolls finished/total counts up to areas and sorts every level. A calendar date change
 * runs loadData again. Nested RecyclerView adapters, one per level, render the same tree, and
 * mAdapter is the outermost one that refreshes notify. The menu offers a point-name search that
 * opens and scrolls to a match, and an Excel export of one row per point that is handed to
 * sharing.
 */
package com.syrorix.patrol.view.fragment.tongji;

import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.fragment.AppBaseFragment;
import com.syrorix.patrol.core.model.AreaInfo;
import com.syrorix.pms.core.model.patrol.ExcelTasklnfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PatrolTreeInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.pms.core.util.ExcelUtil;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.patrol.view.activity.tongji.PatrolDailyTaskActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

import com.necer.enumeration.CalendarState;

public class PointDailyFragment extends AppBaseFragment {

    public RecyclerView recyclerView;
    public PmsCalendar nCalendar;
    public TextView monthText;
    /**
     * Starts as today and is replaced by each date the calendar reports; loadData and the detail
     * screen both read it.
     */
    public LocalDate localDate = LocalDate.now();
    /**
     * Shared tree. The outer adapter holds this same list, so changes made in place followed by
     * notifyDataSetChanged redraw it. loadPointTreeData appends to it rather than replacing it.
     */
    public ArrayList<PatrolTreeInfo> patrolTaskTree = new ArrayList<>();
    /**
     * Maps each node to the item view it was last bound to. scrollToInfo reads it to find where a
     * search match sits on screen.
     */
    public Map<PatrolTreeInfo, View> views = new HashMap<>();
    /**
     * Row padding in pixels: 8dp converted with the activity's density, or a flat 16 when there is
     * no activity.
     */
    public int padding;

    public static PointDailyFragment newInstance() {
        return new PointDailyFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_daily_statistics_detail;
    }

    @Override
    public void initData() {
        super.initData();

        // The tree must exist before tasks can be attached, so loadData is only started from the
        // tree request's onNext. Its callbacks notify mAdapter, which therefore has to be built by
        // initView before a response arrives.
        loadPointTreeData();
    }

    @Override
    public void initView() {
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        nCalendar = progressLayout.findViewById(R.id.ncalendar);
        monthText = progressLayout.findViewById(R.id.show_month_view);

        if (getActivity() != null) {
            padding = DensityUtils.dp2px(getActivity(), 8);
        } else {
            padding = 16;
        }

        initCalendarView();

        // loadView also sets mAdapter itself if it is null. This assignment keeps the outermost
        // adapter whichever path runs first.
        mAdapter = loadView(recyclerView, patrolTaskTree, 1);
    }

    private void initCalendarView() {
        // Each date change reloads the whole day. The header then shows the year followed by 年 and
        // the month padded to two digits followed by 月, so month 3 becomes 03.
        nCalendar.setOnCalendarChangedListener((calendar, xx, yy, date, nextOrLastClick) -> {
            localDate = date;
            loadData();
            monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
        });
    }

    public void loadData() {
        if (localDate == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, localDate.getYear());
        // java.util.Calendar months are zero-based, while Joda's getMonthOfYear runs from 1 to 12,
        // so 1 is subtracted.
        calendar.set(Calendar.MONTH, localDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());

        // In these patterns the time parts are literal digits, not pattern letters, so the range
        // always covers the whole day from 00:00:00 to 23:59:59, whatever the current time.
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endTime = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTasksByUserId(organizationId, "", "", startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors hide the loading indicator, clear the previous day's counts so
                        // every node shows 0/0, and show the message.
                        loadingProgressDismiss();
                        parseTaskInfo(patrolTaskTree, new ArrayList<>());
                        parseProgress(patrolTaskTree);
                        mAdapter.notifyDataSetChanged();
                        showError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> data) {
                        ArrayList<PatrolTaskInfo> tasks = new ArrayList<>();
                        // A response whose ret is not 200 is treated as a day with no tasks, so
                        // every node drops to 0/0.
                        if (data.getRet() == 200) {
                            tasks.addAll(data.getData());
                        }
                        // Order matters: tasks must be attached before parseProgress counts them,
                        // and sorting comes last so it orders the nodes by their fresh data.
                        parseTaskInfo(patrolTaskTree, tasks);
                        parseProgress(patrolTaskTree);
                        collections(patrolTaskTree);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });

    }

    /**
     * Builds a two-level tree: each area becomes a parent node, and each of its points becomes a
     * leaf. If the request fails, only the error is shown and loadData is never called, so the
     * list stays empty.
     */
    private void loadPointTreeData() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .areas(organizationId, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<AreaInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<AreaInfo>> data) {
                        ArrayList<PatrolTreeInfo> tree = new ArrayList<>();
                        if (data.getRet() == 200) {
                            Stream.of(data.getData()).forEach(areaInfo -> {
                                PatrolTreeInfo treeInfo = new PatrolTreeInfo();
                                treeInfo.setId(areaInfo.getId());
                                treeInfo.setName(areaInfo.getName());
                                treeInfo.setParent(true);

                                Stream.of(areaInfo.getPoints()).forEach(pointInfo -> {
                                    PatrolTreeInfo pointTreeInfo = new PatrolTreeInfo();
                                    pointTreeInfo.setId(pointInfo.getId());
                                    pointTreeInfo.setName(pointInfo.getName());
                                    pointTreeInfo.setParent(false);
                                    treeInfo.getTrees().add(pointTreeInfo);
                                });

                                tree.add(treeInfo);
                            });
                        }
                        // loadData is called even when ret is not 200, in which case it runs
                        // against an unchanged tree.
                        patrolTaskTree.addAll(tree);
                        loadData();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Walks the tree recursively, and each leaf's task list is cleared first so reloading a day
     * does not pile up earlier results. Point ids are compared without regard to case. The break
     * adds a task at most once per point, but one task can be added to several points. Tasks are
     * scanned from last to first, so if tasks A then B both list point P, P ends up holding [B,
     * A].
     */
    private void parseTaskInfo(ArrayList<PatrolTreeInfo> treeInfos, ArrayList<PatrolTaskInfo> taskInfos) {
        for (PatrolTreeInfo treeInfo : treeInfos) {
            if (treeInfo.isParent()) {
                parseTaskInfo(treeInfo.getTrees(), taskInfos);
            } else {
                treeInfo.getTasks().clear();
                for (int i = taskInfos.size() - 1; i >= 0; i--) {
                    // A task without a point list matches no point.
                    if (taskInfos.get(i).getPoints() == null) {
                        continue;
                    }
                    for (PatrolTaskInfo.Point point : taskInfos.get(i).getPoints()) {
                        if (treeInfo.getId().equalsIgnoreCase(point.getId())) {
                            treeInfo.getTasks().add(taskInfos.get(i));
                            break;
                        }
                    }
                }
            }
        }
    }

    // Returns {finished, total} and stores the counts on each node
    private int[] parseProgress(ArrayList<PatrolTreeInfo> treeInfos) {
        // Recurses bottom-up, storing each parent's sums on it. A leaf counts a task as finished
        // only when its rate equals 1. For example, a point with rates 1, 0.5 and 1 gets 2/3, and
        // an area holding two such points gets 4/6.
        int[] result = new int[]{
                0,
                0
        };
        for (PatrolTreeInfo info : treeInfos) {
            if (info.isParent()) {
                int[] progress = parseProgress(info.getTrees());
                result[0] += progress[0];
                result[1] += progress[1];

                info.setFinishCount(progress[0]);
                info.setTotal(progress[1]);
            } else {
                int count = 0;
                for (PatrolTaskInfo taskInfo : info.getTasks()) {
                    if (taskInfo.getRate() == 1) {
                        count++;
                    }
                }
                result[0] += count;
                result[1] += info.getTasks().size();

                info.setFinishCount(count);
                info.setTotal(info.getTasks().size());
            }
        }
        return result;
    }

    /**
     * Creates one adapter per level. Binding a row creates a fresh adapter for that row's children
     * at index + 1, and leaves get one for their empty child list too. index sets the left indent
     * to index × padding × 2, so at level 2 with 16px padding a row is indented 64px.
     */
    private CommonRVAdapter loadView(RecyclerView recyclerView, ArrayList<PatrolTreeInfo> treeInfos, int index) {
        CommonRVAdapter adapter = new CommonRVAdapter<PatrolTreeInfo>(getContext(), treeInfos, R.layout.patrol_activity_point_daily_tree_item) {
            @Override
            public void convert(int position, final CommonRVViewHolder holder, final PatrolTreeInfo item) {
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                loadView(recyclerView, item.getTrees(), index + 1);

                // The open flag is kept on the node, so the expanded or collapsed state survives
                // rebinding and recycling.
                if (item.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView.setVisibility(View.GONE);
                }

                if (item.isParent()) {
                    holder.getView(R.id.deptLinearLayout)
                            .setPadding(index * padding * 2, padding, padding * 2, padding);

                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, item.getName());

                    holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                        // Only this row's arrow and child list are updated here; no notify is
                        // needed because the child RecyclerView is simply shown or hidden.
                        item.setOpen(!item.isOpen());
                        if (item.isOpen()) {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                            recyclerView.setVisibility(View.GONE);
                        }
                    });

                    holder.setText(R.id.deptCount, String.format(Locale.CHINA, "%d/%d", item.getFinishCount(), item.getTotal()));
                } else {
                    holder.getView(R.id.userLinearLayout)
                            .setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);

                    holder.setText(R.id.userCount, String.format(Locale.CHINA, "%d/%d", item.getFinishCount(), item.getTotal()));
                    // The point name is passed to AppUtil together with the current search filter.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(getContext(), item.getName(), filter));
                    holder.setOnClickListener(v -> openTaskDetail(item, v));
                }

                views.put(item, holder.itemView);
            }

            private void openTaskDetail(PatrolTreeInfo item, View v) {
                // Rapid repeat taps are ignored, so the detail screen opens only once.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(getContext(), PatrolDailyTaskActivity.class);
                intent.putExtra("pointId", item.getId());
                intent.putExtra("uname", item.getName());
                // Joda's LocalDate is Serializable, so the selected day travels with the intent as
                // a Serializable extra.
                intent.putExtra("date", localDate);
                startActivity(intent);
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Only the first adapter created, which is the outermost one, is kept. The nested adapters
        // created during binding never replace it.
        if (mAdapter == null) {
            mAdapter = adapter;
        }

        return adapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_pms_menu_cx_white_daochu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {//搜索
            // The listeners are attached again each time the search item is selected.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnFocusChangeListener((v, hasFocus) -> onSearchFocusChanged(v, hasFocus));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    if (recyclerView == null) {
                        return true;
                    }
                    // An empty query only redraws the list. Any other query opens the path to the
                    // first matching point and scrolls to it.
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                    } else {
                        moveToUser(patrolTaskTree);
                    }
                    return true;
                }
            });
            return true;
        } else if (id == R.id.action_daochu) {
            if (DoubleClickUtils.isDoubleClick()) {
                return true;
            }

            if (getContext() == null) {
                return true;
            }

            if (patrolTaskTree.size() == 0) {
                showError("暂无数据");
                return true;
            }

            // Rows are collected below each top-level node and sorted by ExcelTasklnfo's own
            // ordering before writing.
            ArrayList<ExcelTasklnfo> datas = new ArrayList<>();
            for (PatrolTreeInfo info : patrolTaskTree) {
                getDatas(info, datas);
            }
            Collections.sort(datas);
            // The file is written under the app-specific external directory patrol/daily as
            // daily.xls.
            File file = ExcelUtil.writePointTaskExcel(datas, getContext().getExternalFilesDir("patrol/daily").getAbsolutePath(), "daily.xls", getContext());
            if (file == null) {
                showError("导出Excel文件失败");
                return true;
            }

            Uri uri;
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

    private void onSearchFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Collapsing the calendar to week view frees space for the list; scrollToInfo allows
            // for this state when working out its offset.
            nCalendar.toWeek();
        }
    }

    /**
     * A depth-first search that returns the first point whose name contains the filter, matched
     * case-sensitively. On the way back up, each ancestor is opened, notified and has a scroll
     * posted. A matching point that sits directly at the top level is returned without any scroll.
     */
    private PatrolTreeInfo moveToUser(ArrayList<PatrolTreeInfo> datas) {
        for (PatrolTreeInfo info : datas) {
            if (info.isParent()) {
                PatrolTreeInfo res = moveToUser(info.getTrees());
                if (res != null) {
                    info.setOpen(true);
                    mAdapter.notifyDataSetChanged();
                    // Posting defers the lookup and scroll to a later turn of the main thread,
                    // after this call has returned.
                    recyclerView.post(() -> scrollToInfo(res));
                    return res;
                }
            } else {
                if (info.getName().contains(filter)) {
                    return info;
                }
            }
        }
        return null;
    }

    private void scrollToInfo(PatrolTreeInfo res) {
        // This is the view last bound to the node, or null if the node has never been bound, in
        // which case nothing scrolls.
        View view = views.get(res);
        if (view == null) {
            return;
        }

        int[] location = new int[2];
        view.getLocationInWindow(location);

        // The target y is the month header plus the calendar height, plus the toolbar and another
        // 100dp. The calendar's 250dp is divided by 5 when its state is CalendarState.WEEK. For example, at
        // density 2 that part is 500px, or 100px in week state.
        int offset = monthText.getHeight();
        if (getActivity() != null) {
            offset += DensityUtils.dp2px(getActivity(), 250) /
                    (CalendarState.WEEK == nCalendar.getCalendarState() ? 5 : 1)
                    + ((AppBaseActivity) getActivity()).toolbar.getHeight()
                    + DensityUtils.dp2px(getActivity(), 100);
        } else {
            offset += 200;
        }

        // The list scrolls by the gap between the item's window y and the offset, so the item
        // lands just below the header area.
        recyclerView.scrollBy(0, location[1] - offset);
    }

    /**
     * Sorts each level in place with PatrolTreeInfo's natural ordering, then recurses into every
     * child list.
     */
    private void collections(ArrayList<PatrolTreeInfo> patrolTaskTree) {
        Collections.sort(patrolTaskTree);
        for (PatrolTreeInfo patrolTreeInfo : patrolTaskTree) {
            collections(patrolTreeInfo.getTrees());
        }
    }

    /**
     * Emits one row per point, labeled with the name of its direct parent. Each user appears once
     * per point, kept in the order first seen.
     */
    private void getDatas(PatrolTreeInfo info, ArrayList<ExcelTasklnfo> datas) {
        for (PatrolTreeInfo patrolTreeInfo : info.getTrees()) {
            if (patrolTreeInfo.isParent()) {
                getDatas(patrolTreeInfo, datas);
            } else {
                ArrayList<String> userNames = new ArrayList<>();
                for (PatrolTaskInfo taskInfo : patrolTreeInfo.getTasks()) {
                    for (PatrolTaskInfo.User user : taskInfo.getUsers()) {
                        if (!userNames.contains(user.getName())) {
                            userNames.add(user.getName());
                        }
                    }
                }

                // List.toString gives "[a, b]", and stripping the brackets leaves "a, b"; a point
                // with no users gets an empty string.
                String users = userNames.toString().replace("[", "").replace("]", "");
                ExcelTasklnfo excelInfo = new ExcelTasklnfo();
                excelInfo.setDeptName(info.getName())
                        .setName(patrolTreeInfo.getName())
                        .setFinishCount(patrolTreeInfo.getFinishCount())
                        .setTotal(patrolTreeInfo.getTotal())
                        .setUsers(users);
                datas.add(excelInfo);
            }
        }
    }
}
