/*
 * Shows the user's patrol tasks for one day picked on a calendar. Each calendar change stores the
 * date, requests that day's tasks through SchoolApiService and updates the month header. Nothing
 * loads until the calendar first reports a date, because loadData returns early while selectedDate
 * is null. Each response replaces the list. A failed or non-200 response leaves one empty
 * PatrolTaskInfo, which the adapter draws as a message row instead of a task card. Task cards are
 * bound like the today list and open PatrolPointActivity when tapped.
 */
package com.syrorix.pms.view.activity.patrol.patrol;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.patrol.PatrolTaskInfo;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.pms.core.view.TaskProgressBar;
import com.syrorix.util.DoubleClickUtils;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDate;

import io.reactivex.schedulers.Schedulers;
import com.necer.enumeration.DateChangeBehavior;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * 历史巡检任务
 */
public class PatrolHistoryActivity extends SchoolBaseActivity {

    /**
     * Views found in initView; null until it runs.
     */
    public TextView monthView;
    public RecyclerView recyclerView;
    public PmsCalendar calendar;

    /**
     * Null until the first calendar change; loadData builds its query range from it.
     */
    public LocalDate selectedDate = null;

    /**
     * The latest load request, kept so a new date can cancel one still in flight.
     */
    private Disposable loadDisposable;

    /**
     * The date is stored before loadData reads it; the header then shows the year and zero-padded
     * month, e.g. month 3 as 03.
     */
    private void onCalendarChanged(BaseCalendar baseCalendar, int index, int currentIndex, LocalDate date, DateChangeBehavior currentDate) {

        this.selectedDate = date;
        loadData();

        this.monthView.setText(String.format(Locale.CHINA, "%d年%02d月", date.getYear(), date.getMonthOfYear()));
    }

    /**
     * Routes the calendar's change events into onCalendarChanged; must run after initView has
     * found the calendar view.
     */
    public final void bindCalendarListener() {
        calendar.setOnCalendarChangedListener((baseCalendar, index, currentIndex, localDate, currentDate)
                -> onCalendarChanged(baseCalendar, index, currentIndex, localDate, currentDate));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // Gives the toolbar a white title and a back icon; the block below gives the status bar
        // the same color on API 21 and up, where setStatusBarColor exists.
        toolbar.setBackgroundResource(R.color.pms_textColor_sign_history_SubTitle);
        this.toolbar.setTranslationZ(0);
        toolbar.setNavigationIcon(R.drawable.classm_nev_back);
        titleTv.setTextColor(Color.WHITE);
        //当前屏幕的状态栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent status flag must be cleared and system bar background drawing
            // enabled, or setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.pms_textColor_sign_history_SubTitle));
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        calendar = (PmsCalendar) findViewById(R.id.ncalendar);
        monthView = (TextView) findViewById(R.id.show_month_view);

        bindCalendarListener();

        // Binds rows the same way as the today list, plus a placeholder case for a task with no
        // id.
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(PatrolHistoryActivity.this, data, R.layout.patrol_activity_patrol_history_item) {

            private void openPointDetail(PatrolTaskInfo viewBean, View view) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }

                final Intent intent = new Intent();
                intent.setClass(PatrolHistoryActivity.this, PatrolPointActivity.class);//目标Activity
                intent.putExtra("TAG", PatrolHistoryActivity.this.TAG);
                intent.putExtra("data", viewBean);
                startActivity(intent);
            }

            @Override
            public void convert(int holderPosition, CommonRVViewHolder holder, PatrolTaskInfo viewData) {
                // A task without an id is the placeholder added on error or non-200 results: only
                // the message layout shows, and the click listener is removed so tapping it opens
                // nothing.
                if (TextUtils.isEmpty(viewData.getId())) {
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    holder.setOnClickListener(null);
                    return;
                } else {
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);
                }

