/*
 * Shows the patrol tasks for the uid and pointId passed in, for one day picked on a calendar.
 * initView styles the bars and builds the list adapter. initData reads uid, pointId, uname and a
 * joda LocalDate from the launching intent, then after 100 ms attaches the calendar listener and
 * jumps to that date. Each calendar change stores the picked day in localDate, calls loadData and
 * updates the month label. loadData fetches that day's tasks on an IO thread and refills the
 * adapter on the main thread, adding a single empty PatrolTaskInfo as a "no data" row when the
 * request fails. Rows show each task's target, time window, remark, status or progress and group
 * members, and a tap opens PatrolLineActivity.
 */
package com.syrorix.patrol.view.activity.tongji;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.PatrolTaskInfo;
import com.syrorix.patrol.core.util.AppUtil;
import com.syrorix.pms.core.view.NameImageView;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.patrol.view.activity.jinrirenwu.PatrolLineActivity;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;


public class PatrolDailyTaskActivity extends AppBaseActivity {

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        uid = intent.getStringExtra("uid");
        pointId = intent.getStringExtra("pointId");
        uname = intent.getStringExtra("uname");
        setTitle(uname);

        // The caller must pass a joda LocalDate under "date"; jumpToDate calls toDate on it
        // without a null check.
        LocalDate date = (LocalDate) intent.getSerializableExtra("date");

