/*
 * Shows a calendar of one user's sign records and, under it, the records of the selected day. Each
 * calendar change does one of two things. If the new date is in the same month as the previous
 * selection, it redraws the list from the per-day cache dailyInfos. Otherwise it calls loadData,
 * which fetches three months of records, groups them by day, marks those days on the calendar and
 * fills the list through showDailys. Tapping a record opens SubmitRemarkActivity with this
 * activity's TAG, and an RxBus event with that tag and action ACTION_REFRESH swaps the edited
 * record into both the cache and the adapter. A sign id passed in the intent makes the calendar
 * jump to that record's day once a load contains it.
 */
package com.syrorix.pms.view.activity.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.base.activity.ProgressActivity;
import com.syrorix.base.adapter.CommonRVAdapter;
import com.syrorix.base.adapter.CommonRVViewHolder;
import com.syrorix.base.manager.RxBus;
import com.syrorix.base.view.LoadingProgress;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.photo.activity.ImageActivity;
import com.syrorix.pms.R;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.RxBusPostInfo;
import com.syrorix.pms.core.model.sign.SignInfo;
import com.syrorix.pms.core.view.PmsCalendar;
import com.syrorix.util.DensityUtils;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SharedPreferenceUtils;
import com.syrorix.util.SnackBarUtils;
import com.necer.calendar.BaseCalendar;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

import com.necer.enumeration.DateChangeBehavior;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import com.necer.painter.InnerPainter;

/**
 * 打卡历史记录
 */
public class SignHistoryActivity extends ProgressActivity {

    private RecyclerView recyclerView;
    private PmsCalendar calendar;
    private TextView monthView;
    private TextView yearView;
    private Button backTodayButton;

    private String userId;
    private String schoolCode;
    private String signId;

    /**
     * Records of the loaded range grouped by day and keyed by createTime formatted as yyyy-MM-dd.
     * It is rebuilt on each load result and read by showDailys and the refresh handler.
     */
    private ArrayMap<String, ArrayList<SignInfo>> dailyInfos = new ArrayMap<>();
    /**
     * Day picked on the calendar. It is null until the first calendar change, so that first change
     * always goes through loadData.
     */
    private LocalDate selectedDate = null;

