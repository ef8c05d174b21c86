/*
 * Builds the patrol home screen: a four-column grid of module tiles, a circular progress ring for
 * today's tasks and three statistic labels. initView creates the views and the tile adapter over
 * the shared data list. initData then adds the tiles and starts three loads. The presenter's task
 * list arrives item by item through addItem and is averaged in loadDateCommit; today's statistics
 * are fetched after asking the server for its time; the pending exception count sets the badge on
 * the exception tile. RxBus refresh events posted by related screens rerun the matching loads.
 */
package com.syrorix.pms.patrol.daily;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.fragment.AppBaseFragment;
import com.syrorix.pms.core.model.ModuleInfo;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.patrol.PatrolStatisticsInfo;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;
import com.syrorix.patrol.core.view.PatrolCircleProgressBar;
import com.syrorix.pms.view.fragment.tabs.HiddenProblemListFragment;
import com.syrorix.pms.view.activity.patrol.PatrolDailyActivity;
import com.syrorix.pms.view.activity.patrol.manager.AreaManagerActivity;
import com.syrorix.pms.view.activity.patrol.manager.LineManagerActivity;
import com.syrorix.pms.view.activity.patrol.manager.PatrolManageActivity;
import com.syrorix.pms.view.activity.patrol.manager.PointManagerActivity;
import com.syrorix.pms.view.activity.patrol.manager.TargetManagerActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolHistoryActivity;
import com.syrorix.pms.view.activity.patrol.patrol.PatrolPointActivity;
import com.syrorix.pms.view.activity.patrol.problem.PatrolIssueActivity;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import com.syrorix.pms.core.model.patrol.ExceptionInfo;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.ServiceLocator;
import io.reactivex.schedulers.Schedulers;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import unnamed.LoadDataPresenterImpl;
import io.reactivex.Observable;
import io.reactivex.Observer;
public class PatrolHomeFragment extends AppBaseFragment {

    /**
     * Tasks delivered one at a time by addItem; loadDateCommit averages their rates, so the list
     * must be cleared before a reload or old entries would be counted again.
     */
    public ArrayList<PatrolTaskInfo> taskList = new ArrayList();
    public PatrolCircleProgressBar progressBar;
    public TextView exceptionText, uncheckedText, taskText;
    public RecyclerView recyclerView;
    public CommonRVAdapter<ModuleInfo> adapter = null;
    /**
     * Total shown as the badge on the exception tile; loadPendingCount resets it, and both of its
     * requests add to it.
     */
    public int pendingCount = 0;

