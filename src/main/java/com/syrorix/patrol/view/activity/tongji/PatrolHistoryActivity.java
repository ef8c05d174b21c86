/*
 * Shows the current user's patrol tasks for one day picked on a calendar, with a status badge or
 * progress bar on each task. A calendar change stores the day in localDate, reloads the list and
 * relabels the month. loadData asks the API for tasks from that day's midnight to the next
 * midnight and replaces the adapter's rows on the main thread. A counter tags each request so only
 * the newest response touches the list. On failure or a non-200 code, one empty PatrolTaskInfo is
 * added, which the row binder draws as a message panel instead of a task card.
 */
package com.syrorix.patrol.view.activity.tongji;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import com.necer.enumeration.DateChangeBehavior;

public class PatrolHistoryActivity extends AppBaseActivity<PatrolTaskInfo> {
    /**
     * Selected day, starting as today. The status logic in convert compares it with today, so "not
     * started" and the progress bar can only appear while today is selected.
     */
    public LocalDate localDate = LocalDate.now();
    /**
     * Incremented by each loadData call. A response whose captured number no longer matches
     * belongs to an earlier date, and it is dropped so a slow old request cannot overwrite the
     * list of the day picked later.
     */
    private int loadSeq;
    public PmsCalendar nCalendar;
    public TextView monthText;