    private CommonRVAdapter<SignInfo> adapter = null;
    /**
     * List handed to the adapter's constructor. The refresh handler looks up positions in it, and
     * showDailys checks it for emptiness.
     */
    private List<SignInfo> signList = new ArrayList<>();
    /**
     * Subscription of the latest loadData request, disposed when a newer request starts.
     */
    private Disposable disposable;
    private LoadingProgress loadingProgress = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pms_sign_activity_sign_history);
        initToolbar();
        setDisplayHomeAsUpEnabled(true);
        getSwipeBackLayout().setEdgeSize(100);
        setSwipeBackEnable(false);
        setTitle("");
        initView();
        bindListeners();
        initData();

        //监听备注修改后的刷新通知
        RxBus.get().toObservable(RxBusPostInfo.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusPostInfo>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        markDisposable(disposable);
                    }

                    @Override
                    public void onNext(RxBusPostInfo rxBusPostInfo) {
                        try {
                            // Only events carrying this activity's TAG and the action
                            // ACTION_REFRESH are handled, and their data is cast to the edited
                            // SignInfo.
                            if (TAG.equalsIgnoreCase(rxBusPostInfo.tag)
                                    && "ACTION_REFRESH".equalsIgnoreCase(rxBusPostInfo.action)) {
                                SignInfo signInfo = (SignInfo) rxBusPostInfo.getData();
                                if (signInfo != null) {
                                    for (SignInfo item : signList) {
                                        if (item.getId().equals(signInfo.getId())) {
                                            // The record's position in the shown list is reused
                                            // for the cached day list. Both hold the same records
                                            // in the same order, because showDailys fills the
                                            // adapter straight from that day list.
                                            int index = signList.indexOf(item);
                                            List<SignInfo> signList = dailyInfos.get(selectedDate.toString("yyyy-MM-dd"));
                                            if (signList != null) {
                                                signList.remove(index);
                                                signList.add(index, signInfo);
                                            }
                                            if (adapter != null) {
                                                adapter.remove(index);
                                                adapter.add(index, signInfo);
                                                adapter.notifyItemChanged(index);
                                            }
                                            // Stops after the first match, which also ends the
                                            // loop over signList right after the swap may have
                                            // changed it.
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure here, such as a bad cast or no selected date yet, is
                            // only printed and the event is dropped.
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

    public final void initToolbar() {
        // Hides the base class toolbar and installs the layout's own toolbar_base as the action
        // bar.
        getToolBar().setVisibility(View.GONE);
        toolbar = findViewById(R.id.toolbar_base);
        setSupportActionBar(toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("我的记录");
    }

    @Override
    public void initData() {
        userId = SharedPreferenceUtils.get(this, "user_id", "");
        schoolCode = SharedPreferenceUtils.get(this, "school_code", "");
        // Optional id of a record to reveal; onComplete of a load consumes it.
        signId = getIntent().getStringExtra("sign_id");
    }

    @Override
    public void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        calendar = findViewById(R.id.ncalendar);
        monthView = findViewById(R.id.show_month_view);
        yearView = findViewById(R.id.show_year_view);
        backTodayButton = findViewById(R.id.back_today_button);

        adapter = new CommonRVAdapter<SignInfo>(SignHistoryActivity.this,signList,R.layout.pms_sign_activity_sign_list_item) {
            @Override
            public void convert(int whichItem, CommonRVViewHolder holder, SignInfo signInfo) {
                // A record with an empty user id is the placeholder row, so only msg_tv is shown
                // and the row click is removed. Holders are recycled, so each branch sets every
                // view's visibility both ways.
                if (TextUtils.isEmpty(signInfo.getUserId())) {
                    holder.setVisibility(R.id.cardView, View.GONE);
                    holder.setVisibility(R.id.title_tv, View.GONE);
                    holder.setVisibility(R.id.iv_tag, View.GONE);
                    holder.setVisibility(R.id.msg_tv, View.VISIBLE);
                    holder.setOnClickListener(null);
                    return;
                }
                holder.setVisibility(R.id.iv_tag, View.VISIBLE);
                holder.setVisibility(R.id.title_tv, View.VISIBLE);
                holder.setVisibility(R.id.cardView, View.VISIBLE);
                holder.setVisibility(R.id.msg_tv, View.GONE);
                holder.setText(R.id.remark, signInfo.getRemark());

                if (TextUtils.isEmpty(signInfo.getRemark())) {
                    holder.setVisibility(R.id.remark, View.GONE);
                } else {
                    holder.setVisibility(R.id.remark, View.VISIBLE);
                }

                if (!TextUtils.isEmpty(signInfo.getAddress())) {
                    holder.setText(R.id.text_address, signInfo.getAddress());
                } else {
                    holder.setText(R.id.text_address, "");
                }

                // Rank is shown only when positive, e.g. rank 3 gives 排名 3; zero or below clears
                // the text.
                if (signInfo.getRank() > 0) {
                    holder.setText(R.id.tv_rank, String.format(Locale.CHINA, "排名 %d", signInfo.getRank()));
                } else {
                    holder.setText(R.id.tv_rank, "");
                }

                if (signInfo.getCreateTime() != null) {
                    holder.setText(R.id.tv_time, DateFormat.format("yyyy-MM-dd HH:mm:ss", signInfo.getCreateTime()));
                } else {
                    holder.setText(R.id.tv_time, "");
                }

                Guideline guideline3 = holder.getView(R.id.guideline3);

                // A null list hides the image views and resets the guideline. More than three URLs
                // shows the first three.
                switch (signInfo.getImgUrls() == null ? 0 : Math.min(signInfo.getImgUrls().size(), 3)) {
                    case 1:
                        holder.setVisibility(R.id.imageView1, View.VISIBLE);
                        holder.setVisibility(R.id.imageView2, View.GONE);
                        holder.setVisibility(R.id.imageView3, View.GONE);
                        holder.setImageUrl(R.id.imageView1, signInfo.getImgUrls().get(0));

                        // Any count from one to three places guideline3 124 dp from the start to
                        // make room for the image row, while zero images put it at 0.
                        guideline3.setGuidelineBegin(DensityUtils.dp2px(SignHistoryActivity.this, 124));
                        break;
                    case 2:
                        holder.setVisibility(R.id.imageView1, View.VISIBLE);
                        holder.setVisibility(R.id.imageView2, View.VISIBLE);
                        holder.setVisibility(R.id.imageView3, View.GONE);
                        holder.setImageUrl(R.id.imageView1, signInfo.getImgUrls().get(0));
                        holder.setImageUrl(R.id.imageView2, signInfo.getImgUrls().get(1));
                        guideline3.setGuidelineBegin(DensityUtils.dp2px(SignHistoryActivity.this, 124));
                        break;
                    case 3:
                        holder.setVisibility(R.id.imageView1, View.VISIBLE);
                        holder.setVisibility(R.id.imageView2, View.VISIBLE);
                        holder.setVisibility(R.id.imageView3, View.VISIBLE);
                        holder.setImageUrl(R.id.imageView1, signInfo.getImgUrls().get(0));
                        holder.setImageUrl(R.id.imageView2, signInfo.getImgUrls().get(1));
                        holder.setImageUrl(R.id.imageView3, signInfo.getImgUrls().get(2));

                        guideline3.setGuidelineBegin(DensityUtils.dp2px(SignHistoryActivity.this, 124));
                        break;
                    case 0:
                        holder.setVisibility(R.id.imageView1, View.GONE);
                        holder.setVisibility(R.id.imageView2, View.GONE);
                        holder.setVisibility(R.id.imageView3, View.GONE);
                        guideline3.setGuidelineBegin(0);
                        break;
                    default:
                        break;
                }

                //0 签入 1 签出
                switch (signInfo.getType()) {
                    // Type 0 shows the check-in tag and type 1 the check-out tag. Any other type
                    // leaves iv_tag with whatever image the recycled holder last had.
                    case "0":
                        holder.setImageResource(R.id.iv_tag, R.drawable.pms_sign_ic_checkin_tag);
                        break;
                    case "1":
                        holder.setImageResource(R.id.iv_tag, R.drawable.pms_sign_ic_checkout_tag);
                        break;
                    default:
                        break;
                }

                // Each image opens the viewer at its own index over the full URL list. With five
                // URLs, for example, the third view opens index 2 of all five.
                holder.setOnClickListener(R.id.imageView1, v -> onImage1Clicked(signInfo, v));
                holder.setOnClickListener(R.id.imageView2, v -> onImage2Clicked(signInfo, v));
                holder.setOnClickListener(R.id.imageView3, v -> onImage3Clicked(signInfo, v));
                // Tapping the row opens the remark editor and passes TAG, the tag the RxBus
                // handler in onCreate filters on.
                holder.setOnClickListener(v ->openRemarkEditor(signInfo,v));
            }

            private void onImage1Clicked(SignInfo signInfo,View v){
                // Taps that the utility flags as repeats for the 500 argument are ignored, so one
                // tap opens one viewer.
                if (DoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                ImageActivity.newInstance(SignHistoryActivity.this, 0, signInfo.getImgUrls().toArray(new String[0]));
            }

            private void onImage2Clicked(SignInfo signInfo,View v){
                if (DoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                ImageActivity.newInstance(SignHistoryActivity.this, 1, signInfo.getImgUrls().toArray(new String[0]));
            }

            private void onImage3Clicked(SignInfo signInfo,View v){
                if (DoubleClickUtils.isDoubleClick(500)) {
                    return;
                }
                ImageActivity.newInstance(SignHistoryActivity.this, 2, signInfo.getImgUrls().toArray(new String[0]));
            }

            private void openRemarkEditor(SignInfo signInfo,View v) {
                Intent intent = new Intent(SignHistoryActivity.this, SubmitRemarkActivity.class);
                intent.putExtra("TAG", TAG);
                intent.putExtra("data", signInfo);
                startActivity(intent);
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    public final void bindListeners() {
        calendar.setOnCalendarChangedListener(this::onCalendarChanged);
        backTodayButton.setOnClickListener(this::onBackTodayClick);
    }

    private void onBackTodayClick(View v) {
        if (DoubleClickUtils.isDoubleClick(500)) {
            return;
        }
        calendar.toToday();
    }

    private void onCalendarChanged(BaseCalendar baseCalendar, int year, int month, LocalDate lastDate, DateChangeBehavior selected) {
        List<LocalDate> ls = calendar.getCurrPagerDateList();
        System.out.println(ls);

        // A date in the same year and month as the previous selection is served from dailyInfos.
        // Any other month, and the very first selection, triggers loadData for the new month.
        if (selectedDate != null && selectedDate.getYear() == lastDate.getYear() && selectedDate.getMonthOfYear() == lastDate.getMonthOfYear()) {
            selectedDate = lastDate;
            showDailys();
        } else {
            selectedDate = lastDate;
            loadData(lastDate.getYear(), lastDate.getMonthOfYear(), userId, schoolCode);
        }
        // Both labels are rebuilt from the new date on every change, whether or not a load was
        // started.
        yearView.setText(MessageFormat.format("{0}年", String.valueOf(lastDate.getYear())));
        monthView.setText(String.format(Locale.CHINA, "%d年%d月", lastDate.getYear(), lastDate.getMonthOfYear()));
    }

    public void clear() {
        adapter.clear();
    }

    public void addItem(SignInfo info) {
        adapter.add(info);
    }

    /**
     * Requests one month either side of the given month: the start moves to day 1 of the month
     * before, and the end lies three months after that. For month 5 the range runs from day 1 of
     * month 4 to day 1 of month 7, covering months 4 to 6. For month 1, Calendar carries the step
     * back into the previous year.
     */
    public void loadData(int year, int month, String userId, String schoolCode) {
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.YEAR, year);
        calendarStart.set(Calendar.MONTH, month - 1);
        calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        calendarStart.add(Calendar.MONTH, -1);
        // The pattern writes 00:00:00 literally, so the current time of day held in calendarStart
        // never reaches the request.
        final String beginTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendarStart.getTime()).toString();
        calendarStart.add(Calendar.MONTH, 3);
        final String endTime = DateFormat.format("yyyy-MM-dd 00:00:00", calendarStart.getTime()).toString();

        RetrofitClient.getInstance().create(SchoolApiService.class)
                .signLogs(schoolCode, userId, beginTime, endTime, "", 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<SignInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the request with the base class, then disposes any earlier
                        // load still running and dismisses its progress. This way only the newest
                        // month's result fills the list.
                        markDisposable(d);
                        if (disposable != null) {
                            disposable.dispose();
                            disposable = null;
                            loadingProgressDismiss();
                        }
                        showLoadingProgress();
                        disposable = d;
                    }

                    @Override
                    public void onNext(Result<ArrayList<SignInfo>> result) {
                        // Adapter and cache are cleared before every result. A response code other
                        // than 200 therefore leaves both empty: no calendar points, and only the
                        // placeholder row.
                        clear();
                        dailyInfos.clear();
                        if (result.getRet() != 200) {
                            loadingProgressDismiss();
                        } else {
                            if (result.getData() != null && result.getData().size() > 0) {
                                for (SignInfo signInfo : result.getData()) {
                                    // Groups by the day part of createTime, so two records on one
                                    // day share one key and keep their response order in its list.
                                    CharSequence key = DateFormat.format("yyyy-MM-dd", signInfo.getCreateTime());
                                    ArrayList<SignInfo> signInfos = dailyInfos.get(key.toString());
                                    if (signInfos == null) {
                                        signInfos = new ArrayList<>();
                                        signInfos.add(signInfo);
                                        dailyInfos.put(key.toString(), signInfos);
                                    } else {
                                        signInfos.add(signInfo);
                                    }
                                }
                            }
                            loadingProgressDismiss();
                        }
                        setNcalendarPoint(new ArrayList<>(dailyInfos.keySet()));
                        showDailys();
                    }


                    @Override
                    public void onComplete() {
                        // When an id came in the intent, searches the freshly cached records for
                        // it and jumps the calendar to that record's day. signId is cleared only
                        // once the record is found, so later loads keep searching until it
                        // appears.
                        if (!TextUtils.isEmpty(signId)) {
                            boolean isPointed = false;
                            for (String key : dailyInfos.keySet()) {
                                ArrayList<SignInfo> signInfos = dailyInfos.get(key);
                                if (signInfos == null) {
                                    continue;
                                }
                                for (SignInfo signInfo : signInfos) {
                                    if (signId.equalsIgnoreCase(signInfo.getId())) {
                                        calendar.jumpDate(DateFormat.format("yyyy-MM-dd", signInfo.getCreateTime()).toString());
                                        isPointed = true;
                                        signId = null;
                                        break;
                                    }
                                }
                                if (isPointed) {
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is reduced to the placeholder row and the error
                        // message appears in a snackbar on the list.
                        loadingProgressDismiss();
                        clear();
                        addItem(new SignInfo());
                        showError(e.getMessage());
                    }
                });
    }

    /**
     * Marks the given yyyy-MM-dd keys with points, which requires the calendar's painter to be an
     * InnerPainter.
     */
    public void setNcalendarPoint(List<String> list) {
        ((InnerPainter) calendar.getCalendarPainter()).setPointList(list);
    }

    /**
     * Rebuilds the list from selectedDate's cached records. When the backing list ends up empty,
     * it adds one blank SignInfo as the placeholder row.
     */
    public void showDailys() {
        adapter.clear();
        List<SignInfo> signList = dailyInfos.get(selectedDate.toString("yyyy-MM-dd"));
        if (signList != null) {
            for (SignInfo signInfo : signList) {
                adapter.add(signInfo);
            }
        }
        if( this.signList.size() == 0) {
            adapter.add(new SignInfo());
        }
    }

    public void loadingProgressDismiss() {
        if ((loadingProgress != null) && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
    }

    public void showError(String msg) {
        SnackBarUtils.errorShort(recyclerView, msg);
    }

    public void showLoadingProgress() {
        // Creates a new non-cancellable dialog only when none is showing, so repeated calls show
        // at most one.
        if ((loadingProgress == null) || !loadingProgress.isShowing()) {
            loadingProgress = new LoadingProgress(this);
            loadingProgress.setCancellable(false);
            loadingProgress.show();
        }
    }

    @Override
    public void markDisposable(Disposable disposable) {
        super.markDisposable(disposable);
    }
}
