/*
 * Lists one day's patrol tasks for a point, or for a user id when one is passed, under a calendar
 * that switches the day. initView creates the views and adapter, and initData then reads the
 * extras and, 100 ms later, binds the calendar listener and jumps to the passed date. Each
 * calendar change sets date, calls loadData and updates the month label. loadData is called only
 * from that listener, and it replaces the adapter contents with the tasks between 00:00:00 and
 * 23:59:59 of that day. An empty PatrolTaskInfo acts as a placeholder row that shows the message
 * layout.
 */
package com.syrorix.pms.view.activity.patrol;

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
import com.syrorix.pms.view.activity.patrol.patrol.PatrolPointActivity;
import com.syrorix.util.DoubleClickUtils;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDate;

import com.necer.enumeration.DateChangeBehavior;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class PatrolDailyTaskActivity extends SchoolBaseActivity {


    public RecyclerView recyclerView;
    public PmsCalendar calendar;
    public TextView monthView;
    public String uid;
    public String pointId;
    /**
     * Defaults to today and is replaced on every calendar change. loadData does nothing while this
     * is null.
     */
    public LocalDate date = new LocalDate();
    /**
     * Holds only the newest load, so choosing another day cancels a request that is still running.
     */
    private Disposable loadDisposable;

    private void onDateSelected(BaseCalendar baseCalendar, int i, int i1, LocalDate localDate, DateChangeBehavior calendarDate) {
        this.date = localDate;
        loadData();
        // The label shows the year and a zero-padded month, so month 3 becomes "03". The day-level
        // arguments from the callback are ignored.
        monthView.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }


    private void jumpToDate(LocalDate time) {
        // The listener is attached only here, just before the jump. Every day change, including
        // any the jump triggers, goes through onDateSelected.
        bindCalendarListener();
        // jumpDate receives the date as a "yyyy-MM-dd" string.
        calendar.jumpDate(DateFormat.format("yyyy-MM-dd", time.toDate()).toString());
    }

    public final void bindCalendarListener() {
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, calendarDate) -> onDateSelected(baseCalendar, year, month, localDate, calendarDate));
    }


    @Override
    public void initData() {
        super.initData();
        uid = getIntent().getStringExtra("uid");
        pointId = getIntent().getStringExtra("pointId");
        setTitle(getIntent().getStringExtra("uname"));
        LocalDate time = (LocalDate) getIntent().getSerializableExtra("date");
        // The jump is posted with a 100 ms delay through the calendar view, so it runs after
        // onCreate has finished. It needs calendar, which initView sets.
        calendar.postDelayed(() -> jumpToDate(time), 100);
    }

    @Override
    public void initView() {
        toolbar.setBackgroundResource(R.color.pms_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        toolbar.setNavigationIcon(R.drawable.classm_nev_back);
        titleTv.setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.pms_textColor_sign_history_SubTitle));
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        // These lookups must happen before initData, which uses calendar.
        recyclerView = findViewById(R.id.recyclerView);
        calendar = findViewById(R.id.ncalendar);
        monthView = findViewById(R.id.show_month_view);

        // mAdapter and data are not declared here, so they come from the base class. Each row
        // shows a placeholder message or a task card.
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_history_item) {

            private void onItemClick(PatrolTaskInfo patrolTaskInfo, View view) {
                if (DoubleClickUtils.isDoubleClick()) return;
                Intent intent = new Intent();
                intent.setClass(PatrolDailyTaskActivity.this, PatrolPointActivity.class);
                // Passes this activity's TAG value along to PatrolPointActivity.
                intent.putExtra("TAG", PatrolDailyTaskActivity.this.TAG);
                intent.putExtra("data", patrolTaskInfo);
                startActivity(intent);
            }

            @Override
            public void convert(int i, CommonRVViewHolder holder, PatrolTaskInfo item) {
                // an item without id stands for the "no data" message
                if (TextUtils.isEmpty(item.getId())) {
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    // Clears any click listener left by a recycled task row, so the placeholder
                    // cannot be clicked.
                    holder.setOnClickListener(null);
                } else {
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);
                    TaskProgressBar taskProgressBar = (TaskProgressBar) holder.getView(R.id.taskProgressBar);
                    // rate is a fraction from 0 to 1, and the bar takes a percentage, so 0.35
                    // becomes 35.
                    taskProgressBar.setProgress((int) (item.getRate() * 100), true);
                    // The target label prefers the line name, then falls back to the first point's
                    // name, and is hidden when neither exists.
                    if (!TextUtils.isEmpty(item.getLineName())) {
                        holder.setVisibility(R.id.target, View.VISIBLE);
                        holder.setText(R.id.target, item.getLineName());
                    } else if (item.getPoints() != null && item.getPoints().size() > 0) {
                        holder.setVisibility(R.id.target, View.VISIBLE);
                        holder.setText(R.id.target, item.getPoints().get(0).getName());
                    } else {
                        holder.setVisibility(R.id.target, View.GONE);
                    }


                    // Shows the start and end times as "HH:mm - HH:mm", for example "08:00 -
                    // 09:30".
                    holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", item.getStartTime()), DateFormat.format("HH:mm", item.getEndTime())));

                    if (TextUtils.isEmpty(item.getRemark())) {
                        holder.setVisibility(R.id.remark, View.GONE);
                    } else {
                        holder.setVisibility(R.id.remark, View.VISIBLE);
                        holder.setText(R.id.remark, item.getRemark());
                    }


                    // A rate of exactly 0 means not started, a rate between 0 and 1 means started,
                    // and exactly 1 means done. A rate outside 0..1 sets no label, so a recycled
                    // holder keeps its earlier status.
                    if (item.getRate() == 0) {
                        holder.setText(R.id.status, "未开始");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                    } else if (item.getRate() > 0 && item.getRate() < 1) {
                        holder.setText(R.id.status, "已开始");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_yks);
                    } else if (item.getRate() == 1) {
                        holder.setText(R.id.status, "已完成");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                    }


                    RecyclerView userList = (RecyclerView) holder.getView(R.id.recyclerView);
                    // Builds a horizontal list of assigned users with a new adapter on every bind.
                    // Setting the adapter to null when the list is empty drops rows left from a
                    // recycled holder.
                    if (item.getUsers().size() > 0) {
                        userList.setVisibility(View.VISIBLE);
                        CommonRVAdapter commonRVAdapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolDailyTaskActivity.this, item.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                            @Override
                            public void convert(int i, CommonRVViewHolder holder, PatrolTaskInfo.User item) {

                                NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                                imageView.setText(item.getName());
                                imageView.setPhotoUrl(item.getPhotoUrl());
                                holder.setText(R.id.textView1, item.getName());
                            }
                        };
                        userList.setLayoutManager(new LinearLayoutManager(PatrolDailyTaskActivity.this, RecyclerView.HORIZONTAL, false));
                        userList.setAdapter(commonRVAdapter);
                    } else {
                        userList.setVisibility(View.GONE);
                        userList.setAdapter(null);
                    }

                    // Tapping anywhere on the card opens the task's point details.
                    holder.setOnClickListener((View view) -> this.onItemClick(item, view));

                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    public void loadData() {
        if (date == null) return;
        // Only the date fields matter, because the format patterns write the times as literals.
        // Calendar resolves all three set calls together at getTime, so today being the 31st does
        // not spill into the next month when month and day are changed.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, date.getYear());
        // Joda months run from 1 to 12, while Calendar.MONTH runs from 0 to 11.
        calendar.set(Calendar.MONTH, date.getMonthOfYear() - 1);
        calendar.set(Calendar.DATE, date.getDayOfMonth());
        String dateStart = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        // For a chosen day the range is "yyyy-MM-dd 00:00:00" to "yyyy-MM-dd 23:59:59" of that
        // same day.
        String dateEnd = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();


        RetrofitClient.getInstance().create(SchoolApiService.class).patrolTasksByUserId(null, uid, pointId, dateStart, dateEnd)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposing the previous load stops an older, slower response from overwriting the
                // list for the newly chosen day.
                if (loadDisposable != null && !loadDisposable.isDisposed()) {
                    loadDisposable.dispose();
                }
                loadDisposable = d;
                markDisposable(d);
                showLoadingProgress();
            }

            @Override
            public void onNext(Result<ArrayList<PatrolTaskInfo>> value) {
                // A 200 response with an empty list leaves the adapter empty with no placeholder.
                // Any other code adds the placeholder, which convert shows as the message.
                mAdapter.clear();
                if (value.getRet() == 200) {
                    for (PatrolTaskInfo item : value.getData()) {
                        mAdapter.add(item);
                    }
                } else {
                    mAdapter.add(new PatrolTaskInfo());
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the placeholder is shown along with the text from
                // ExceptionHandler.handle.
                loadingProgressDismiss();
                mAdapter.clear();
                mAdapter.add(new PatrolTaskInfo());
                showError(ExceptionHandler.handle(e));
            }

            @Override
            public void onComplete() {
                // Progress is dismissed here rather than in onNext, so it stays up until the
                // stream ends.
                loadingProgressDismiss();
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_history);

        // initData later replaces this title with the "uname" extra.
        setTitle("巡检记录");
        initView();
        initData();
    }

}
