/*
 * Shows one day's attendance for a school as a collapsible tree of departments and teachers.
 * loadTreeData fetches departments and teachers, buildTree links them into department nodes (type
 * 0) with teacher leaves (type 1), and the roots land in rootTrees. After that, initView binds the
 * list and loadData fetches the chosen day's sign records. Each fetch clears the old records,
 * attaches the new ones to teachers by user id, rolls signed and total counts up into every
 * department, sorts and redraws. The calendar picks the day, and the search box opens and scrolls
 * to the first teacher whose name contains the typed text.
 */
package com.syrorix.pms.view.activity.statistics;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.sign.SignInfo;
import com.syrorix.pms.core.model.statistics.SignTreeInfo;
import com.syrorix.pms.core.model.statistics.SignTreeInfoQUERY;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.pms.core.view.TaskProgressBar;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import org.joda.time.LocalDate;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.enumeration.CalendarState;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.Observer;
import com.bumptech.glide.Priority;
import com.annimon.stream.Stream;

public class SignStatisticsDetailActivity extends SchoolBaseActivity {

    public RecyclerView recyclerView;
    /**
     * Day picker; its change listener drives loadData, and gaining search focus collapses it to
     * week mode.
     */
    public PmsCalendar calendar;
    /**
     * Shows the year and month of the selected day; its height also feeds the scroll offset in
     * scrollToItem.
     */
    public TextView monthTitle;

    /**
     * Base indent unit, 8dp in pixels; rows are left-padded by depth * 2 * indentPx.
     */
    public int indentPx;
    /**
     * Day whose records are fetched; starts at today and is replaced on each calendar change.
     */
    public LocalDate selectedDate = LocalDate.now();
    /**
     * Root department nodes; this same list instance backs the root adapter, so it is filled in
     * place rather than replaced.
     */
    public ArrayList<SignTreeInfo> rootTrees = new ArrayList<>();
    /**
     * Ids of the nodes taken as roots, written by addTreeNode.
     */
    public Set<String> addedIds = new HashSet<>();
    /**
     * Ids of every department from the tree load; a department whose parent id is missing here
     * becomes a root.
     */
    public Set<String> deptIds = new HashSet<>();

