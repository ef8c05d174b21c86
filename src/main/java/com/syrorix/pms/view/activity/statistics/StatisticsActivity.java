/*
 * Shows today's sign-in statistics as two pie charts and a line chart, with a radio group that
 * switches the line chart between day, week and month series. onCreate runs initView, which draws
 * empty placeholder charts and wires the radio group and the card, and then initData starts the
 * pie and daily-line requests. loadData picks a request by its type code, and its observer hands
 * each result to drawPieChart or drawLineChart on the main thread, writing into the shared chart
 * fields. A line result whose range is no longer checked is dropped, so a late response cannot
 * overwrite the chart for the current range.
 */
package com.syrorix.pms.view.activity.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.android.material.card.MaterialCardView;
import com.syrorix.net.http.ExceptionHandler;
import com.syrorix.net.http.retorfit.RetrofitClient;
import com.syrorix.net.model.Result;
import com.syrorix.pms.R;
import com.syrorix.pms.core.SchoolBaseActivity;
import com.syrorix.pms.core.api.SchoolApiService;
import com.syrorix.pms.core.model.statistics.ChartInfo;
import com.syrorix.pms.core.model.statistics.StatisticsInfo;
import com.syrorix.util.DoubleClickUtils;
import com.syrorix.util.SnackBarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.schedulers.Schedulers;
import com.github.mikephil.charting.data.LineData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.animation.Easing;
import io.reactivex.disposables.Disposable;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import io.reactivex.Observable;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import io.reactivex.Observer;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.components.Description;

/**
 * 统计
 */
public class StatisticsActivity extends SchoolBaseActivity {

