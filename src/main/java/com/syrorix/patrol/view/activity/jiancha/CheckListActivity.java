/*
 * Lists the current user's patrol records for the day picked on a calendar and marks the days on
 * the visible calendar page that have records. Picking a date stores it and reloads both the day
 * list and the markers, while a state change of the calendar reloads only the markers. Tapping a
 * record opens CheckActivity with the point's QR code and the record itself, which makes that
 * screen read-only. A PatrolInfo with an empty id is the "no records" placeholder row, and an
 * RxBus event tagged for this page with ACTION_REFRESH reloads the day list.
 */
package com.syrorix.patrol.view.activity.jiancha;

import com.annimon.stream.Stream;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.patrol.R;
import com.syrorix.patrol.core.activity.AppBaseActivity;
import com.syrorix.patrol.core.api.PatrolApiService;
import com.syrorix.patrol.core.model.Extra;
import com.syrorix.patrol.core.model.PatrolInfo;
import com.syrorix.patrol.core.model.RxBusPostInfo;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.DoubleClickUtils;
import com.necer.calendar.BaseCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.painter.InnerPainter;

public class CheckListActivity extends AppBaseActivity<PatrolInfo> {
    public PmsCalendar nCalendar;
    public TextView monthText;
    /**
     * Starts at today and is replaced on each calendar change; both loaders do nothing while it is
     * null.
     */
    public LocalDate localDate = LocalDate.now();

    /**
     * A change of calendar state changes the visible page's dates, so only the markers are
     * reloaded.
     */
    private void onCalendarStateChanged(CalendarState state) {
        loadPoints();
    }

    private void initCalendarView() {
        nCalendar.setOnCalendarStateChangedListener(this::onCalendarStateChanged);
        nCalendar.setOnCalendarChangedListener(this::onCalendarChanged);
    }

