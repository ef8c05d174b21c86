/*
 * Shows, for one day picked on a calendar, a department and user tree with each node's finished
 * and total patrol task counts, plus search and Excel export. initData fetches a flat department
 * list, links it into a tree under the organization id and appends it to patrolTaskTree, then
 * loadData fetches that day's tasks. The tasks are spread onto the user leaves, the counts are
 * summed up the tree, each level is sorted, and the rows are refreshed. Rows are nested adapters
 * built by loadView over the same node objects, so refreshing the top adapter redraws the whole
 * tree. Search and export read the same patrolTaskTree, and search uses views, the map from user
 * node to row, to scroll.
 */
package com.syrorix.patrol.view.fragment.tongji;

import com.annimon.stream.Optional;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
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
import com.syrorix.pms.core.model.patrol.ExcelTasklnfo;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.model.PatrolTreeInfo;
import com.syrorix.patrol.core.model.TreeInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.pms.core.util.ExcelUtil;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.patrol.view.activity.tongji.PatrolDailyTaskActivity;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.necer.calendar.BaseCalendar;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

import com.necer.enumeration.DateChangeBehavior;

public class PatrolDailyFragment extends AppBaseFragment<PatrolTreeInfo> {
    public NestedScrollView nestedScrollView;
    public RecyclerView recyclerView;
    /**
     * The day whose tasks are shown. The calendar callback replaces it, and it is also passed to
     * the detail screen.
     */
    public LocalDate localDate = LocalDate.now();
    /**
     * The top-level nodes, which back the top adapter. parseTaskInfo, parseProgress and
     * collections change these nodes in place, so a notifyDataSetChanged call is enough to show
     * new data.
     */
    public ArrayList<PatrolTreeInfo> patrolTaskTree = new ArrayList<>();
    /**
     * Each user node maps to the row view it was last bound to, filled in convert. A node whose
     * row has never been bound has no entry, so scrollToUser does nothing for it.
     */
    public Map<PatrolTreeInfo, View> views = new HashMap<>();
    /**
     * The indent unit in pixels: 8dp, or 16 when there is no activity. A row at depth d gets a
     * left padding of d*padding*2.
     */
    public int padding;
    /**
     * Matches already jumped to for the current query. findFilterUser skips them, so each submit
     * moves on to the next match. Any change to the text clears the list.
     */
    public List<PatrolTreeInfo> filterUsers = new ArrayList<>();
    public PmsCalendar nCalendar;
    public TextView monthText;
    /**
     * The subscription of the latest day request. It is disposed when a new request starts, so a
     * slow reply for an older date cannot overwrite the tree after a newer date is chosen.
     */
    private Disposable taskDisposable;