    /**
     * Two chained requests: the server time fixes which day counts as today, then the statistics
     * for that day are fetched for this school and user. Only the final result is handled on the
     * main thread, where the labels are redrawn.
     */
    public final void loadStatistics() {
        RetrofitClient.getInstance().create(SchoolApiService.class).serverTime()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(result -> {
                    if (result.getRet() == 200) {
                        // The day comes from the server clock, not the device clock, but it is
                        // split into calendar fields in the device's default time zone.
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(result.getData().getServerTime());
                        String from, to;
                        // Digits and colons are not pattern letters, so they stay literal: a
                        // server time on day D gives from = "D 00:00:00" and to = "D 23:59:59",
                        // covering that one whole day.
                        from = DateFormat.format("yyyy-MM-dd 00:00:00", c.getTime()).toString();
                        to = DateFormat.format("yyyy-MM-dd 23:59:59", c.getTime()).toString();

                        return RetrofitClient.getInstance().create(SchoolApiService.class).statistics(schoolId, userId, from, to);
                    } else {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<PatrolStatisticsInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result<PatrolStatisticsInfo> resp) {
                        // A response whose ret is not 200 leaves the labels as they were and only
                        // prints the message.
                        if (resp.getRet() == 200) {
                            PatrolStatisticsInfo info = resp.getData();
                            showStatistics(info);
                        } else {
                            System.out.println(resp.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * First request's total is added by addPendingTotal; takeWhile ends the chain there unless the
     * user holds admin-patrol, otherwise the unallocated request runs and its total is added in
     * onNext. Example: pending total 3 and unallocated total 2 give 5 for an admin and 3 for
     * anyone else.
     */
    public final void loadPendingCount() {
        // Reset first because both steps add to the field, and the RxBus handler calls this again
        // on refresh.
        pendingCount = 0;
        RetrofitClient.getInstance().create(SchoolApiService.class).patrolExceptions(schoolId, userId, "1", filter, "pending", 1, 1)
                .map(this::addPendingTotal)
                .takeWhile(v -> v)
                .flatMap(v -> requestUnallocatedExceptions(v))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(Result resp) {
                        // Only the second request reaches here; the first total was already added
                        // in addPendingTotal.
                        pendingCount += resp.getTotal();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    // Called both when takeWhile ends the chain early for non-admins and after the
                    // second request, so the tile is updated in either case.
                    @Override
                    public void onComplete() {

                        // data is the list the adapter was built on in initView, so changing an
                        // item's count here is what the grid shows after the notify below.
                        List<ModuleInfo> items = (List<ModuleInfo>) data;
                        for (ModuleInfo item : items) {
                            // Matched by display name, which must stay identical to the tile name
                            // given in initData.
                            if ("点位异常".equalsIgnoreCase(item.getName())) {
                                item.setCount(pendingCount);
                            }
                        }
                        // Rebinding makes convert show or hide the badge according to the new
                        // count.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void addItem(Object item) {
        // Appends only; callers that reload clear taskList first.
        taskList.add((PatrolTaskInfo) item);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.patrol_fragment_patrol_home;
    }

    /**
     * Tiles are added to the adapter created in initView, so initView must have run before this.
     * Three tiles are shown to everyone; six management tiles follow only for users holding the
     * admin-patrol permission.
     */
    @Override
    public void initData() {
        super.initData();
        // Each tile keeps a method reference that the adapter's click listener invokes through
        // click().
        adapter.add(new ModuleInfo().setName("今日任务").setIconRes(R.drawable.pms_icon_jrrw).setClick(this::openTodayTasks));
        adapter.add(new ModuleInfo().setName("历史任务").setIconRes(R.drawable.pms_icon_xgjl).setClick(this::openHistory));
        adapter.add(new ModuleInfo().setName("点位异常").setIconRes(R.drawable.pms_icon_dwyc).setClick(this::openIssues));
        if (permissions.contains("admin-patrol")) {  //管理权限
            adapter.add(new ModuleInfo().setName("排班管理").setIconRes(R.drawable.pms_icon_pbgl).setClick(this::openPatrolManager));
            adapter.add(new ModuleInfo().setName("巡检区域").setIconRes(R.drawable.pms_icon_qy).setClick(this::openAreaManager));
            adapter.add(new ModuleInfo().setName("检查项").setIconRes(R.drawable.pms_icon_xgx).setClick(this::openTargetManager));
            adapter.add(new ModuleInfo().setName("巡检点").setIconRes(R.drawable.pms_icon_xgd).setClick(this::openPointManager));
            adapter.add(new ModuleInfo().setName("巡检路线").setIconRes(R.drawable.pms_icon_xglx).setClick(this::openLineManager));
            adapter.add(new ModuleInfo().setName("日报").setIconRes(R.drawable.pms_icon_rb).setClick(this::openDailyReport));
        }
        // Fills the labels and attaches their click listeners before any network answer;
        // loadStatistics calls showStatistics again with fetched values.
        showStatistics(new PatrolStatisticsInfo());
        // Tasks loaded by the presenter come back through addItem and are displayed through
        // loadDateCommit.
        loadDataPresenter.load(schoolId, userId);

        loadStatistics();
        loadPendingCount();
    }

    private void openTodayTasks() {
        ModuleInfo.startActivity(getContext(), PatrolActivity.class);
    }

    private void openHistory() {
        ModuleInfo.startActivity(getContext(), PatrolHistoryActivity.class);
    }

    private void openIssues() {
        ModuleInfo.startActivity(getContext(), PatrolIssueActivity.class);
    }

    private void openPatrolManager() {
        ModuleInfo.startActivity(getContext(), PatrolManageActivity.class);
    }

    private void openAreaManager() {
        ModuleInfo.startActivity(getContext(), AreaManagerActivity.class);
    }

    private void openTargetManager() {
        ModuleInfo.startActivity(getContext(), TargetManagerActivity.class);
    }

    private void openPointManager() {
        ModuleInfo.startActivity(getContext(), PointManagerActivity.class);
    }

    private void openLineManager() {
        ModuleInfo.startActivity(getContext(), LineManagerActivity.class);
    }

    private void openDailyReport() {
        ModuleInfo.startActivity(getContext(), PatrolDailyActivity.class);
    }

    @Override
    public void initView() {
        progressBar = progressLayout.findViewById(R.id.circleProgressBar);
        progressBar.setLabel("今日任务");
        progressBar.setEnabled(false);
        exceptionText = progressLayout.findViewById(R.id.textView1);
        uncheckedText = progressLayout.findViewById(R.id.textView2);
        taskText = progressLayout.findViewById(R.id.textView3);

        recyclerView = progressLayout.findViewById(R.id.recyclerView);

        // Bound to data, the same list that initData fills and loadPendingCount edits in place.
        adapter = new CommonRVAdapter<ModuleInfo>(getContext(), data, R.layout.school_activity_main_item) {
            @Override
            public void convert(int position, CommonRVViewHolder holder, ModuleInfo item) {
                // Icons are loaded from drawable resource ids with a cross-fade.
                Glide.with(PatrolHomeFragment.this).load(item.getIconRes()).apply(new RequestOptions().priority(Priority.NORMAL)).transition(DrawableTransitionOptions.withCrossFade())
                        .into((ImageView) holder.getView(R.id.icon));
                holder.setText(R.id.name, item.getName());
                // The count is shown only as a badge image, not as a number; zero or negative
                // hides it.
                if (item.getCount() > 0) {
                    holder.setVisibility(R.id.countImg, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.countImg, View.GONE);
                }

                holder.setOnClickListener(v -> item.click());
            }
        };
        // Four tiles per row: three tiles fill one row, while the nine an admin sees take three
        // rows (4, 4, 1).
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sets the ring to the mean task rate as a percentage; with no tasks it is set to 0 without
     * animation, which also avoids dividing by zero.
     */
    @Override
    public void loadDateCommit() {
        showContent();
        if (taskList.size() == 0) {
            progressBar.setProgress(0, false);
        } else {
            float usedTime = 0;
            for (PatrolTaskInfo item : taskList) {
                usedTime += item.getRate();
            }
            // Example: rates 0.5 and 1.0 sum to 1.5, divided by 2 and times 100 gives 75; the int
            // cast truncates, so a mean of 0.333 shows 33.
            progressBar.setProgress((int) (usedTime / taskList.size() * 100), true);
        }
    }

    /**
     * Each label holds a number line and a caption line; spans are counted back from the end so
     * they cover the caption whatever the number widths. Example: 2 of 5 exceptions gives
     * "2/5\n异常记录", length 8, span 4 to 8.
     */
    public final void showStatistics(PatrolStatisticsInfo info) {
        SpannableStringBuilder exception = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d\n异常记录", info.getMyExceptionCount(), info.getTotalExceptionCount()));
        exception.setSpan(new RelativeSizeSpan(0.7f), exception.length() - 4, exception.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // #B3FFFFFF is white with alpha 0xB3, about 70 percent opaque.
        exception.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), exception.length() - 4, exception.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableStringBuilder unchecked = new SpannableStringBuilder(String.format(Locale.CHINA, "%d\n漏检点", info.getUncheckedPointCount()));
        // The caption here is three characters, so the offset is 3.
        unchecked.setSpan(new RelativeSizeSpan(0.7f), unchecked.length() - 3, unchecked.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        unchecked.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), unchecked.length() - 3, unchecked.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        SpannableStringBuilder tasks = new SpannableStringBuilder(String.format(Locale.CHINA, "%d/%d\n今日任务", info.getCompletedTaskCount(), info.getTotalTaskCount()));
        // Offset 5 covers the four-character caption plus the newline before it.
        tasks.setSpan(new RelativeSizeSpan(0.7f), tasks.length() - 5, tasks.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tasks.setSpan(new ForegroundColorSpan(Color.parseColor("#B3FFFFFF")), tasks.length() - 5, tasks.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        exceptionText.setText(exception);
        uncheckedText.setText(unchecked);
        taskText.setText(tasks);

        // Listeners are reattached on every call, replacing the previous ones.
        exceptionText.setOnClickListener(v -> onExceptionClick(v));
        uncheckedText.setOnClickListener(v -> onUncheckedClick(v));
        taskText.setOnClickListener(v -> onTaskClick(v));
    }

    /**
     * Missed-point label opens the same task screen as the task label.
     */
    private void onUncheckedClick(View uncheckedText) {
        if (DoubleClickUtils.isDoubleClick()) //处理重复点击
            return;
        ModuleInfo.startActivity(getContext(), PatrolActivity.class);
    }

    private void onTaskClick(View exceptionText) {
        if (DoubleClickUtils.isDoubleClick()) //处理重复点击
            return;
        ModuleInfo.startActivity(getContext(), PatrolActivity.class);
    }

    /**
     * Exception label opens the same issue screen as the exception tile.
     */
    private void onExceptionClick(View exceptionText) {
        if (DoubleClickUtils.isDoubleClick()) //处理重复点击
            return;
        ModuleInfo.startActivity(getContext(), PatrolIssueActivity.class);
    }

    /**
     * 新建
     */
    public static PatrolHomeFragment newInstance() {
        // Presenter is created with the fragment as its view; onCreate creates one too if this
        // step was skipped, as when the framework recreates the fragment through its no-arg
        // constructor.
        PatrolHomeFragment fragment = new PatrolHomeFragment();
        fragment.loadDataPresenter = new LoadDataPresenterImpl(fragment);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loadDataPresenter == null) {
            loadDataPresenter = new LoadDataPresenterImpl(this);
        }
        // Subscribed once per onCreate; the subscription goes to markDisposable like the network
        // ones.
        RxBus.get().toObservable(RxBusPostInfo.class).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<RxBusPostInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(RxBusPostInfo info) {
                // An exception thrown by a refresh is printed here instead of leaving onNext.
                try {

                    // Events tagged with this fragment's TAG or the point screen's class name
                    // reload tasks and statistics; events from the hidden problem list recount the
                    // badge. Only the ACTION_REFRESH action is acted on.
                    if (TAG.equalsIgnoreCase(info.tag) || PatrolPointActivity.class.getSimpleName().equalsIgnoreCase(info.tag)) {
                        if ("ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                            // Cleared before refresh because addItem appends; otherwise old tasks
                            // would be averaged with the new ones.
                            taskList.clear();
                            loadDataPresenter.refresh(schoolId, userId);
                            loadStatistics();
                        }
                    } else if (HiddenProblemListFragment.class.getSimpleName().equalsIgnoreCase(info.tag)) {
                        if ("ACTION_REFRESH".equalsIgnoreCase(info.action)) {
                            loadPendingCount();
                            // Also asks the shared school service to refresh its count.
                            ServiceLocator.instance.schoolService.refreshEduCount();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void showError(String msg) {
        // Errors appear as a short snackbar anchored on the grid.
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    /**
     * Adds the first request's total and returns whether the user holds admin-patrol;
     * loadPendingCount's takeWhile uses the result to decide whether the second request runs.
     */
    private Boolean addPendingTotal(Result resp) throws Exception {
        pendingCount += resp.getTotal();
        return permissions.contains("admin-patrol");
    }

    /**
     * The flag is ignored; this only runs when takeWhile passed true on. Its total is added in
     * loadPendingCount's onNext.
     */
    private Observable<Result<ArrayList<ExceptionInfo>>> requestUnallocatedExceptions(Boolean v) throws Exception {
        return RetrofitClient.getInstance().create(SchoolApiService.class).patrolExceptions(schoolId, userId, "2", filter, "unallocated", 1, 1);
    }
}