    @Override
    public void initView() {
        toolbar.setBackgroundResource(R.color.patrol_textColor_sign_history_SubTitle);
        toolbar.setTranslationZ(0);
        // setStatusBarColor exists only from Lollipop on; older versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Opaque, colored status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.patrol_textColor_sign_history_SubTitle));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        nCalendar = findViewById(R.id.ncalendar);
        monthText = findViewById(R.id.show_month_view);
        initCalendarView();

        mAdapter = new CommonRVAdapter<PatrolInfo>(this, data, R.layout.patrol_activity_check_list_item) {

            @Override
            public void convert(int position, CommonRVViewHolder holder, PatrolInfo item) {
                // Placeholder row: the message layout is shown and the click handler removed so it
                // cannot open CheckActivity.
                if (TextUtils.isEmpty(item.getId())) {//无记录
                    holder.setVisibility(R.id.msgLayout, View.VISIBLE);
                    holder.setVisibility(R.id.materialCardView, View.GONE);
                    holder.setOnClickListener(null);
                } else {//有记录
                    holder.setVisibility(R.id.msgLayout, View.GONE);
                    holder.setVisibility(R.id.materialCardView, View.VISIBLE);

                    holder.setText(R.id.pointName, item.getPoint().getName());

                    holder.setText(R.id.time, DateFormat.format("yyyy-MM-dd HH:mm:ss", item.getCreateTime()));
                    // Any exception entry tags the record abnormal; an empty list tags it normal.
                    if (item.getExceptions().size() > 0) {
                        holder.setText(R.id.tag, "异常");
                        holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_ycs);
                    } else {
                        holder.setText(R.id.tag, "正常");
                        holder.setBackgroundRes(R.id.tag, R.drawable.patrol_ic_icon_jxz);
                    }
                    holder.setOnClickListener(v -> openCheck(item, v));
                }
            }

            // Passes the record as "data", which puts CheckActivity into its read-only, deletable
            // mode.
            private void openCheck(PatrolInfo item, View v) {
                if (DoubleClickUtils.isDoubleClick()) {
                    return;
                }
                CheckListActivity.this.startActivityEx(CheckActivity.class,
                        new Extra("qrCode", item.getPoint().getQrCode()),
                        new Extra("data", item));
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Queries the half-open day range from midnight of localDate to midnight of the next day; for
     * day D the bounds are D 00:00:00 and D+1 00:00:00, and Calendar.add handles month and year
     * rollover.
     */
    public void loadData() {
        if (localDate == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(localDate.toDate());
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        String endTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();

        RetrofitClient.getInstance().create(PatrolApiService.class).patrolList(userId, startTime, endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<PatrolInfo>>>() {
            @Override
            public void onError(@NonNull Throwable e) {
                // A failed load replaces the list with the single placeholder row.
                loadingProgressDismiss();
                mAdapter.clear();
                mAdapter.add(new PatrolInfo());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                markDisposable(d);
                showLoadingProgress();
            }

            @Override
            public void onNext(@NonNull Result<ArrayList<PatrolInfo>> result) {
                // The list is cleared first so each load replaces the previous day's rows. A
                // non-200 reply shows the placeholder, while a 200 with an empty list shows no
                // rows.
                mAdapter.clear();
                if (result.getRet() == 200) {
                    for (PatrolInfo patrolInfo : result.getData()) {
                        mAdapter.add(patrolInfo);
                    }
                } else {
                    PatrolInfo patrolInfo = new PatrolInfo();
                    mAdapter.add(patrolInfo);
                }
            }

            @Override
            public void onComplete() {
                // On success the progress dialog is dismissed here rather than in onNext.
                loadingProgressDismiss();
            }
        });
    }

    /**
     * Builds the range from the first date of the current calendar page at 00:00:00 to the last at
     * 23:59:59, falling back to now when the page has no dates. Each returned Date is formatted as
     * yyyy-MM-dd and handed to the painter as a marked day.
     */
    public void loadPoints() {
        if (localDate == null) {
            return;
        }
        //获取当前页日期范围
        Stream<LocalDate> pageDates = Stream.of(nCalendar.getCurrPagerDateList());
        String startTime = DateFormat.format("yyyy-MM-dd 00:00:00", pageDates.map(LocalDate::toDate).findFirst().orElse(new Date())).toString();
        String endTime = DateFormat.format("yyyy-MM-dd 23:59:59", pageDates.map(LocalDate::toDate).findLast().orElse(new Date())).toString();

        RetrofitClient.getInstance().create(PatrolApiService.class).patrolPoints(organizationId, userId, startTime, endTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<ArrayList<Date>>>() {
            @Override
            public void onError(@NonNull Throwable e) {
                // Failures are only logged; the markers already shown stay unchanged.
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                markDisposable(d);
            }

            @Override
            public void onNext(@NonNull Result<ArrayList<Date>> result) {
                // The cast assumes the calendar draws with an InnerPainter.
                InnerPainter painter = (InnerPainter) nCalendar.getCalendarPainter();
                List<String> list = Stream.of(result.getData()).map(d -> DateFormat.format("yyyy-MM-dd", d).toString()).toList();
                painter.setPointList(list);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.patrol_activity_check_list);
        setTitle("巡检记录");
        // Unlike CheckActivity, initData runs before initView here.
        initData();
        initView();

        RxBus.get()
                .toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        markDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Events for other pages are ignored, and only the refresh action
                            // reloads the day list, not the markers.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)) {//消息是本页面的
                                if ("ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {//需要刷新
                                    loadData();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior type) {
        // The parameter shadows the field, so the field is set explicitly before the loaders read
        // it.
        this.localDate = localDate;
        loadData();
        loadPoints();
        // Year and zero-padded month of the picked date, so month 3 is shown as 03.
        monthText.setText(String.format(Locale.CHINA, "%d年%02d月", localDate.getYear(), localDate.getMonthOfYear()));
    }
}