    /**
     * The year and month arguments go unused because the LocalDate carries both. The field is set
     * before loadData, which reads it. The label pads the month to two digits, so month 3 prints
     * as 03.
     */
    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior changeType) {
        this.localDate = localDate;
        loadData();
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }

    // "completed/total" with the completed part enlarged and colored
    private CharSequence getCountText(PatrolTaskInfo patrolTaskInfo) {

        // The count text must contain a slash. Both spans cover only the characters before the
        // first slash, so "3/10" enlarges and colors just "3".
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(patrolTaskInfo.getPointCountText());
        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.2f), 0, spannableStringBuilder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.patrol_textColor_sign_history_SubTitle)), 0, spannableStringBuilder.toString().indexOf("/"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    private void initCalendarView() {

        // Every date change on the calendar goes through onCalendarChanged.
        nCalendar.setOnCalendarChangedListener(this::onCalendarChanged);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initView() {
        // Zero translationZ removes the toolbar's elevation shadow, so it blends with the status
        // bar colored below.
        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Status bar takes the toolbar color
            Window window = getWindow();

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        nCalendar = findViewById(R.id.ncalendar);
        monthText = findViewById(R.id.show_month_view);
        initCalendarView();
        // The adapter is bound to the base class's data list and stored in the inherited mAdapter,
        // which loadData fills.
        mAdapter = new CommonRVAdapter<PatrolTaskInfo>(this, data, R.layout.patrol_activity_patrol_history_item) {

            private void onHistoryItemClick(final PatrolTaskInfo patrolTaskInfo, View view) {
                // A rapid second tap is ignored, so the task screen is not opened twice.
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(PatrolHistoryActivity.this, PatrolLineActivity.class);
                // Sends this screen's TAG and the task id as extras.
                intent.putExtra("TAG", PatrolHistoryActivity.this.TAG);
                intent.putExtra("id", patrolTaskInfo.getId());
                startActivity(intent);
            }

            @Override
            public void convert(int position, CommonRVViewHolder holder, final PatrolTaskInfo patrolTaskInfo) {
                // An empty task is the placeholder for a failed load
                if (TextUtils.isEmpty(patrolTaskInfo.getId())) {
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    // A recycled holder may still carry a real task's listener, so it is cleared
                    // to keep the placeholder untappable.
                    holder.setOnClickListener(null);
                    return;
                } else {
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);
                }

                // A line name takes priority. Otherwise the point names are joined with commas, so
                // points A and B give "A,B," trimmed to "A,B". With neither, the label is hidden.
                if (!TextUtils.isEmpty(patrolTaskInfo.getLineName())) {
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjlx);
                    holder.setVisibility(R.id.target, View.VISIBLE);
                    holder.setText(R.id.target, patrolTaskInfo.getLineName());
                } else if (patrolTaskInfo.getPoints() != null && patrolTaskInfo.getPoints().size() > 0) {
                    holder.setImageResource(R.id.imageView, R.drawable.patrol_icon_xjd);
                    holder.setVisibility(R.id.target, View.VISIBLE);
                    String ptStr = "";
                    for (PatrolTaskInfo.Point pt : patrolTaskInfo.getPoints()) {
                        ptStr += pt.getName() + ",";
                    }
                    if (!TextUtils.isEmpty(ptStr)) {
                        ptStr = ptStr.substring(0, ptStr.length() - 1);
                    }
                    // Only the point-name text goes through AppUtil with the activity's filter;
                    // the line name is set as is.
                    holder.setText(R.id.target, AppUtil.getCharSequenceStr(PatrolHistoryActivity.this, ptStr, PatrolHistoryActivity.this.filter));
                } else {
                    holder.setVisibility(R.id.target, View.GONE);
                }


                holder.setText(R.id.time, String.format(Locale.CHINA, "%s - %s", DateFormat.format("HH:mm", patrolTaskInfo.getStartTime()), DateFormat.format("HH:mm", patrolTaskInfo.getEndTime())));
                if (TextUtils.isEmpty(patrolTaskInfo.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                    holder.setText(R.id.remark, patrolTaskInfo.getRemark());

                }


                // Times become HHmm numbers, so 09:30 is 930 and 18:05 is 1805, and plain numeric
                // comparison orders times within a day. The date part is ignored.
                long startHour = Long.parseLong(DateFormat.format("HHmm", patrolTaskInfo.getStartTime()).toString());
                long endHour = Long.parseLong(DateFormat.format("HHmm", patrolTaskInfo.getEndTime()).toString());
                long nowHour = Long.parseLong(DateFormat.format("HHmm", new Date()).toString());
                // Holders are reused, so the default visibility is reset on every bind before a
                // branch changes it.
                holder.setVisibility(R.id.progressBar, View.GONE);
                holder.setVisibility(R.id.countTv, View.GONE);
                holder.setVisibility(R.id.status, View.VISIBLE);
                // The branches are checked in order: exactly complete; today before the start;
                // today up to and including the end, which shows progress; otherwise the task is
                // timed out. Any past day with a rate below 1.0 lands on "timed out" whatever the
                // time.
                if (patrolTaskInfo.getRate() == 1.0f) {
                    holder.setText(R.id.status, "已完成");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ywc);
                } else if (LocalDate.now().isEqual(localDate) && nowHour < startHour) {
                    holder.setText(R.id.status, "未开始");
                    holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_wks);
                } else if (LocalDate.now().isEqual(localDate) && nowHour <= endHour) {
                    holder.setVisibility(R.id.progressBar, View.VISIBLE);
                    holder.setVisibility(R.id.countTv, View.VISIBLE);
                    holder.setVisibility(R.id.status, View.GONE);
                    ((ProgressBar) holder.getView(R.id.progressBar)).setProgress((int) (patrolTaskInfo.getRate() * 100));
                    holder.setText(R.id.countTv, getCountText(patrolTaskInfo));

                } else {
                    if (patrolTaskInfo.getRate() < 1.0f) {
                        holder.setText(R.id.status, "已超时");
                        holder.setBackgroundRes(R.id.status, R.drawable.patrol_ic_icon_ycs);
                    } else {
                        holder.setText(R.id.status, "");
                        holder.setVisibility(R.id.status, View.GONE);
                    }
                }


                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerView);
                // The horizontal avatar row appears only for the allocate type "group", compared
                // without case. getUsers must be non-null for this check, and each bind builds a
                // fresh nested adapter.
                if ("group".equalsIgnoreCase(patrolTaskInfo.getAllocateType()) && patrolTaskInfo.getUsers().size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    CommonRVAdapter<PatrolTaskInfo.User> mAdapter = new CommonRVAdapter<PatrolTaskInfo.User>(PatrolHistoryActivity.this, patrolTaskInfo.getUsers(), R.layout.patrol_activity_patrol_userlist_item) {

                        @Override
                        public void convert(int position, CommonRVViewHolder holder, PatrolTaskInfo.User user) {
                            NameImageView imageView = (NameImageView) holder.getView(R.id.imageView);
                            imageView.setText(user.getName());
                            imageView.setPhotoUrl(user.getPhotoUrl());
                            holder.setText(R.id.textView1, user.getName());
                        }
                    };

                    recyclerView.setLayoutManager(new LinearLayoutManager(PatrolHistoryActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    recyclerView.setAdapter(mAdapter);

                } else {
                    recyclerView.setVisibility(View.GONE);
                    // Dropping the adapter stops a recycled holder from keeping another task's
                    // user list.
                    recyclerView.setAdapter(null);
                }

                // The listener is rebound on every bind so it captures this row's task.
                holder.setOnClickListener(v -> onHistoryItemClick(patrolTaskInfo, v));


            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(mAdapter);

    }

    public void loadData() {
        // Without a selected day there is nothing to query.
        if (localDate == null) {
            return;
        }
        // Query the whole selected day: [day 00:00, next day 00:00)
        Calendar end = Calendar.getInstance();
        // toDate gives the day's midnight in the default time zone, and the format writes a
        // literal 00:00:00.
        end.setTime(localDate.toDate());
        String start = DateFormat.format("yyyy-MM-dd 00:00:00", end.getTime()).toString();
        // Calendar.add rolls over month and year ends, so the 31st of a month advances to the 1st
        // of the next.
        end.add(Calendar.DATE, 1);
        String finalEnd = DateFormat.format("yyyy-MM-dd 00:00:00", end.getTime()).toString();
        PatrolApiService apiService = RetrofitClient.getInstance().create(PatrolApiService.class);
        // This request's number, compared in the callbacks against loadSeq.
        final int seq = ++loadSeq;
        apiService.patrolTasksByUserId(organizationId, userId, "", start, finalEnd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<PatrolTaskInfo>>>() {
                    @Override
                    public void onComplete() {
                        // The loading indicator is dismissed on both completion and error.
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        // Only the newest request may replace the list with the failure
                        // placeholder.
                        if (seq == loadSeq) {
                            mAdapter.clear();
                            mAdapter.add(new PatrolTaskInfo());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to markDisposable before the spinner is
                        // shown.
                        markDisposable(d);
                        showLoadingProgress();
                    }


                    @Override
                    public void onNext(Result<ArrayList<PatrolTaskInfo>> patrolTaskInfoResult) {
                        if (seq != loadSeq) {
                            return;
                        }
                        // The list is cleared on every current response, so the old day's rows
                        // never mix with the new ones.
                        mAdapter.clear();

                        // On code 200, each returned task is added. Any other code gets the single
                        // empty placeholder.
                        if (patrolTaskInfoResult.getRet() == 200) {
                            for (PatrolTaskInfo info : patrolTaskInfoResult.getData()
                            ) {
                                mAdapter.add(info);
                            }
                        } else {
                            mAdapter.add(new PatrolTaskInfo());
                        }
                    }
                });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up its views.
        setContentView(R.layout.patrol_activity_patrol_history);
        setTitle("历史任务");
        initData();
        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports how long the page was open, from the inherited activityStartTime to now, each
        // time the activity stops.
        ServiceFactory.instance.trackingService.onPageStayEvent("巡检", "历史任务", activityStartTime.toString("yyyy-MM-dd HH:mm:ss"), LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss"));
    }
}
