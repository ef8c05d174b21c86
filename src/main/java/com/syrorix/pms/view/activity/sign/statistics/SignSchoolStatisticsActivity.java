/*
 * Shows school-wide attendance totals for a date range. It loads per-person SignReportVO records
 * for the school, splits them into eight lists by which category count is positive, and shows each
 * list's size as a head count. Every change of range goes through setDateRange, which updates the
 * date labels and reloads; the range can come from the launching intent's date, the default week
 * or the picker dialog. Tapping a category opens SignStatisticsUserListActivity with that list, a
 * type code from 1 to 8 and the whole-day time bounds. In isLeave mode the date row and the
 * chidao, zaotui, louqian and kuanggong rows are hidden.
 */
package com.syrorix.pms.view.activity.sign.statistics;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syrorix.edumodel.EduExtra;
import com.syrorix.edumodel.ServiceFactory;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.sign.statistics.SignReportVO;
import com.syrorix.pms.core.util.AppUtil;
import com.syrorix.pms.core.view.DateMultiplePickerDialog;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

import io.reactivex.schedulers.Schedulers;
import com.annimon.stream.Stream;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
public class SignSchoolStatisticsActivity extends SchoolBaseActivity {
    public TextView startDateTv;
    public TextView startDateWeekTv;
    public TextView endDateTv;
    public TextView endDateWeekTv;
    /**
     * Both ends start as today until initData sets the real range, and openUserList reads them
     * again to build the time bounds it passes on.
     */
    public LocalDate startDate = new LocalDate();
    public LocalDate endDate = new LocalDate();
    public TextView chidaoValueTv;
    public TextView zaotuiValueTv;
    public TextView louqianValueTv;
    public TextView kuanggongValueTv;
    public TextView gongwuwaichuValueTv;
    public TextView shijiaValueTv;
    public TextView bingjiaValueTv;
    public TextView fulijiaValueTv;
    /**
     * Each list holds the records from the last successful response that have a positive count in
     * one category, so one person can be in several lists. They stay null until the first
     * response, which sizeOf treats as zero.
     */
    public ArrayList<SignReportVO> chidaoList;
    public ArrayList<SignReportVO> zaotuiList;
    public ArrayList<SignReportVO> louqianList;
    public ArrayList<SignReportVO> kuanggongList;
    public ArrayList<SignReportVO> gongwuwaichuList;
    public ArrayList<SignReportVO> shijiaList;
    public ArrayList<SignReportVO> bingjiaList;
    public ArrayList<SignReportVO> fulijiaList;
    /**
     * Read from the launching intent, this flag only changes which rows are visible, not what is
     * loaded or counted.
     */
    public boolean isLeave = false;