        // The jump is posted to the calendar view with a delay instead of being run directly. No
        // task list is loaded until the calendar listener fires, even though localDate already
        // holds today.
        nCalendar.postDelayed(() -> jumpToDate(date), 100);


    }


    /**
     * 设置日历监听并跳转到指定日期，任务列表在日历的OnCalendarChangedListener中加载
     *
     * @param localDate joda LocalDate
     */
    private void jumpToDate(LocalDate localDate) {
        // The listener is installed before jumpDate, so the change caused by the jump reaches
        // loadData and the month label.
        initCalendarView();
        String dateStr = DateFormat.format("yyyy-MM-dd", localDate.toDate()).toString();
        nCalendar.jumpDate(dateStr);
    }


    @Override
    public void initView() {

        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }


        recyclerView = findViewById(R.id.recyclerView);
        nCalendar = findViewById(R.id.ncalendar);
        monthText = findViewById(R.id.show_month_view);
        // The adapter is bound to the inherited data list, which loadData refills through
        // mAdapter.clear and mAdapter.add.
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_history_item) {
            @Override
            public void convert(int position, final CommonRVViewHolder holder, final PatrolTaskInfo item) {
                // A task with an empty id is the placeholder added by loadData. It shows the
                // message layout, hides the card and drops the click listener, so a recycled
                // holder does not keep a previous task's click handler.
                if (TextUtils.isEmpty(item.getId())) {
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    holder.setOnClickListener(null);
                } else {
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);
                    // The target text is chosen in this order: the line name with the route icon;
                    // otherwise the point names joined by commas with the point icon and
                    // highlighted through the filter; otherwise the target is hidden.
                    if (!TextUtils.isEmpty(item.getLineName())) {
                        holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjlx);
                        holder.setVisibility(R.id.target, View.VISIBLE);
                        holder.setText(R.id.target, item.getLineName());
                    } else if (item.getPoints() != null && item.getPoints().size() > 0) {
                        holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjd);
                        holder.setVisibility(R.id.target, View.VISIBLE);

                        String str = "";
                        for (PatrolTaskInfo.Point point : item.getPoints()) {
                            str += point.getName() + ",";
                        }
                        if (!TextUtils.isEmpty(str)) {
                            // Removes the trailing comma. For example, points A and B build "A,B,"
                            // and end up as "A,B".
                            str = str.substring(0, str.length() - 1);
                        }
                        holder.setText(R.id.target, AppUtil.getCharSequenceStr(PatrolDailyTaskActivity.this, str, PatrolDailyTaskActivity.this.filter));
                    } else {
                        holder.setVisibility(R.id.target, View.GONE);
                    }
                    holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", item.getStartTime()), DateFormat.format("HH:mm", item.getEndTime())));
                    if (TextUtils.isEmpty(item.getRemark())) {
                        holder.setVisibility(R.id.remark, View.GONE);
                    } else {
                        holder.setVisibility(R.id.remark, View.VISIBLE);
                        holder.setText(R.id.remark, item.getRemark());
                    }

                    // Times are compared as HHmm numbers: 09:30 becomes 930 and 14:05 becomes
                    // 1405, so numeric order follows clock order within one day. The date is
                    // ignored, which is why the branches below also check that the selected day is
                    // today.
                    long today = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
                    long start = Long.parseLong(DateFormat.format("HHmm", item.getStartTime()).toString());
                    long end = Long.parseLong(DateFormat.format("HHmm", item.getEndTime()).toString());

                    // The progress bar and count are hidden and the status is shown first, because
                    // holders are recycled and a previous row may have switched them.
                    holder.setVisibility(R.id.progressBar, View.GONE);
                    holder.setVisibility(R.id.countTv, View.GONE);
                    holder.setVisibility(R.id.status, View.VISIBLE);
                    // The status is chosen in this order. A rate of exactly 1.0 shows done.
                    // Otherwise, on today before the start time, it shows not started. On today up
                    // to and including the end time, it shows a progress bar: a rate of 0.4 gives
                    // 40. Otherwise any rate below 1.0 shows overtime, and anything left hides the
                    // status.
                    if (item.getRate() == 1.0f) {
                        holder.setText(R.id.status, "已完成");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                    } else if (LocalDate.now().isEqual(PatrolDailyTaskActivity.this.localDate) && today < start) {
                        // 未开始
                        holder.setText(R.id.status, "未开始");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                    } else if (LocalDate.now().isEqual(PatrolDailyTaskActivity.this.localDate) && today <= end) {
                        // 进度条
                        holder.setVisibility(R.id.progressBar, View.VISIBLE);
                        holder.setVisibility(R.id.countTv, View.VISIBLE);
                        holder.setVisibility(R.id.status, View.GONE);

                        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressBar);
                        progressBar.setProgress((int) (item.getRate() * 100));
                        holder.setText(R.id.countTv, getCountText(item));
                    } else if (item.getRate() < 1.0f) {
                        // 已超时
                        holder.setText(R.id.status, "已超时");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ycs);
                    } else {
                        holder.setText(R.id.status, "");
                        holder.setVisibility(R.id.status, View.GONE);
                    }

                    RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                    // Only "group" tasks, matched without regard to case, that have at least one
                    // user get the horizontal avatar list; for group tasks getUsers must not be
                    // null. Other tasks detach the nested adapter, so recycled rows show no stale
                    // users.
                    if ("group".equalsIgnoreCase(item.getAllocateType()) && item.getUsers().size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // A new nested adapter is built on every bind, using the task's own user
                        // list.
                        CommonRVAdapter adapter1 = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolDailyTaskActivity.this, item.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {
                            @Override
                            public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo.User item) {

                                NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                                imageView.setText(item.getName());
                                imageView.setPhotoUrl(item.getPhotoUrl());
                                holder.setText(R.id.textView1, item.getName());

                            }
                        };
                        recyclerView.setLayoutManager(new LinearLayoutManager(PatrolDailyTaskActivity.this, RecyclerView.HORIZONTAL, false));
                        recyclerView.setAdapter(adapter1);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        recyclerView.setAdapter(null);
                    }


                    holder.setOnClickListener(view -> {
                        if (DoubleClickUtils.isDoubleClick()) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setClass(PatrolDailyTaskActivity.this, PatrolLineActivity.class);
                        // Passes this activity's TAG and the task id to PatrolLineActivity.
                        intent.putExtra("TAG", PatrolDailyTaskActivity.this.TAG);
                        intent.putExtra("id", item.getId());
                        PatrolDailyTaskActivity.this.startActivity(intent);
                    });
                }


            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * 设置进度条文字
     *
     * @param item PatrolTaskInfo
     * @return CharSequence
     */
    private CharSequence getCountText(PatrolTaskInfo item) {
        // The count text must contain "/". The part before it, for example "3" in "3/10", is
        // enlarged 1.2 times and tinted; without a slash, indexOf returns -1 and setSpan rejects
        // the range.
        SpannableStringBuilder text = new SpannableStringBuilder(item.getPointCountText());
        text.setSpan(new RelativeSizeSpan(1.2f), 0, text.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.patrol_textColor_sign_history_SubTitle)), 0, text.toString().indexOf("/"), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return text;
    }


    private void initCalendarView() {
        // The lambda's localDate parameter shadows the field, so the field is set through the
        // explicit outer reference. A month of 3 is written as "03" in the label.
        nCalendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, pmsCalendarChangeStatus) -> {
            PatrolDailyTaskActivity.this.localDate = localDate;
            loadData();
            monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
        });
    }

    public void loadData() {
        // Returns without a request when no day is set.
        if (localDate == null) {
            return;
        }
        // The Calendar starts from now with only year, month and day replaced. The format strings
        // hard-code 00:00:00 and 23:59:59, so the request covers the whole selected day. The month
        // is reduced by 1 because Calendar months start at 0 and joda months start at 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, localDate.getYear());
        calendar.set(Calendar.MONTH, localDate.getMonthOfYear() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, localDate.getDayOfMonth());

        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        String endTime = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        PatrolApiService patrolApiService = RetrofitClient.getInstance().create(PatrolApiService.class);
        // organizationId is inherited from the base activity and is sent along with uid and
        // pointId.
        patrolApiService.patrolTasksByUserId(organizationId, uid, pointId, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        // The loading indicator shown here is dismissed in either onError or
                        // onComplete.
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> result) {
                        // The list is cleared first so a new day never mixes with the old one.
                        // Return code 200 adds every task, and an empty list leaves no rows. Any
                        // other code adds one placeholder row.
                        mAdapter.clear();
                        if (result.getRet() == 200) {
                            for (PatrolTaskInfo info : result.getData()) {
                                mAdapter.add(info);
                            }
                        } else {
                            mAdapter.add(new PatrolTaskInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mAdapter.clear();
                        // A failed request also ends as a single placeholder row, which the
                        // adapter renders as the message layout.
                        mAdapter.add(new PatrolTaskInfo());
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }
                });
    }


    /**
     * Holds the selected day. The adapter reads it to decide whether the time-of-day status checks
     * apply, so it must match the day whose tasks are loaded.
     */
    public LocalDate localDate = LocalDate.now();
    public String uid;
    public String uname;
    public String pointId;
    public PmsCalendar nCalendar;
    public RecyclerView recyclerView;
    public TextView monthText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_patrol_history);
        setTitle("巡检记录");
        // initView runs before initData, because initData posts to nCalendar, which initView looks
        // up.
        initView();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the stay from the inherited activityStartTime to now, both formatted as
        // "yyyy-MM-dd HH:mm:ss", each time the activity stops.
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检", "巡检记录", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString(
                "yyyy-MM-dd HH:mm:ss"));
    }
}
