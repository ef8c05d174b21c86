/*
 * Charts one user's sign-in and sign-out counts over a date range. initData reads the target user
 * from the intent and selects the this-week preset; its listener fills both date fields and calls
 * loadStatistics, which hands the school, the user and a whole-day range to the presenter. Results
 * collect in data through clear and addItem, and loadDateCommit sums them into one total drawn as
 * six bars. The dates can also be set with a picker, after which the query button reloads.
 * initView must run before initData, because the preset selection touches the views.
 */
package com.syrorix.pms.view.activity.sign.statistics;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.button.MaterialButton;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.model.sign.SignStatisticsInfo;
import com.syrorix.pms.presenter.module.sign.SignStatisticsPresenter;
import com.syrorix.util.DoubleClickUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatterBuilder;

import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.annimon.stream.Stream;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class SignDetailStatisticsActivity extends SchoolBaseActivity<SignStatisticsInfo> implements View.OnClickListener {
    /**
     * Id of the user whose attendance is shown, taken from the toUserId extra and sent with every
     * load.
     */
    public String userId;

    public TextView startTimeView;
    public TextView endTimeView;

    public MaterialButton queryButton;

    public RadioGroup radioGroup;

    public BarChart chart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadDataPresenter = new SignStatisticsPresenter(this);
        setContentView(R.layout.school_activity_sign_detail_statistics);
        initView();
        initData();
    }

    /**
     * Bar labels by x index; the order must match the BarEntry x values set in drawChart.
     */
    public String[] statusLabels = new String[]{
            "实际签到",
            "迟到",
            "漏签到",
            "实际签退",
            "早退",
            "漏签退"
    };

    @Override
    public void initView() {
        startTimeView = findViewById(R.id.startTime);
        endTimeView = findViewById(R.id.endTime);
        queryButton = findViewById(R.id.chaxun);

        startTimeView.setOnClickListener(this);
        endTimeView.setOnClickListener(this);
        queryButton.setOnClickListener(this);

        radioGroup = findViewById(R.id.radioGroup);
        // Each preset writes both dates as yyyy-MM-dd and reloads at once; any other id, including
        // -1 from clearCheck in pickDate, changes nothing.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.radioButton2) {//本周
                // Joda weeks run Monday to Sunday, so on a Wednesday this gives the Monday two
                // days back and the Sunday four days ahead.
                startTimeView.setText(LocalDate.now().withDayOfWeek(DateTimeConstants.MONDAY).toString("yyyy-MM-dd"));
                endTimeView.setText(LocalDate.now().withDayOfWeek(DateTimeConstants.SUNDAY).toString("yyyy-MM-dd"));
                loadStatistics();
            } else if (checkedId == R.id.radioButton3) {//上周
                startTimeView.setText(LocalDate.now().minusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY).toString("yyyy-MM-dd"));
                endTimeView.setText(LocalDate.now().minusWeeks(1).withDayOfWeek(DateTimeConstants.SUNDAY).toString("yyyy-MM-dd"));
                loadStatistics();
            } else if (checkedId == R.id.radioButton4) {//本月
                startTimeView.setText(LocalDate.now().withDayOfMonth(1).toString("yyyy-MM-dd"));
                // Last day of the current month is the first of next month minus one day, e.g. 30
                // for April, or 28 or 29 for February.
                endTimeView.setText(LocalDate.now().plusMonths(1).withDayOfMonth(1).minusDays(1).toString("yyyy-MM-dd"));
                loadStatistics();
            } else if (checkedId == R.id.radioButton5) {//上月
                startTimeView.setText(LocalDate.now().minusMonths(1).withDayOfMonth(1).toString("yyyy-MM-dd"));
                // The day before the first of this month is the last day of the previous month.
                endTimeView.setText(LocalDate.now().withDayOfMonth(1).minusDays(1).toString("yyyy-MM-dd"));
                loadStatistics();
            }
        });

        chart = (BarChart) findViewById(R.id.barChart);
        chart.getDescription().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setClickable(false);
        chart.setLongClickable(false);
        chart.getLegend().setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawLabels(true);
        xAxis.setDrawGridLines(false);
        // Six labels, one per bar, so each status name sits under its own bar.
        xAxis.setLabelCount(6);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        IndexAxisValueFormatter attendanceStatisticsXValueFormatter = new IndexAxisValueFormatter();
        attendanceStatisticsXValueFormatter.setValues(statusLabels);
        xAxis.setValueFormatter(attendanceStatisticsXValueFormatter);

        // Both y axes stay enabled but show no labels or grid; counts are read from the values
        // drawn on the bars.
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setEnabled(true);
        chart.getAxisRight().setDrawLabels(false);
        chart.getAxisRight().setDrawGridLines(false);
    }

    @Override
    public void initData() {
        super.initData();
        userId = getIntent().getStringExtra("toUserId");
        String toUserName = getIntent().getStringExtra("toUserName");

        // Without a target user or a title there is nothing to query, so the screen closes.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(toUserName)) {
            finish();
            return;
        }

        setTitle(toUserName);

        // When this changes the selection, the radio listener fills this week's dates and starts
        // the first load.
        radioGroup.check(R.id.radioButton2);
    }


    @Override
    public void clear() {
        data.clear();
    }

    @Override
    public void addItem(Object newData) {
        // Assumes every item is a SignStatisticsInfo; any other type throws ClassCastException.
        data.add((SignStatisticsInfo) newData);
    }

    @Override
    public void loadDateCommit() {
        // Sums each collected entry into one fresh total, so several items are charted as a single
        // set of six bars; with no items the fresh object is charted unchanged.
        SignStatisticsInfo signStatisticsInfo = new SignStatisticsInfo();
        Stream.of(data).forEach(item -> {
            signStatisticsInfo.setActualInCount(signStatisticsInfo.getActualInCount() + item.getActualInCount());
            signStatisticsInfo.setActualOutCount(signStatisticsInfo.getActualOutCount() + item.getActualOutCount());
            signStatisticsInfo.setArriveLateCount(signStatisticsInfo.getArriveLateCount() + item.getArriveLateCount());
            signStatisticsInfo.setLeaveEarlyCount(signStatisticsInfo.getLeaveEarlyCount() + item.getLeaveEarlyCount());
            signStatisticsInfo.setShouldCount(signStatisticsInfo.getShouldCount() + item.getShouldCount());
        });
        drawChart(signStatisticsInfo);
    }

    private void drawChart(SignStatisticsInfo signStatistics) {
        chart.getXAxis().setLabelCount(6);
        ArrayList<BarEntry> yValues = new ArrayList<>();

        long actualInCount = signStatistics.getActualInCount();
        long arriveLateCount = signStatistics.getArriveLateCount();
        // Missed sign-ins and sign-outs are expected minus actual, clamped at zero: expected 20
        // with 18 signed in gives 2, while 22 signed in gives -2 and is shown as 0.
        long notInCount = signStatistics.getShouldCount() - actualInCount;
        long actualOutCount = signStatistics.getActualOutCount();
        long leaveEarlyCount = signStatistics.getLeaveEarlyCount();
        long notOutCount = signStatistics.getShouldCount() - actualOutCount;

        if (notInCount < 0) {
            notInCount = 0;
        }

        if (notOutCount < 0) {
            notOutCount = 0;
        }

        yValues.add(new BarEntry(0, actualInCount));
        yValues.add(new BarEntry(1, arriveLateCount));
        yValues.add(new BarEntry(2, notInCount));
        yValues.add(new BarEntry(3, actualOutCount));
        yValues.add(new BarEntry(4, leaveEarlyCount));
        yValues.add(new BarEntry(5, notOutCount));

        // Later loads reuse the existing data set and only refresh its values; the first call
        // builds the set, its colors and the value formatter.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            ((BarDataSet) chart.getData().getDataSetByIndex(0)).setValues(yValues);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yValues, "考勤");
            set1.setColors(ColorTemplate.VORDIPLOM_COLORS);
            set1.setDrawValues(true);
            ArrayList dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Counts arrive as floats; rounding prints 3.0 as 3.
                    return String.valueOf(Math.round(value));
                }
            });
            chart.setData(data);
        }
        // Bars sit one x unit apart, so a width of 0.8 leaves a 0.2 gap between neighbours.
        chart.getBarData().setBarWidth(0.8f);
        chart.invalidate();
    }

    private void loadStatistics() {
        // Both fields must be filled before a load; an empty one shows an error and sends nothing.
        if (TextUtils.isEmpty(startTimeView.getText())) {
            showError("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(endTimeView.getText())) {
            showError("请选择结束日期");
            return;
        }

        LocalDate start = LocalDate.parse(startTimeView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
        LocalDate end = LocalDate.parse(endTimeView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());

        // Start is sent at 00:00:00 and end at 23:59:59 so the whole end day is included; a
        // one-day range covers that day's full 24 hours.
        loadDataPresenter.load(new Object[]{schoolId, userId, start.toString("yyyy-MM-dd 00:00:00"), end.toString("yyyy-MM-dd 23:59:59")});
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The repeat-click check runs before dispatch, so a fast second tap on any of the three
        // views is ignored.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        if (id == R.id.startTime) {
            pickDate(startTimeView);
        } else if (id == R.id.endTime) {
            pickDate(endTimeView);
        } else if (id == R.id.chaxun) {
            loadStatistics();
        }
    }

    private void pickDate(TextView textView) {
        LocalDate defaultDate = LocalDate.now();

        // The picker opens on the field's current date, or on today if the field is empty.
        if (!TextUtils.isEmpty(textView.getText())) {
            defaultDate = LocalDate.parse(textView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
        }

        DatePickerDialog datePickerDialog = new DatePickerDialog(this, (DatePickerDialog.OnDateSetListener) (view, year, month, dayOfMonth) -> {
            // A manual date no longer matches any preset, so the selection is cleared; the cleared
            // id matches no branch of the radio listener and starts no load.
            radioGroup.clearCheck();
            // DatePickerDialog months are zero based, hence +1 here and -1 when opening; for
            // example month 0 becomes "01".
            textView.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, dayOfMonth));
            if (!TextUtils.isEmpty(startTimeView.getText())
                    && !TextUtils.isEmpty(endTimeView.getText())) {
                LocalDate start = LocalDate.parse(startTimeView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
                LocalDate end = LocalDate.parse(endTimeView.getText().toString(), new DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd").toFormatter());
                // An end date earlier than the start is rejected by blanking the end field, so
                // loadStatistics will ask for it again.
                if (end.toDate().getTime() < start.toDate().getTime()) {
                    endTimeView.setText("");
                }
            }
        }, defaultDate.getYear(), defaultDate.getMonthOfYear() - 1, defaultDate.getDayOfMonth());

        datePickerDialog.show();
    }
}