    @Override
    public void initData() {
        super.initData();
        // Shows a zero head count in every row before any data arrives, since all lists are still
        // null at this point.
        updateCountTexts();
        // An optional date extra narrows the range to that single day.
        LocalDate date = (LocalDate) getIntent().getSerializableExtra("date");
        isLeave = getIntent().getBooleanExtra("isLeave", false);
        if (date != null) {
            setDateRange(date, date);
        } else {
            // Joda day-of-week 1 is Monday, so on a Thursday the range runs from that week's
            // Monday through Thursday.
            setDateRange(LocalDate.now().withDayOfWeek(1), LocalDate.now());
        }
        // Leave mode only shows the leave categories
        if (isLeave) {
            setTitle("请假人员");
            // The range was already loaded above; hiding dateLayout also hides the only view that
            // opens the date picker.
            findViewById(R.id.dateLayout).setVisibility(View.GONE);
            findViewById(R.id.chidaoLayout).setVisibility(View.GONE);
            findViewById(R.id.zaotuiLayout).setVisibility(View.GONE);
            findViewById(R.id.louqianLayout).setVisibility(View.GONE);
            findViewById(R.id.kuanggongLayout).setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        startDateTv = (TextView) findViewById(R.id.startDateTv);
        startDateWeekTv = (TextView) findViewById(R.id.startDateWeekTv);
        endDateTv = (TextView) findViewById(R.id.endDateTv);
        endDateWeekTv = (TextView) findViewById(R.id.endDateWeekTv);
        findViewById(R.id.dateLayout).setOnClickListener((v)->{onDateClick(v);});

        chidaoValueTv = (TextView) findViewById(R.id.chidaoValue);
        zaotuiValueTv = (TextView) findViewById(R.id.zaotuiValue);
        louqianValueTv = (TextView) findViewById(R.id.louqianValue);
        kuanggongValueTv = (TextView) findViewById(R.id.kuanggongValue);
        gongwuwaichuValueTv = (TextView) findViewById(R.id.gongwuwaichuValue);
        shijiaValueTv = (TextView) findViewById(R.id.shijiaValue);
        bingjiaValueTv = (TextView) findViewById(R.id.bingjiaValue);
        fulijiaValueTv = (TextView) findViewById(R.id.fulijiaValue);

        findViewById(R.id.chidaoLayout).setOnClickListener((v)->{onChidaoClick(v);});
        findViewById(R.id.zaotuiLayout).setOnClickListener((v)->{onZaotuiClick(v);});
        findViewById(R.id.louqianLayout).setOnClickListener((v)->{onLouqianClick(v);});
        findViewById(R.id.kuanggongLayout).setOnClickListener((v)->{onKuanggongClick(v);});
        findViewById(R.id.gongwuwaichuLayout).setOnClickListener((v)->{onGongwuwaichuClick(v);});
        findViewById(R.id.shijiaLayout).setOnClickListener((v)->{onShijiaClick(v);});
        findViewById(R.id.bingjiaLayout).setOnClickListener((v)->{onBingjiaClick(v);});
        findViewById(R.id.fulijiaLayout).setOnClickListener((v)->{onFulijiaClick(v);});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_sign_school_statistics);
        setTitle("考勤统计汇总");
        // initView must run first, because initData and the network callbacks write to the views
        // it looks up, and setDateRange inside initData fires the first load.
        initView();
        initData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the page stay with the base activity's start time and the current time, both in
        // the same second-precision format.
        ServiceFactory.instance.trackingService.onPageStayEvent(
                "考勤",
                "考勤汇总",
                activityStartTime.toString("yyyy-MM-dd HH:mm:ss"),
                LocalDateTime.now().toString("yyyy-MM-dd HH:mm:ss")
        );
    }

    /**
     * Every change of range goes through here: it stores both ends, shows each date with its
     * weekday name, then reloads the counts.
     */
    private void setDateRange(LocalDate start, LocalDate end) {
        startDate = start;
        endDate = end;
        startDateTv.setText(start.toString());
        startDateWeekTv.setText(AppUtil.getWeek(start.getDayOfWeek()));
        endDateTv.setText(end.toString());
        endDateWeekTv.setText(AppUtil.getWeek(end.getDayOfWeek()));
        loadStatistics();
    }

