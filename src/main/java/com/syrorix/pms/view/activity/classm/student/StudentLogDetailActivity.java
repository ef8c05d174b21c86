/*
 * Sets up a line chart for the student passed in the intent and requests that student's logs from
 * ten days ago through the end of today. onCreate calls initView before initData, so the chart
 * already exists, empty and showing a loading message, when the request starts. setupChart turns a
 * list of StudentLogDetailInfo into one curve, using each item's date as its x-axis label and its
 * value as the y value. The request registers its subscription with the base activity and shows a
 * loading indicator that is dismissed on completion or error.
 */
package com.syrorix.pms.view.activity.classm.student;

import android.os.Bundle;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.classm.ClassInfo;
import com.syrorix.pms.core.model.classm.StudentInfo;
import com.syrorix.pms.core.model.classm.StudentLogDetailInfo;
import com.syrorix.pms.core.model.classm.TakerLogInfo;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.mikephil.charting.components.Description;
import io.reactivex.disposables.Disposable;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.Description;

public class StudentLogDetailActivity extends SchoolBaseActivity {

    public StudentInfo studentInfo;
    public ClassInfo classInfo;
    public LineChart chart;

    @Override
    public void initData() {
        super.initData();
        // Both extras are required: studentInfo gives the title and the student id, and classInfo
        // gives the class id for the request.
        studentInfo = (StudentInfo) getIntent().getSerializableExtra("data");
        classInfo = (ClassInfo) getIntent().getSerializableExtra("classData");
        setTitle(studentInfo.getName());
        loadLogs();
    }

    private void loadLogs() {
        // The window spans eleven calendar days: the start day ten days back from 00:00:00,
        // through today until 23:59:59.
        LocalDate startTime = LocalDate.now().minusDays(10);
        LocalDate endTime = LocalDate.now();
        RetrofitClient.getInstance().create(SchoolApiService.class)
                .studentLogs(schoolId, classInfo.getId(), studentInfo.getId(), "student", startTime.toString("yyyy-MM-dd 00:00:00"), endTime.toString("yyyy-MM-dd 23:59:59"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<ArrayList<TakerLogInfo>>>() {

                    @Override
                    public void onComplete() {
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e.getMessage() != null) {
                            showError(e.getMessage());
                        } else {
                            showError("未知错误");
                        }
                        loadingProgressDismiss();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        markDisposable(d);
                        showLoadingProgress();
                    }

                    @Override
                    public void onNext(Result<ArrayList<TakerLogInfo>> result) {
                    }
                });
    }

    @Override
    public void initView() {
        chart = findViewById(R.id.barChart);
        // An empty list makes setupChart stop after configuring the axes, so the chart shows its
        // no-data text until it is called again with data.
        setupChart(chart, new ArrayList<>(), "加载中");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.school_activity_student_log_detail);
        initView();
        initData();
    }

    private void setupChart(LineChart chart, List<StudentLogDetailInfo> data, String noDataText) {
        chart.setExtraOffsets(5, 5, 5, 10);
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        chart.setTouchEnabled(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setNoDataText(noDataText);
        // Clearing first drops any earlier data, so a repeated call with an empty list leaves only
        // the no-data text.
        chart.clear();
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(6f);
        // Labels are indexed like the entries below, so the point at x = i is labelled with the
        // date of item i; for three items the labels sit at x = 0, 1, 2.
        String[] strings = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            strings[i] = data.get(i).getDate();
        }
        IndexAxisValueFormatter xAxisValueFormatter = new IndexAxisValueFormatter(strings);
        xAxis.setValueFormatter(xAxisValueFormatter);
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.animateY(0);
        chart.getLegend().setEnabled(false);
        // With no data, the method returns after the axis setup and before any data set is
        // created.
        if (data.size() == 0) {
            return;
        }
        // Combined with granularity 1, this asks for one label per point rather than letting the
        // chart thin them out.
        chart.getXAxis().setLabelCount(data.size());
        ArrayList<Entry> entries = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // BarEntry is a subclass of Entry, so it can serve as a point of the line data set.
            BarEntry barEntry = new BarEntry(i, data.get(i).getValue());
            entries.add(barEntry);
        }
        LineDataSet set;
        set = new LineDataSet(entries, "");
        set.setDrawValues(true);
        set.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Values are printed as Java float strings, for example 36.5 becomes "36.5".
                return String.valueOf(value);
            }
        });
        // Points are joined by a horizontal bezier curve rather than straight segments.
        set.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        LineData lineData = new LineData(dataSets);
        chart.setData(lineData);
        chart.invalidate();
    }
}