    /**
     * Binds the views and the root adapter once the tree has loaded; depth 1 gives root rows a
     * left padding of two indent units.
     */
    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        calendar = findViewById(R.id.ncalendar);
        monthTitle = findViewById(R.id.show_month_view);
        indentPx = DensityUtils.dp2px(this, 8);
        bindCalendarListener();
        // buildTreeAdapter also stores its first adapter in mAdapter when that is null; assigning
        // here makes the root adapter the one every notifyDataSetChanged goes to.
        mAdapter = buildTreeAdapter(recyclerView, rootTrees, null, 1);
    }

    /**
     * Runs on each calendar change: refetches the day's records and sets the title with a
     * zero-padded month, so month 3 shows as 03.
     */
    private void onDateChanged(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate, DateChangeBehavior
            calendarDate) {
        selectedDate = localDate;
        loadData();
        monthTitle.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }

    /**
     * Gaining search focus switches the calendar to week mode, a state scrollToItem reads when
     * sizing its offset.
     */
    private void onSearchFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            calendar.toWeek();
        }
    }

    public final void bindCalendarListener() {
        calendar.setOnCalendarChangedListener(this::onDateChanged);
    }

    /**
     * Starts only the tree load; the day's records are fetched after the tree arrives, since they
     * are attached to its teacher nodes.
     */
    @Override
    public void initData() {
        super.initData();
        loadTreeData();
    }

    /**
     * Fetches the sign records for selectedDate on an io thread and applies them to the tree on
     * the main thread.
     */
    public void loadData() {
        if (selectedDate == null) {
            return;
        }
        // Joda months run 1 to 12 while Calendar months start at 0, hence the minus one; the two
        // strings then span the whole day from 00:00:00 to 23:59:59.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedDate.getYear());
        calendar.set(Calendar.MONTH, selectedDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.getDayOfMonth());
        String begin = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String end = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        // fromArray emits the single schoolId once, so one signLogs request is made; a result
        // whose ret is not 200 maps to an empty list, which clears every teacher's records instead
        // of raising an error.
        Observable.fromArray(schoolId)
                .flatMap(schoolId1 -> RetrofitClient.getInstance().create(SchoolApiService.class).signLogs(schoolId1,
                        "", "", "", begin, end, 1, -1))
                .map(schoolSimpleResult -> {
                    ArrayList<SignInfo> list = new ArrayList<>();
                    Stream.of(schoolSimpleResult)
                            .filter(r -> r.getRet() == 200)
                            .forEach(r -> Stream.of(r.getData()).forEach(list::add));
                    return list;
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SignInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(ArrayList<SignInfo> signInfos) {
                        // Old records are cleared first; without this each reload would append the
                        // new day's records to the previous ones. Counts are then recomputed and
                        // the tree re-sorted before the redraw.
                        clearSignInfos(rootTrees);
                        attachSignInfos(rootTrees, signInfos);
                        countSigns(rootTrees);
                        sortTrees(rootTrees);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the tree is reset to zero records and counts, so the previous
                        // day's figures are not left on screen.
                        clearSignInfos(rootTrees);
                        countSigns(rootTrees);
                        mAdapter.notifyDataSetChanged();
                        loadingProgressDismiss();
                        SnackBarUtils.infoLong(recyclerView, "考勤记录加载失败");
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                        mAdapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Sorts each level in place by SignTreeInfo's natural order and recurses into every node with
     * children; it runs after countSigns, so any counts the ordering reads are current.
     */
    public final void sortTrees(ArrayList<SignTreeInfo> trees) {
        Collections.sort(trees);
        for (SignTreeInfo t : trees) {
            if (t.getTrees().size() > 0) {
                sortTrees(t.getTrees());
            }
        }
    }

    /**
     * Walks department nodes down to teacher leaves and appends every record whose userId matches
     * the teacher id, ignoring case. Records are scanned from last to first, so each teacher's
     * list ends up in reverse of server order; children of a teacher node are not searched.
     */
    public final void attachSignInfos(ArrayList<SignTreeInfo> trees, ArrayList<SignInfo> signInfos) {
        for (SignTreeInfo tree : trees) {
            if (tree.getTreeType() == 1) {
                for (int i = signInfos.size() - 1; i >= 0; i--) {
                    if (tree.getId().equalsIgnoreCase(signInfos.get(i).getUserId())) {
                        tree.getSignInfos().add(signInfos.get(i));
                    }
                }
            } else {
                attachSignInfos(tree.getTrees(), signInfos);
            }
        }
    }

    /**
     * Empties each teacher node's record list level by level; department nodes never receive
     * records in attachSignInfos and are only descended into.
     */
    public final void clearSignInfos(ArrayList<SignTreeInfo> trees) {
        Stream.of(trees)
                .filter(signTreeInfo -> signTreeInfo.getTreeType() == 1)
                .forEach(signTreeInfo -> signTreeInfo.getSignInfos().clear());
        // users sit below departments, so clear the whole tree
        Stream.of(trees)
                .filter(signTreeInfo -> signTreeInfo.getTreeType() != 1)
                .forEach(signTreeInfo -> clearSignInfos(signTreeInfo.getTrees()));
    }

    /**
     * Waits for both the department and the teacher response and combines them in buildTree, which
     * runs on the io thread.
     */
    public final void loadTreeData() {
        Observable.zip(RetrofitClient.getInstance().create(SchoolApiService.class).getDepts(userId, schoolId, true),
                RetrofitClient.getInstance().create(SchoolApiService.class).getTeachers(userId, schoolId),
                (deptResult, teacherResult) -> buildTree(deptResult, teacherResult)
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArrayList<SignTreeInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showProgress();
                    }

                    @Override
                    public void onNext(ArrayList<SignTreeInfo> signTreeInfos) {
                        // An empty tree, which also results when either response's ret is not 200,
                        // shows the empty layout with a retry that reloads the tree.
                        if (signTreeInfos.size() == 0) {
                            showProgressLayoutEmpty("未统计到考勤数据", () -> reloadOnEmpty());
                        } else {
                            showContent();
                            // Roots are appended to the shared rootTrees list, then initView binds
                            // the list and loadData fetches records for selectedDate.
                            Stream.of(signTreeInfos).forEach(rootTrees::add);
                            initView();
                            loadData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors show the error layout, whose retry calls loadTreeData again.
                        showProgressLayoutError(e, () -> reloadOnError());
                    }

                    private void reloadOnEmpty() {
                        loadTreeData();
                    }

                    private void reloadOnError() {
                        loadTreeData();
                    }

                    @Override
                    public void onComplete() {
                    }

                });
    }

    /**
     * Builds the forest only when both responses report ret 200, and otherwise returns an empty
     * list. deptIds is filled before addOrphanRoots runs because isOrphan reads it. Example:
     * department A with parent X and department B with parent A give deptIds {A, B}; X is absent,
     * so only A becomes a root and buildChildren attaches B below it.
     */
    private ArrayList<SignTreeInfo> buildTree(Result<ArrayList<SignTreeInfoQUERY>> deptResult,
                                Result<ArrayList<SignTreeInfoQUERY>> teacherResult) throws Exception {
        ArrayList<SignTreeInfo> trees = new ArrayList<>();
        if (deptResult.getRet() == 200 && teacherResult.getRet() == 200) {
            ArrayList<SignTreeInfo> infos = new ArrayList<>();
            ArrayList<SignTreeInfo> signInfos = new ArrayList<>();
            for (SignTreeInfoQUERY signTreeInfoQUERY : deptResult.getData()) {
                infos.add(toTreeInfo(signTreeInfoQUERY));
                deptIds.add(signTreeInfoQUERY.getId());
            }
            for (SignTreeInfoQUERY signTreeInfoQUERY : teacherResult.getData()) {
                signInfos.add(toTreeInfo(signTreeInfoQUERY));
            }
            addOrphanRoots(trees, infos);
            Stream.of(trees)
                    .forEach(root -> expandRootTree(infos, signInfos, root));
        }
        return trees;
    }

    /**
     * Each root starts expanded and is marked as a department before buildChildren, which only
     * descends from type 0 nodes.
     */
    private void expandRootTree(ArrayList<SignTreeInfo> infos, ArrayList<SignTreeInfo> signInfos,
                                SignTreeInfo root) {
        root.setOpen(true);
        root.setTreeType(0);
        buildChildren(root, infos, signInfos);
    }

    /**
     * Returns {signed, total} teacher counts for this level and below; a teacher counts as signed
     * when it holds at least one record, however many. Each department stores its subtree totals.
     * Example: a department with three teachers, two holding records, plus a sub-department with
     * one unsigned teacher gets signCount 2 and userCount 4, and adds {2, 4} to its parent.
     */
    public final int[] countSigns(ArrayList<SignTreeInfo> trees) {
        int[] counts = new int[]{0, 0};
        for (SignTreeInfo tree : trees) {
            if (tree.getTreeType() == 1) {
                if (tree.getSignInfos().size() > 0) {
                    counts[0] += 1;
                }
                counts[1] += 1;
            } else {
                int[] childCounts = countSigns(tree.getTrees());
                counts[0] += childCounts[0];
                counts[1] += childCounts[1];
                tree.setSignCount(childCounts[0]);
                tree.setUserCount(childCounts[1]);
            }
        }
        return counts;
    }

    /**
     * Depth-first search for the first teacher whose name contains the current filter,
     * case-sensitively. On the way back up, each ancestor department is opened, the root adapter
     * redrawn and a scroll to the match posted, so one scroll is queued per ancestor level.
     * Returns null when no teacher matches.
     */
    public final SignTreeInfo findMatch(ArrayList<SignTreeInfo> trees) {
        for (SignTreeInfo tree : trees) {
            if (tree.getTreeType() == 1) {
                if (tree.getName().contains(filter)) {
                    return tree;
                }
            } else {
                SignTreeInfo match = findMatch(tree.getTrees());
                if (match != null) {
                    tree.setOpen(true);
                    mAdapter.notifyDataSetChanged();
                    recyclerView.post(() -> scrollToItem(match));
                    return match;
                }
            }
        }
        return null;
    }

    /**
     * Scrolls by the row's window y position minus an allowance for the month title, toolbar and
     * calendar, so the row lands below them. The calendar part is 250dp, or a fifth of that (50dp)
     * in week mode, plus a further 100dp. A node whose row was never bound has no stored view and
     * is skipped.
     */
    private void scrollToItem(SignTreeInfo info) {
        if (info.getView() == null) {
            return;
        }
        int[] position = new int[2];
        info.getView().getLocationInWindow(position);
        int titleWidth = DensityUtils.dp2px(this, 250) / (CalendarState.WEEK == calendar.getCalendarState() ? 5 : 1);
        int titleHeight = monthTitle.getHeight() + toolbar.getHeight() + titleWidth
                + DensityUtils.dp2px(this, 100);
        recyclerView.scrollBy(0, position[1] - titleHeight);
    }

    /**
     * A node is an orphan when its parent id is not among the loaded department ids.
     */
    private boolean isOrphan(SignTreeInfo item) {
        return !deptIds.contains(item.getParentId());
    }

    /**
     * Collects the orphan departments as roots in response order, recording each root id in
     * addedIds.
     */
    public final void addOrphanRoots(ArrayList<SignTreeInfo> out, ArrayList<SignTreeInfo> treeItems) {
        Stream.of(treeItems)
                .filter(this::isOrphan)
                .forEach(item -> addTreeNode(out, item));
    }

    private void addTreeNode(ArrayList<SignTreeInfo> out, SignTreeInfo item) {
        addedIds.add(item.getId());
        out.add(item);
    }

    /**
     * Shows the chosen teacher's records in a dialog list, or only a snackbar when there are none.
     */
    public final void showSignInfoDialog(SignTreeInfo signTreeInfo) {
        if (signTreeInfo.getSignInfos().size() == 0) {
            SnackBarUtils.infoLong(recyclerView, "无签到记录");
            return;
        }
        View view = getLayoutInflater().inflate(R.layout.statistics_activity_sign_info_dailog, null);
        RecyclerView recyclerViewDailog = view.findViewById(R.id.recyclerView);
        recyclerViewDailog.setLayoutManager(new LinearLayoutManager(SignStatisticsDetailActivity.this));
        recyclerViewDailog.setAdapter(new CommonRVAdapter<SignInfo>(SignStatisticsDetailActivity.this,
                signTreeInfo.getSignInfos(),
                R.layout.statistics_activity_sign_statistics_list_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, SignInfo signInfo) {
                // A record without a user id becomes a message-only row, with the card, title and
                // tag hidden and no click handler.
                if(TextUtils.isEmpty(signInfo.getUserId())) {
                    holder.setVisibility(R.id.cardView, View.GONE);
                    holder.setVisibility(R.id.title_tv, View.GONE);
                    holder.setVisibility(R.id.iv_tag, View.GONE);
                    holder.setVisibility(R.id.msg_tv, View.VISIBLE);
                    holder.setOnClickListener(null);
                    return;
                }
                holder.setVisibility(R.id.iv_tag, View.VISIBLE);
                holder.setVisibility(R.id.cardView, View.VISIBLE);
                holder.setVisibility(R.id.msg_tv, View.GONE);
                if(!TextUtils.isEmpty(signInfo.getUserName())) {
                    holder.setText(R.id.text_name, signInfo.getUserName());
                }else {
                    holder.setText(R.id.text_name, "");
                }
                holder.setText(R.id.dept, signInfo.getDeptName());
                holder.setText(R.id.remark, signInfo.getRemark());
                if (TextUtils.isEmpty(signInfo.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }
                if(!TextUtils.isEmpty(signInfo.getAddress())) {
                    holder.setText(R.id.text_address, signInfo.getAddress());
                }else {
                    holder.setText(R.id.text_address, "");
                }
                // Rank is shown only when positive; zero or negative leaves it blank.
                if(signInfo.getRank() > 0) {
                    holder.setText(R.id.tv_rank, String.format(Locale.CHINA, "排名 %d",
                            signInfo.getRank()));
                }else {
                    holder.setText(R.id.tv_rank, "");
                }

                if(signInfo.getCreateTime() != null) {
                    holder.setText(R.id.tv_time, DateFormat.format("yyyy-MM-dd HH:mm:ss",
                            signInfo.getCreateTime()));
                }else {
                    holder.setText(R.id.tv_time, "");
                }

                Guideline guideline = (Guideline) holder.getView(R.id.guideline3);
                // One to three images fill that many slots and move the guideline to 124dp, and an
                // empty list hides all slots and sets it to 0. More than three images, or a null
                // list, change neither the slots nor the guideline.
                if (signInfo.getImgUrls() != null && signInfo.getImgUrls().size() != 0) {
                    switch (signInfo.getImgUrls().size()) {
                        case 1:
                            holder.setVisibility(R.id.imageView1, View.VISIBLE);
                            holder.setVisibility(R.id.value2, View.GONE);
                            holder.setVisibility(R.id.imageView3, View.GONE);
                            holder.setImageUrl(R.id.imageView1, signInfo.getImgUrls().get(0));
                            guideline.setGuidelineBegin(DensityUtils.dp2px(SignStatisticsDetailActivity.this, 124));
                            break;
                        case 2:
                            holder.setVisibility(R.id.imageView1, View.VISIBLE);
                            holder.setVisibility(R.id.value2, View.VISIBLE);
                            holder.setVisibility(R.id.imageView3, View.GONE);
                            holder.setImageUrl(R.id.imageView1, signInfo.getImgUrls().get(0));
                            holder.setImageUrl(R.id.value2, signInfo.getImgUrls().get(1));
                            guideline.setGuidelineBegin(DensityUtils.dp2px(SignStatisticsDetailActivity.this, 124));
                            break;
                        case 3:
                            holder.setVisibility(R.id.imageView1, View.VISIBLE);
                            holder.setVisibility(R.id.value2, View.VISIBLE);
                            holder.setVisibility(R.id.imageView3, View.VISIBLE);
                            holder.setImageUrl(R.id.imageView1, signInfo.getImgUrls().get(0));
                            holder.setImageUrl(R.id.value2, signInfo.getImgUrls().get(1));
                            holder.setImageUrl(R.id.imageView3, signInfo.getImgUrls().get(2));
                            guideline.setGuidelineBegin(DensityUtils.dp2px(SignStatisticsDetailActivity.this, 124));
                            break;
                        default:
                            break;
                    }
                } else if (signInfo.getImgUrls() != null) {
                    holder.setVisibility(R.id.imageView1, View.GONE);
                    holder.setVisibility(R.id.value2, View.GONE);
                    holder.setVisibility(R.id.imageView3, View.GONE);
                    guideline.setGuidelineBegin(0);
                }
                // Type "0" gets the check-in tag and "1" the check-out tag, the same codes the
                // tree rows use for sign-in and sign-out; other types set no tag image.
                switch (signInfo.getType()) {
                    case "0":
                        holder.setImageResource(R.id.iv_tag, R.drawable.pms_sign_ic_checkin_tag);
                        break;
                    case "1":
                        holder.setImageResource(R.id.iv_tag, R.drawable.pms_sign_ic_checkout_tag);
                        break;
                    default:
                        break;
                }
                // Rows with images open them on click; others get their listener removed.
                if(signInfo.getImgUrls() != null && signInfo.getImgUrls().size() > 0) {
                    holder.setOnClickListener(v -> openImages(signInfo, v));
                }else {
                    holder.setOnClickListener(null);
                }
            }

            // Rapid repeat taps are dropped; the viewer opens at index 0 with all of the record's
            // image URLs.
            private void openImages(SignInfo user, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ImageActivity
                        .newInstance(SignStatisticsDetailActivity.this, 0,
                                user.getImgUrls().toArray(new String[]{}));
            }
        });
        recyclerViewDailog.setHasFixedSize(true);
        new AlertDialog.Builder(SignStatisticsDetailActivity.this)
                .setView(view)
                .show();
    }

    /**
     * Creates the adapter for one tree level and attaches it to the given list; depth sets the
     * indent of its rows. Every row embeds its own RecyclerView, and each bind builds a fresh
     * child adapter at depth + 1 over that node's children, so redrawing the root adapter rebuilds
     * all nested levels.
     */
    public final CommonRVAdapter buildTreeAdapter(RecyclerView recyclerView, ArrayList<SignTreeInfo> data,
                                                  CommonRVAdapter parent, int depth) {
        CommonRVAdapter adapter = new CommonRVAdapter<SignTreeInfo>(this, data,
                R.layout.statistics_activity_sign_tree_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, SignTreeInfo signTreeInfo) {
                RecyclerView childList = (RecyclerView) holder.getView(R.id.recyclerView);
                buildTreeAdapter(childList, signTreeInfo.getTrees(), this, depth + 1);
                // The open flag drives both the arrow icon and whether the child list is visible.
                if (signTreeInfo.isOpen()) {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                    childList.setVisibility(View.VISIBLE);
                } else {
                    holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                    childList.setVisibility(View.GONE);
                }
                TaskProgressBar progressBar = (TaskProgressBar) holder.getView(R.id.progressBar);
                switch (signTreeInfo.getTreeType()) {
                    // Department row: the progress bar shows the signed share, and the left
                    // padding is depth * 2 * indentPx, so depth 2 gives 32dp.
                    case 0:
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(getSignPercent(signTreeInfo), true);
                        holder.getView(R.id.deptLinearLayout).setPadding(depth * indentPx * 2, indentPx,
                                indentPx * 2, indentPx);
                        holder.setVisibility(R.id.deptLinearLayout, View.VISIBLE);
                        holder.setVisibility(R.id.userLinearLayout, View.GONE);
                        holder.setText(R.id.name1, signTreeInfo.getName());
                        // Toggling flips the node's open flag and updates this row's arrow and
                        // child list directly, without notifying the adapter.
                        holder.setOnClickListener(R.id.deptLinearLayout, v -> {
                            signTreeInfo.setOpen(!signTreeInfo.isOpen());
                            if (signTreeInfo.isOpen()) {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_down_black_24dp);
                                childList.setVisibility(View.VISIBLE);
                            } else {
                                holder.setImageResource(R.id.imageView1, R.drawable.pms_ic_keyboard_arrow_right_gray_24dp);
                                childList.setVisibility(View.GONE);
                            }
                        });
                        break;
                    // Teacher row: no progress bar and the same depth-based padding. The avatar
                    // falls back to the female default image when sex equals "female" in any
                    // letter case, and to the other default otherwise.
                    case 1:
                        progressBar.setVisibility(View.GONE);
                        holder.getView(R.id.userLinearLayout).setPadding(depth * indentPx * 2, indentPx,
                                indentPx * 2, indentPx);
                        holder.setVisibility(R.id.deptLinearLayout, View.GONE);
                        holder.setVisibility(R.id.userLinearLayout, View.VISIBLE);
                        Glide.with(SignStatisticsDetailActivity.this)
                                .load(signTreeInfo.getPhotoUrl())
                                .apply(new RequestOptions().placeholder(
                                        "female".equalsIgnoreCase(signTreeInfo.getSex()) ?
                                                R.drawable.classm_ic_default_teacher_w
                                                : R.drawable.classm_ic_default_teacher)
                                        .error("female".equalsIgnoreCase(signTreeInfo.getSex()) ?
                                                R.drawable.classm_ic_default_teacher_w
                                                : R.drawable.classm_ic_default_teacher
                                        ).priority(Priority.NORMAL))
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .into((ImageView) holder.getView(R.id.imageView2));
                        holder.setText(R.id.name2, AppUtil.getCharSequenceStr(SignStatisticsDetailActivity.this,                                                          signTreeInfo.getName(),
                                filter));
                        // Both labels start hidden, and each record of type "0" or "1" shows its
                        // HH:mm time, marked automatic when it has no latitude and manual
                        // otherwise. When a teacher has several records of one type, the last one
                        // in the list wins. Because attachSignInfos reverses the order, that is
                        // the first such record the server returned.
                        holder.setVisibility(R.id.sign_in, View.INVISIBLE);
                        holder.setVisibility(R.id.sign_out, View.INVISIBLE);
                        for (SignInfo signInfo : signTreeInfo.getSignInfos()) {
                            if("0".equalsIgnoreCase(signInfo.getType())) {
                                holder.setVisibility(R.id.sign_in, View.VISIBLE);
                                holder.setText(R.id.sign_in, String.format(Locale.CHINA, "%s %s签到",
                                        DateFormat.format("HH:mm", signInfo.getCreateTime()),
                                        TextUtils.isEmpty(signInfo.getLat()) ? "自动" : "手动"));
                            }else if("1".equalsIgnoreCase(signInfo.getType())) {
                                holder.setVisibility(R.id.sign_out, View.VISIBLE);
                                holder.setText(R.id.sign_out, String.format(Locale.CHINA, "%s %s签退",
                                        DateFormat.format("HH:mm", signInfo.getCreateTime()),
                                        TextUtils.isEmpty(signInfo.getLat()) ? "自动" : "手动"));
                            }
                        }

                        // Tapping a teacher opens the record dialog, with double taps ignored.
                        holder.setOnClickListener(v -> openSignDialog(signTreeInfo, v));
                        break;
                }
                // The bound row view is kept on the node so scrollToItem can read its window
                // position.
                signTreeInfo.setView(holder.itemView);
            }

            private void openSignDialog(SignTreeInfo signTreeInfo, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                showSignInfoDialog(signTreeInfo);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Only the first adapter created becomes mAdapter, so nested adapters made during binds
        // never replace the root one.
        if (mAdapter == null) {
            mAdapter = adapter;
        }
        return adapter;
    }

    /**
     * Signed share as a percent rounded up, with 0 for a department without teachers. Example: 1
     * of 3 signed is 33.33, reported as 34.
     */
    public final int getSignPercent(SignTreeInfo info) {
        if (info.getUserCount() == 0) {
            return 0;
        }
        return (int) Math.ceil((float) info.getSignCount() / info.getUserCount() * 100.0f);
    }

    /**
     * Copies the query fields into a new node; the tree type is left for buildChildren and
     * expandRootTree to set.
     */
    public final SignTreeInfo toTreeInfo(SignTreeInfoQUERY info) {
        return new SignTreeInfo()
                .setId(info.getId())
                .setName(info.getName())
                .setParentId(info.getParentId())
                .setDeptId(info.getDeptId())
                .setPhotoUrl(info.getPhotoUrl())
                .setSex(info.getSex());
    }

    /**
     * Attaches, as children, the departments whose parentId equals this node's id (ignoring case)
     * and recurses into each, then adds the teachers whose deptId matches as leaves. Only
     * department nodes are expanded. A child's type is set before the recursive call, so the check
     * at the top lets it through.
     */
    public final void buildChildren(SignTreeInfo item, ArrayList<SignTreeInfo> depts,
                                    ArrayList<SignTreeInfo> users) {
        if (item.getTreeType() != 0) {
            return;
        }
        for (SignTreeInfo child : depts) {
            if (item.getId().equalsIgnoreCase(child.getParentId())) {
                child.setTreeType(0);
                item.getTrees().add(child);
                buildChildren(child, depts, users);
            }
        }
        for (SignTreeInfo child : users) {
            if (item.getId().equalsIgnoreCase(child.getDeptId())) {
                child.setTreeType(1);
                item.getTrees().add(child);
            }
        }
    }

    /**
     * Sets the layout, title and toolbar colours, tints the status bar on Lollipop and later, then
     * starts the tree load through initData.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_activity_sign_statistics_detail);
        setTitle("考勤记录");
        toolbar.setBackgroundResource(R.color.pms_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        toolbar.setNavigationIcon(R.drawable.classm_nev_back);
        toolbar.setCollapseIcon(R.drawable.classm_nev_back);
        titleTv.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.pms_textColor_sign_history_SubTitle));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        initData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.pms_menu_cx_white, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Configures the search view when the search action is chosen; any other item returns
        // false.
        if (item.getItemId() == R.id.action_search) {
            SearchView searchView = (SearchView) item.getActionView();
            searchView.setQueryHint("请输入");
            searchView.setInputType(InputType.TYPE_CLASS_TEXT);
            searchView.setOnFocusChangeListener(
                    (view, hasFocus) -> onSearchFocusChange(view, hasFocus));
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Typing is ignored while recyclerView is still null, which holds until
                    // initView runs.
                    if (recyclerView == null) {
                        return true;
                    }
                    filter = newText;
                    if (filter == null) {
                        filter = "";
                    }
                    // An empty query only redraws the tree, so the rows rebind with an empty
                    // filter.
                    if (TextUtils.isEmpty(filter)) {
                        mAdapter.notifyDataSetChanged();
                        return true;
                    }
                    // 查找第一个匹配项目
                    findMatch(rootTrees);
                    return true;
                }
            });
            return true;
        }
        return false;
    }
}