    /**
     * Despite its name this is a LineChart; it shows the series for whichever range radio button
     * is checked.
     */
    public LineChart barChart;
    public PieChart signedPieChart;
    public PieChart autoSignPieChart;
    /**
     * Shown only for the day range; onRangeChanged hides it for the week and month ranges.
     */
    public LinearLayout linearLayout;
    public MaterialCardView cardView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.statistics_activity_statistics);
        setTitle("统计");
        getSwipeBackLayout().setEdgeSize(100);
        // initView must run before initData, because the response callbacks draw into the chart
        // fields that initView assigns.
        initView();
        initData();
    }

    @Override
    public void initView() {
        linearLayout = findViewById(R.id.linearLayout1);
        cardView = findViewById(R.id.cardView1);
        barChart = findViewById(R.id.barChart1);
        signedPieChart = findViewById(R.id.pieChart1);
        autoSignPieChart = findViewById(R.id.pieChart2);

        // With no rows, each draw method returns after setting "加载中" as the no-data text, so that
        // text shows until a response arrives.
        drawLineChart(barChart, new StatisticsInfo(), "加载中");
        drawPieChart(signedPieChart, new ArrayList<>(), "统计\n已签", "加载中");
        drawPieChart(autoSignPieChart, new ArrayList<>(), "统计\n自动签到", "加载中");
        ((RadioGroup) findViewById(R.id.radioGroup)).setOnCheckedChangeListener(this::onRangeChanged);
        cardView.setOnClickListener(this::onNavigateBackClicked);
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests run at once; each subscription shows the loading progress, and each
        // response dismisses it.
        loadData(0);
        loadData(1);
    }

    private void onNavigateBackClicked(View view) {
        // A click that DoubleClickUtils reports as a double click is ignored, so a fast double tap
        // starts the detail screen only once.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, SignStatisticsDetailActivity.class);
        startActivity(intent);
    }

    private void onRangeChanged(RadioGroup group, int checkedId) {
        // The day range reloads both the pie data and the daily line and shows linearLayout; week
        // and month load only their line series. An unknown id does nothing.
        if (checkedId == R.id.radioButton1) {
            loadData(0);
            loadData(1);
            linearLayout.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.radioButton2) {
            loadData(2);
            linearLayout.setVisibility(View.GONE);
        } else if (checkedId == R.id.radioButton3) {
            loadData(3);
            linearLayout.setVisibility(View.GONE);
        }
    }

    public void loadData(int type) {
        // type 0 饼图;1 按日折线;2 按周折线;3 按月折线
        Observable<Result<StatisticsInfo>> call = null;
        // start and end cover today from 00:00:00 to 23:59:59; only the pie and daily requests
        // send them.
        Calendar calendar = Calendar.getInstance();
        String end = DateFormat.format("yyyy-MM-dd 23:59:59", calendar.getTime()).toString();
        String start = DateFormat.format("yyyy-MM-dd 00:00:00", calendar.getTime()).toString();
        switch (type) {
            case 0:
                call = RetrofitClient.getInstance().create(SchoolApiService.class).signPie(schoolId, start, end);
                break;
            case 1:
                call = RetrofitClient.getInstance().create(SchoolApiService.class).signLineDay(schoolId, start, end);
                break;
            case 2:
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                call = RetrofitClient.getInstance().create(SchoolApiService.class).signLineWeek(schoolId);
                break;
            case 3:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                call = RetrofitClient.getInstance().create(SchoolApiService.class).signLineMonth(schoolId);
                break;
        }
        // A type outside 0 to 3 leaves call null, so no request is made.
        if (call == null) {
            return;
        }
        // The observer reads this copy to decide which chart receives the result.
        int finalType = type;
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Result<StatisticsInfo>>() {
            @Override
            public void onNext(Result<StatisticsInfo> result) {
                // On 200 the data is drawn; on 404 only the loading progress is dismissed, with no
                // message; any other code also shows the server's message.
                switch (result.getRet()) {
                    case 200:
                        StatisticsInfo statisticsInfo = result.getData();
                        switch (finalType) {
                            case 0:
                                ArrayList<ChartInfo> signs = new ArrayList<>();
                                ArrayList<ChartInfo> autos = new ArrayList<>();
                                for (ChartInfo info : statisticsInfo.getRows()) {
                                    // A zero count becomes "0.9" so the slice still gets a small
                                    // wedge; the label formatter truncates it, so (int) 0.9 still
                                    // displays as 0.
                                    if ("0".equalsIgnoreCase(info.getCount())) {
                                        info.setCount("0.9");
                                    }
                                    // Signed and unsigned rows feed the first pie, and manual and
                                    // automatic rows feed the second; rows of any other type are
                                    // dropped.
                                    if ("已签".equalsIgnoreCase(info.getType()) || "未签".equalsIgnoreCase(info.getType())) {
                                        signs.add(info);
                                    } else if ("手动签到".equalsIgnoreCase(info.getType()) || "自动签到".equalsIgnoreCase(info.getType())) {
                                        autos.add(info);
                                    }
                                }
                                drawPieChart(signedPieChart, signs, "统计\n已签", "无考勤记录");
                                drawPieChart(autoSignPieChart, autos, "统计\n自动签到", "无考勤记录");
                                break;
                            case 1:
                            case 2:
                            case 3:
                                // Stale-result check: if the week range is picked while a daily
                                // request is pending, the daily result arrives with finalType 1
                                // but radioButton2 checked, so it is skipped. The break only
                                // leaves the inner switch, so the progress is still dismissed.
                                int checkedId = ((RadioGroup) findViewById(R.id.radioGroup)).getCheckedRadioButtonId();
                                if ((finalType == 1 && checkedId != R.id.radioButton1) || (finalType == 2 && checkedId != R.id.radioButton2) || (finalType == 3 && checkedId != R.id.radioButton3)) {
                                    break;
                                }
                                for (ChartInfo info : statisticsInfo.getRows()) {
                                    // Removes every "日" from each row label before the labels
                                    // become x-axis text.
                                    info.setType(info.getType().replace("日", ""));
                                }
                                drawLineChart(barChart, statisticsInfo, "无考勤记录");
                                break;
                        }
                        loadingProgressDismiss();
                        break;
                    case 404:
                        loadingProgressDismiss();
                        break;
                    default:
                        loadingProgressDismiss();
                        showError(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingProgressDismiss();
                // A throwable without a message gets a generic text; otherwise ExceptionHandler
                // turns it into the displayed message.
                if (e.getMessage() == null) {
                    showError("未知错误");
                } else {
                    showError(ExceptionHandler.handle(e));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Passes the subscription to markDisposable and shows loading progress before any
                // result arrives.
                markDisposable(d);
                showLoadingProgress();
            }
        });
    }

    @Override
    public void showError(String msg) {
        // Errors show as a short snackbar anchored on the card view.
        SnackBarUtils.errorShort(cardView, msg);
    }

    /**
     * Each call fully reconfigures the chart, so the same method serves the placeholder and every
     * range. Row i becomes the point at x = i, labelled with that row's type. Each count is parsed
     * with Float.valueOf, so a non-numeric count throws NumberFormatException.
     */
    public final void drawLineChart(LineChart chart, StatisticsInfo statisticsInfo, String noDataText) {
        // 扩充图表边距，扩充图标空间，特别是底边防止字体出现显示不全
        float left = 5.0f;
        float top = 5.0f;
        float right = 5.0f;
        float bottom = 10.0f;
        chart.setExtraOffsets(left, top, right, bottom);


        //描述设置;
        Description description = chart.getDescription();
        description.setEnabled(false); // 没有描述

        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(false);
        // 禁止手势
        chart.setTouchEnabled(false);
        // 禁止双击缩放
        chart.setDoubleTapToZoomEnabled(false);
        //设置是否绘制背景网格区域颜色
        chart.setDrawGridBackground(false);
        // 设置无数据时显示
        chart.setNoDataText(noDataText);
        // Clearing first means an empty result shows noDataText instead of the previous range's
        // line.
        chart.clear();

        // x轴一系列设置
        XAxis xAxis = chart.getXAxis();
        // x轴标签显示在x轴底部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawLabels(true);
        xAxis.setGranularity(1f);
        xAxis.setTextSize(6f);
        // The labels are built before the empty check; with no rows the formatter gets an empty
        // array.
        String[] values = new String[statisticsInfo.getRows().size()];
        for (int i = 0; i < statisticsInfo.getRows().size(); i++) {
            values[i] = statisticsInfo.getRows().get(i).getType();
        }
        xAxis.setValueFormatter(new IndexAxisValueFormatter(values));

        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setDrawLabels(false);

        chart.animateY(0);
        chart.getLegend().setEnabled(false);
        if (statisticsInfo.getRows().size() == 0) {
            return;
        }
        // One label per row, together with granularity 1, keeps each index aligned with its own
        // label and avoids fractional x values.
        chart.getXAxis().setLabelCount(statisticsInfo.getRows().size());
        ArrayList<Entry> yValue = new ArrayList<>();
        for (int i = 0; i < statisticsInfo.getRows().size(); i++) {
            float val = Float.valueOf(statisticsInfo.getRows().get(i).getCount());
            yValue.add(new BarEntry(i, val));
        }
        LineDataSet barDataSet;
        barDataSet = new LineDataSet(yValue, "");

        barDataSet.setDrawValues(true);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        LineData data = new LineData(dataSets);
        chart.setData(data);
        // 设置折线图上数据的显示格式
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // 以整数显示
                return String.valueOf((int) value);
            }
        });

        // The mode is set after setData but before invalidate, so the redraw below uses the curved
        // line.
        barDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        chart.invalidate(); // 刷新图表
    }

    /**
     * 饼状图
     *
     * @param titleStr 标题内容
     */
    public final void drawPieChart(PieChart chart, ArrayList<ChartInfo> chartInfos, String titleStr, String noDataText) {
        // 设置饼图是否接收触摸事件
        chart.setTouchEnabled(false);
        // 设置饼图是否使用百分比
        chart.setUsePercentValues(false);
        // Configures the pie, then returns early on an empty list, leaving noDataText in place;
        // otherwise it builds one slice per ChartInfo.
        chart.getDescription().setEnabled(false);

        float left = 5.0f;
        float top = 5.0f;
        float right = 5.0f;
        float bottom = 5.0f;
        chart.setExtraOffsets(left, top, right, bottom);

        chart.setDragDecelerationFrictionCoef(0.1f);
        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);
        chart.setTransparentCircleRadius(61f);

        // 设置饼图中间的文字
        chart.setDrawCenterText(true);
        // titleStr is the resting centre text, and onNothingSelected restores it.
        chart.setCenterText(titleStr);
        // 设置饼图的旋转角度
        chart.setRotationAngle(10f);
        //没有数据的时候的展示文字
        chart.setNoDataText(noDataText);
        // 设置饼图是否可以任意转动
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);

        chart.setCenterTextSize(10f);
        // 选中扇形时中间显示数量和类型
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The highlight's x is used as an index into chartInfos; the centre then shows
                // that entry's count truncated to an integer over its type, so a patched "0.9"
                // shows 0.
                chart.setCenterText(String.format(Locale.CHINA, "%d\n%s", (int) Float.valueOf(chartInfos.get((int) h.getX()).getCount()).floatValue(), chartInfos.get((int) h.getX()).getType()));
            }

            @Override
            public void onNothingSelected() {
                chart.setCenterText(titleStr);
            }
        });
        chart.animateY(400, Easing.EaseInQuad);
        // 设置饼图内的文字颜色、大小
        chart.setEntryLabelColor(Color.parseColor("#333333"));
        chart.setEntryLabelTextSize(8f);

        // 设置legend不可见
        chart.getLegend().setEnabled(false);
        if (chartInfos.size() == 0) {
            return;
        }

        ArrayList<PieEntry> yValues = new ArrayList<>();
        // Each slice takes its value from the parsed count and its entry label from the type,
        // keeping slice order equal to list order for the index lookup above.
        int len = chartInfos.size();
        for (int i = 0; i < len; i++) {
            float val = Float.valueOf(chartInfos.get(i).getCount());
            yValues.add(new PieEntry(val, chartInfos.get(i).getType()));
        }

        // 设置饼图的数据集
        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSelectionShift(5f);
        dataSet.setDrawValues(true);
        // 设置饼图的颜色值
        ArrayList<Integer> colors = new ArrayList<>();
        // Five library palettes plus holo blue are joined into one list; the data set assigns
        // these colors to slices in index order.
        for (int color : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(color);
        }

        for (int color : ColorTemplate.JOYFUL_COLORS) {
            colors.add(color);
        }
        for (int color : ColorTemplate.COLORFUL_COLORS) {
            colors.add(color);
        }
        for (int color : ColorTemplate.LIBERTY_COLORS) {
            colors.add(color);
        }
        for (int color : ColorTemplate.PASTEL_COLORS) {
            colors.add(color);
        }
        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        // 绑定数据
        ChartData<IPieDataSet> pieData = new PieData(dataSet);
        // Slice values are truncated to integers, matching the centre text.
        pieData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });

        pieData.setValueTextSize(8f);
        pieData.setValueTextColor(Color.parseColor("#333333"));
        chart.setData(pieData);

        // Clearing highlights leaves no slice selected after new data is bound.
        chart.highlightValues(null);
        // 刷新
        chart.invalidate();
    }

    /**
     * Colors every match of each keyword in str and returns the styled text; an empty str, or no
     * keywords, returns str unchanged.
     */
    public CharSequence getCharSequenceStr(String str, String... keyword) {
        if (TextUtils.isEmpty(str) || keyword == null || keyword.length <= 0) {
            return str;
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
        Pattern p;
        for (String key : keyword) {
            // Each keyword is compiled as a regular expression, so characters such as "." or "("
            // act as regex syntax, not literal text.
            p = Pattern.compile(key);
            Matcher m = p.matcher(str);
            //查找字符串中是否有给出的指定字符串
            while (m.find()) {
                // SPAN_EXCLUSIVE_INCLUSIVE means text later inserted at a match's end takes the
                // color too; overlapping matches from different keywords each add their own span.
                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.pms_textColor_sign_history_SubTitle)), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        return spannableString;
    }
}