                TaskProgressBar taskProgressBar = (TaskProgressBar) holder.getView(R.id.taskProgressBar);
                // Rate is a fraction of 1; 0.25 becomes 25 on the bar, and the cast drops any
                // remainder.
                taskProgressBar.setProgress((int) (viewData.getRate() * 100), true);
                // Label priority: route name, then the first point's name, else hidden.
                if (!TextUtils.isEmpty(viewData.getLineName())) {
                    holder.setVisibility(R.id.target, View.VISIBLE);
                    holder.setText(R.id.target, viewData.getLineName());
                } else if (viewData.getPoints() != null && viewData.getPoints().size() > 0) {
                    holder.setVisibility(R.id.target, View.VISIBLE);
                    holder.setText(R.id.target, viewData.getPoints().get(0).getName());
                } else {
                    holder.setVisibility(R.id.target, View.GONE);
                }
                holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", viewData.getStartTime()), DateFormat.format("HH:mm", viewData.getEndTime())));
                if (TextUtils.isEmpty(viewData.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, viewData.getRemark());
                }
                // Exactly 0, strictly between 0 and 1, or exactly 1 pick the three status texts
                // and backgrounds.
                if (viewData.getRate() == 0) {
                    holder.setText(R.id.status, "未开始");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                } else if (viewData.getRate() > 0 && viewData.getRate() < 1) {
                    holder.setText(R.id.status, "已开始");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_yks);
                } else if (viewData.getRate() == 1) {
                    holder.setText(R.id.status, "已完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                }

                RecyclerView userRecycler = (RecyclerView) holder.getView(R.id.recyclerView);
                // The assignee strip shows only for group tasks with users; otherwise its adapter
                // is detached so a recycled card shows no one from a previous task.
                if ("group".equalsIgnoreCase(viewData.getAllocateType()) && viewData.getUsers().size() > 0) {
                    userRecycler.setVisibility(View.VISIBLE);

                    CommonRVAdapter<PatrolTaskInfo.User> userAdapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolHistoryActivity.this, viewData.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                        @Override
                        public void convert(int holderPosition, CommonRVViewHolder holder, PatrolTaskInfo.User viewBean) {
                            NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                            imageView.setText(viewBean.getName());
                            imageView.setPhotoUrl(viewBean.getPhotoUrl());
                            holder.setText(R.id.textView1, viewBean.getName());
                        }
                    };
                    userRecycler.setLayoutManager(new LinearLayoutManager(PatrolHistoryActivity.this, RecyclerView.HORIZONTAL, false));
                    userRecycler.setAdapter(userAdapter);
                } else {
                    userRecycler.setVisibility(View.GONE);
                    userRecycler.setAdapter(null);
                }

                // Set on every bind so a recycled holder opens the task it now shows.
                holder.setOnClickListener(v -> openPointDetail(viewData, v));
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Requests the selected day's tasks as a range from midnight to 23:59:59 for this school and
     * user, with an empty third argument.
     */
    public void loadData() {
        if (selectedDate == null) return;

        // Starts from now and overwrites year, month and day; the time of day is irrelevant
        // because the patterns below print fixed times.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedDate.getYear());
        // Calendar months count from 0 while LocalDate months count from 1, so month 3 is stored
        // as 2.
        calendar.set(Calendar.MONTH, selectedDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, selectedDate.getDayOfMonth());

        // Only yyyy, MM and dd are pattern letters here, so the day's date is printed with the
        // literal times 00:00:00 and 23:59:59.
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endTime = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();

        // Subscribes on the io scheduler and delivers on the main thread, where the adapter may be
        // touched.
        RetrofitClient.getInstance().create(SchoolApiService.class).patrolTasksByUserId(schoolId, userId, "", startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the earlier request first means a slow answer for a previous
                        // date cannot overwrite the list for the new one.
                        if (loadDisposable != null && !loadDisposable.isDisposed()) {
                            loadDisposable.dispose();
                        }
                        loadDisposable = d;
                        markDisposable(d);

                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> result) {

                        // Cleared when a response arrives, so each response replaces the list.
                        // An error shows the placeholder instead.
                        mAdapter.clear();

                        // Only ret 200 counts as success; each returned task is appended in the
                        // server's order.
                        if (result.getRet() == 200) {
                            for (PatrolTaskInfo info : result.getData()) {
                                mAdapter.add(info);
                            }
                        } else {
                            // 空任务作为提示占位
                            mAdapter.add(new PatrolTaskInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The previous day's tasks give way to the placeholder under the selected
                        // date.
                        loadingProgressDismiss();
                        mAdapter.clear();
                        mAdapter.add(new PatrolTaskInfo());
                        // ExceptionHandler turns the throwable into the message passed to
                        // showError.
                        showError(ExceptionHandler.handle(e));
                    }

                    // Also reached after a non-200 result, so the loader closes either way.
                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_history);
        setTitle("历史任务");

        // initView must run first: it finds the calendar, binds its listener and creates the
        // adapter that loadData fills.
        initView();
        initData();
    }

}