    public static PatrolDailyFragment newInstance() {
        return new PatrolDailyFragment();
    }


    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_daily_statistics_detail;
    }


    @Override
    public void initData() {
        super.initData();
        // Only the department tree is fetched here; its onNext then calls loadData for the first
        // day.
        loadDeptTreeData();
    }

    @Override
    public void initView() {
        nestedScrollView = progressLayout.findViewById(R.id.nestedScrollView);
        recyclerView = progressLayout.findViewById(R.id.recyclerView);
        nCalendar = progressLayout.findViewById(R.id.ncalendar);
        monthText = progressLayout.findViewById(R.id.show_month_view);
        if (getActivity() != null) {
            padding = DensityUtils.dp2px(getActivity(), 8.0F);
        } else {
            padding = 16;
        }
        // The calendar listener is attached before any date change can arrive, and each change
        // reloads the tasks.
        initCalendarView();
        // loadView sets mAdapter itself only when it is null. This assignment keeps the top-level
        // adapter as mAdapter, the one that search and loading refresh.
        mAdapter = loadView(recyclerView, patrolTaskTree, 1);
    }

    private void initCalendarView() {
        nCalendar.setOnCalendarChangedListener(this::onCalendarChanged);
    }

    /**
     * Builds one day's range and replaces every leaf's tasks with those returned for it. Nothing
     * happens until a date exists.
     */
    public void loadData() {
        if (localDate == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, localDate.getYear());
        // Joda months run from 1 to 12 while Calendar months start at 0, so March (3) becomes 2.
        calendar.set(Calendar.MONTH, localDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());
        // Digits and colons are not format letters, so the time part is literal text: the range
        // always runs from the day's first second to its last, whatever the current clock time.
        String beginDate = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endDate = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        // The request is made for the whole organization with the two filters empty; the tasks are
        // matched to users on the client side.
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .patrolTasksByUserId(organizationId, "", "", beginDate, endDate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // A failed load clears every leaf's tasks and sets its counts to zero, so
                        // the previous day's numbers are not left on screen.
                        parseTaskInfo(patrolTaskTree, new ArrayList<>());
                        parseProgress(patrolTaskTree);
                        mAdapter.notifyDataSetChanged();
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancels the request for the previous date before this one is tracked.
                        if (taskDisposable != null && !taskDisposable.isDisposed()) {
                            taskDisposable.dispose();
                        }
                        taskDisposable = d;
                        PatrolDailyFragment.this.markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> result) {
                        ArrayList<PatrolTaskInfo> infos = new ArrayList<>();
                        // A response other than 200 counts as no tasks, so the tree is still
                        // redrawn, with zeros.
                        if (result.getRet() == 200) {
                            infos.addAll(result.getData());
                        }
                        // The leaf task lists must be filled before parseProgress, which counts
                        // from them.
                        parseTaskInfo(patrolTaskTree, infos);
                        parseProgress(patrolTaskTree);
                        collections(patrolTaskTree);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    //排序
    private void collections(ArrayList<PatrolTreeInfo> treeInfos) {
        Collections.sort(treeInfos);
        for (PatrolTreeInfo treeInfo : treeInfos) {
            collections(treeInfo.getTrees());
        }
    }

    /**
     * Returns {finished, total} for the given list and stores the same pair on each node on the
     * way up. A task counts as finished only when its rate is exactly 1.0f. Example: user A has
     * rates 1.0 and 0.5, so 1/2, and user B has 1.0, so 1/1; their department gets 2/3.
     */
    private int[] parseProgress(ArrayList<PatrolTreeInfo> treeInfos) {
        int[] result = new int[2];
        result[0] = result[1] = 0;
        for (PatrolTreeInfo treeInfo : treeInfos) {
            if (treeInfo.isParent()) {
                int[] progress = parseProgress(treeInfo.getTrees());
                result[0] += progress[0];
                result[1] += progress[1];
                treeInfo.setFinishCount(progress[0]);
                treeInfo.setTotal(progress[1]);
            } else {
                int finishCount = 0;
                for (PatrolTaskInfo taskInfo : treeInfo.getTasks()) {
                    if (taskInfo.getRate() == 1.0f) {
                        finishCount++;
                    }
                }
                result[0] += finishCount;
                result[1] += treeInfo.getTasks().size();
                treeInfo.setFinishCount(finishCount);
                treeInfo.setTotal(treeInfo.getTasks().size());
            }
        }
        return result;
    }

    /**
     * Gives each leaf the tasks whose user list holds its id, compared ignoring case. A task with
     * several users goes into each of their leaves, and break stops one task being added twice to
     * the same leaf.
     */
    private void parseTaskInfo(ArrayList<PatrolTreeInfo> treeInfos, ArrayList<PatrolTaskInfo> infos) {
        for (PatrolTreeInfo treeInfo : treeInfos) {
            if (treeInfo.isParent()) {
                parseTaskInfo(treeInfo.getTrees(), infos);
            } else {
                // This runs on every date change, so the old day's tasks must be removed first.
                treeInfo.getTasks().clear();
                //倒序
                for (int i = infos.size() - 1; i >= 0; i--) {
                    List<PatrolTaskInfo.User> users = infos.get(i).getUsers();
                    for (PatrolTaskInfo.User user : users) {
                        if (treeInfo.getId().equalsIgnoreCase(user.getId())) {
                            treeInfo.getTasks().add(infos.get(i));
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.patrol_pms_menu_cx_white_daochu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == R.id.action_search) {
            // The listeners are set each time the search item is selected, replacing the earlier
            // ones.
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnFocusChangeListener(this::onFocusChanged);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Each submit jumps to the next match not yet visited.
                    moveToUser();
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // A new query resets the visited matches and stores the filter, with null
                    // turned into an empty string. Rows are then rebound so the names are
                    // highlighted with it, and the view jumps to the first match.
                    filterUsers.clear();
                    filter = Optional.ofNullable(newText).orElse("");
                    mAdapter.notifyDataSetChanged();
                    moveToUser();
                    return true;
                }
            });
            return true;
        } else if (menuId == R.id.action_daochu) {
            // Ignores a repeated tap so that two exports do not run.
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
            ArrayList<ExcelTasklnfo> exports = new ArrayList<>();
            // A nameless root, so top-level leaves are exported too, with an empty department.
            getDatas(new PatrolTreeInfo().setTrees(patrolTaskTree), exports);
            // Rows are ordered by ExcelTasklnfo's natural order before they are written.
            Collections.sort(exports);
            String exportPath = getContext().getExternalFilesDir("patrol/daily").getAbsolutePath();
            File file = ExcelUtil.writeTaskExcel(exports, exportPath, "daily.xls", getContext());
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
        } else {
            return false;
        }
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // When the search field gains focus, toWeek is called on the calendar.
            nCalendar.toWeek();
        }
    }

    /**
     * An empty filter does nothing. When a match is found, its ancestors have already been opened
     * by findFilterUser, and the rebind makes them visible. The scroll is posted so it runs after
     * that layout pass. When nothing unvisited is left, the list is cleared and the search runs
     * again from the start. Example: with matches A and B, submits go to A, then B, then A again.
     * The retry cannot loop, because it runs with an empty list.
     */
    private void moveToUser() {
        if (TextUtils.isEmpty(filter)) {
            return;
        }
        PatrolTreeInfo treeInfo = findFilterUser(patrolTaskTree);
        if (treeInfo != null) {
            mAdapter.notifyDataSetChanged();
            //锁起来，如果再次输入，会重置
            filterUsers.add(treeInfo);
            recyclerView.post(() -> {
                scrollToUser(treeInfo);
            });
        } else if (filterUsers.size() > 0) {
            filterUsers.clear();
            moveToUser();
        }
    }

    private void scrollToUser(PatrolTreeInfo treeInfo) {
        View view = views.get(treeInfo);
        if (view == null) {
            return;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // An offset of 200 px is used when there is no activity.
        int height = 200;
        if (getActivity() != null) {
            int height1 = DensityUtils.dp2px(getActivity(), 50.0F);
            // The offset is the toolbar height plus 50dp plus 160dp. With a 56 px toolbar at
            // density 1 that is 266, so a row at window y 900 scrolls by 634 and ends 266 px from
            // the top.
            height = ((AppBaseActivity) getActivity()).toolbar.getHeight() + height1 + DensityUtils.dp2px(getActivity(), 160.0F) + 0;
        }
        nestedScrollView.smoothScrollBy(0, location[1] - height);
    }

    /**
     * A depth-first search in list order for the first leaf whose name contains the filter,
     * case-sensitive, and that is not yet in filterUsers. Every parent on the path to a match is
     * marked open on the way back.
     */
    private PatrolTreeInfo findFilterUser(ArrayList<PatrolTreeInfo> treeInfos) {
        for (PatrolTreeInfo treeInfo : treeInfos) {
            if (!treeInfo.isParent()) {
                //过滤掉重复的
                if (treeInfo.getName().contains(filter) && !filterUsers.contains(treeInfo)) {
                    return treeInfo;
                }
            } else {
                PatrolTreeInfo info = findFilterUser(treeInfo.getTrees());
                if (info != null) {
                    treeInfo.setOpen(true);
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Builds the adapter for one level. Each bound row builds a new adapter for its child list at
     * index+1. Depth 2 with padding 8dp gives a left indent of 32dp. Only the first adapter built
     * becomes mAdapter.
     */
    private CommonRVAdapter<PatrolTreeInfo> loadView(RecyclerView recyclerView, ArrayList<PatrolTreeInfo> treeInfos, int index) {
        CommonRVAdapter<PatrolTreeInfo> adapter = new CommonRVAdapter<PatrolTreeInfo>(getContext(),
                treeInfos, R.layout.patrol_activity_daily_tree_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolTreeInfo item) {
                RecyclerView recyclerView1 = (RecyclerView) holder.getView(R.id.recyclerView);
                loadView(recyclerView1, item.getTrees(), index + 1);
                // The open state is applied on every bind because the row view may have shown
                // another node before.
                if (item.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                    recyclerView1.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                    recyclerView1.setVisibility(View.GONE);
                }
                if (item.isParent()) {
                    holder.getView(R.id.deptLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                    holder.setVisibility(R.id.userLinearLayout, View.GONE);
                    holder.setText(R.id.name1, item.getName());
                    // A tap on a department toggles its open state and updates the arrow and the
                    // child list directly, without a rebind.
                    holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                        item.setOpen(!item.isOpen());
                        if (item.isOpen()) {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_down_black_24dp);
                            recyclerView1.setVisibility(View.VISIBLE);
                        } else {
                            holder.setImageResource(R.id.imageView1, R.drawable.patrol_ic_keyboard_arrow_right_gray_24dp);
                            recyclerView1.setVisibility(View.GONE);
                        }
                    });
                    holder.setText(R.id.deptCount, String.format(Locale.CHINA, "%d/%d",
                            item.getFinishCount(), item.getTotal()));
                } else {
                    holder.getView(R.id.userLinearLayout).setPadding(index * padding * 2, padding, padding * 2, padding);
                    holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                    holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                    holder.setText(R.id.userCount, String.format(Locale.CHINA, "%d/%d",
                            item.getFinishCount(), item.getTotal()));
                    // Glide tied to the fragment stops the load with the fragment's lifecycle. The
                    // default image is shown while loading and on error.
                    Glide.with(PatrolDailyFragment.this)
                            .load(item.getPhotoUrl())
                            .apply(RequestOptions.centerCropTransform()
                                    .error(R.drawable.patrol_ic_default_male)
                                    .placeholder(R.drawable.patrol_ic_default_male)
                                    .priority(Priority.NORMAL))
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into((ImageView) holder.getView(R.id.imageView2));
                    // The name is rendered together with the current filter, so a search affects
                    // how the name is shown.
                    holder.setText(R.id.name2, AppUtil.getCharSequenceStr(PatrolDailyFragment.this.getContext(), item.getName(), filter));
                    //详情
                    holder.setOnClickListener(v -> {
                        openTaskDetail(item, v);
                    });
                    views.put(item, holder.itemView);
                }
            }

            private void openTaskDetail(PatrolTreeInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(PatrolDailyFragment.this.getContext(), PatrolDailyTaskActivity.class);
                intent.putExtra("uid", item.getId());
                intent.putExtra("uname", item.getName());
                // The Joda LocalDate goes in as a Serializable extra.
                intent.putExtra("date", localDate);
                startActivity(intent);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        if (mAdapter == null) {
            mAdapter = adapter;
        }
        return adapter;
    }

    /**
     * Loads the flat department and user list, converts each entry and links the entries into a
     * tree. Only the entries reachable from the organization id are kept. The tree is then
     * appended to patrolTaskTree and the first day's tasks are loaded. On an error the tasks are
     * never loaded.
     */
    private void loadDeptTreeData() {
        RetrofitClient.getInstance().create(PatrolApiService.class)
                .deptTree(organizationId, true, true,
                        "teacher", "staff", "patrol")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TreeInfo>>>() {
                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        PatrolDailyFragment.this.markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<ArrayList<TreeInfo>> result) {
                        PatrolTreeInfo treeInfo = new PatrolTreeInfo();
                        if (result.getRet() == 200) {
                            ArrayList<PatrolTreeInfo> patrolInfos = new ArrayList<>();
                            for (TreeInfo info : result.getData()) {
                                patrolInfos.add(cloneInfo(info));
                            }
                            // The root gets the organization id, so entries whose parentId equals
                            // it become the top level.
                            treeInfo.setId(organizationId);
                            treeInfo.setParent(true);
                            getTreeInfo(treeInfo, patrolInfos);
                        }
                        // After a response other than 200 the root has no children, so nothing is
                        // added, but loadData still runs.
                        patrolTaskTree.addAll(treeInfo.getTrees());
                        loadData();
                    }
                });
    }

    /**
     * Copies only the identity and display fields; the children and tasks are filled in later by
     * getTreeInfo and parseTaskInfo.
     */
    private PatrolTreeInfo cloneInfo(TreeInfo source) {
        return new PatrolTreeInfo()
                .setId(source.getId())
                .setName(source.getName())
                .setParent(source.isParent())
                .setParentId(source.getParentId())
                .setPhotoUrl(source.getPhotoUrl());
    }

    //按照层级结构整理树
    private void getTreeInfo(PatrolTreeInfo treeInfo, ArrayList<PatrolTreeInfo> infos) {
        if (!treeInfo.isParent() || infos == null) {
            return;
        }
        for (PatrolTreeInfo info : infos) {
            if (treeInfo.getId().equalsIgnoreCase(info.getParentId())) {
                treeInfo.getTrees().add(info);
                if (info.isParent()) {
                    getTreeInfo(info, infos);
                }
            }
        }
    }

    //递归收集导出数据
    private void getDatas(PatrolTreeInfo treeInfo, ArrayList<ExcelTasklnfo> exports) {
        for (PatrolTreeInfo info : treeInfo.getTrees()) {
            if (info.isParent()) {
                getDatas(info, exports);
            } else {
                ExcelTasklnfo tasklnfo = new ExcelTasklnfo();
                tasklnfo.setDeptName(treeInfo.getName())
                        .setName(info.getName())
                        .setFinishCount(info.getFinishCount())
                        .setTotal(info.getTotal());
                exports.add(tasklnfo);
            }
        }
    }

    /**
     * Each date change reloads the tasks and sets the title to the year and a two-digit month, so
     * month 3 shows as 03.
     */
    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior changeType) {
        this.localDate = localDate;
        loadData();
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }
}