    private void loadStatistics() {

        // Queries whole days, from midnight on the start date to the last second of the end date,
        // so a range whose two ends are the same day still covers that full day. The request runs
        // on the io scheduler and results arrive on the main thread, where the views are updated.
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .userStatistics(
                        schoolId,
                        null,
                        startDate.toString("yyyy-MM-dd 00:00:00"),
                        endDate.toString("yyyy-MM-dd 23:59:59"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<SignReportVO>>>() {
                    @Override
                    public void onError(Throwable e) {
                        loadingProgressDismiss();
                        showError(e.getMessage());
                        // Redraws the counts from whatever lists remain from the last success, or
                        // zeros if no request has succeeded yet.
                        updateCountTexts();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onNext(Result<ArrayList<SignReportVO>> statisticsArrayListResult) {

                        // Each category scans the whole response and keeps only the records whose
                        // matching count is above zero. A record with 2 arrive-later entries and 1
                        // sick-leave entry lands in both chidaoList and bingjiaList, adding one to
                        // each head count.
                        chidaoList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getArriveLaterCount()>0).toList();
                        zaotuiList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getLeaveEarlyCount()>0).toList();
                        louqianList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getOmitCount()>0).toList();
                        kuanggongList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getAbsentCount()>0).toList();
                        gongwuwaichuList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getPublicAffairsLeaveCount()>0).toList();
                        shijiaList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getPersonalAffairsLeaveCount()>0).toList();
                        bingjiaList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getSickLeaveCount()>0).toList();
                        fulijiaList = (ArrayList<SignReportVO>) Stream.of(statisticsArrayListResult.getData()).filter(stat -> stat.getWelfareLeaveCount()>0).toList();

                        // Counts are refreshed before the ret check, so a 500 result still shows
                        // whatever its data produced, with the message shown on top.
                        updateCountTexts();

                        if (statisticsArrayListResult.getRet() == 500) {
                            showError(statisticsArrayListResult.getMsg());
                        }
                    }
                });
    }

    /**
     * Counts people, not occurrences: a person who was late three times adds one to the chidao
     * row.
     */
    private void updateCountTexts() {
        chidaoValueTv.setText(String.format(Locale.CHINA,"%d人", sizeOf(chidaoList)));
        zaotuiValueTv.setText(String.format(Locale.CHINA,"%d人", sizeOf(zaotuiList)));
        louqianValueTv.setText(String.format(Locale.CHINA,"%d人", sizeOf(louqianList)));
        kuanggongValueTv.setText(String.format(Locale.CHINA,"%d人", sizeOf(kuanggongList)));
        gongwuwaichuValueTv.setText(String.format(Locale.CHINA,"%d人", sizeOf(gongwuwaichuList)));
        shijiaValueTv.setText(String.format(Locale.CHINA,"%d人",sizeOf(shijiaList)));
        bingjiaValueTv.setText(String.format(Locale.CHINA,"%d人",sizeOf(bingjiaList)));
        fulijiaValueTv.setText(String.format(Locale.CHINA,"%d人",sizeOf(fulijiaList)));
    }

    /**
     * Returns long to match %d, and maps a null list to 0, which both the count texts and
     * openUserList depend on.
     */
    private static long sizeOf(ArrayList<SignReportVO> list) {
        return list == null ? 0 : list.size();
    }

    private void onDateClick(View v) {
        DateMultiplePickerDialog.newInstance(this)
                        .setOnDateMultipleSelectChangedListener((start, end) -> {
                            setDateRange(start, end);
                        }).show();
    }

    private void onChidaoClick(View v) {
        // The type codes 1 to 8 passed from these handlers select the title, summary format and
        // detail adapter in SignStatisticsUserListActivity, so the two classes must stay in step.
        openUserList(chidaoList,1,"暂无迟到人员");
    }

    private void onZaotuiClick(View v) {
        openUserList(zaotuiList,2,"暂无早退人员");
    }

    private void onLouqianClick(View v) {
        openUserList(louqianList,3,"暂无漏签人员");
    }

    private void onKuanggongClick(View v) {
        openUserList(kuanggongList,4,"暂无矿工人员");
    }

    private void onGongwuwaichuClick(View v) {
        openUserList(gongwuwaichuList,5,"暂无公务外出人员");
    }

    private void onShijiaClick(View v) {
        openUserList(shijiaList,6,"暂无请事假人员");
    }

    private void onBingjiaClick(View v) {
        openUserList(bingjiaList,7,"暂无请病假人员");
    }

    private void onFulijiaClick(View v) {
        openUserList(fulijiaList,8,"暂无请福利假人员");
    }

    /**
     * An empty or not-yet-loaded list only shows emptyMsg. Otherwise the list is handed on with
     * the same whole-day bounds used for the query, and the next screen uses them to load
     * per-person details.
     */
    private void openUserList(ArrayList<SignReportVO> userList,int type,String emptyMsg) {
        if (sizeOf(userList) == 0) {
            showError(emptyMsg);
            return;
        }
        startActivityNoDoubleCLick(
                SignStatisticsUserListActivity.class,
                new EduExtra("users", userList),
                new EduExtra("type", type),
                new EduExtra("startTime", startDate.toString("yyyy-MM-dd 00:00:00")),
                new EduExtra("endTime", endDate.toString("yyyy-MM-dd 23:59:59")));
    }
}
