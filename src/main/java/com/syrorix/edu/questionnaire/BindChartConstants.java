/*
 * Binding adapters that style MPAndroidChart bar and pie charts and then load the bound data into
 * them, plus an adapter that sets a chart's visibility and can animate it as it appears. The bar
 * chart works in one of two modes: a single data set gives plain bars with a left axis, while more
 * than one data set switches to grouped bars with centered x labels and vertical grid lines.
 * X-axis labels come from BarValueFormatter, which reads the data object attached to each entry of
 * the first data set. Styling is applied before setData, and the grouping calls after it.
 */
package com.syrorix.edu.questionnaire;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class BindChartConstants {
    /**
     * Labels x positions with the data objects attached to the entries of the first data set only;
     * the other sets do not affect the labels.
     */
    public static class BarValueFormatter extends ValueFormatter {
        public final BarData barData;

        public BarValueFormatter(BarData barData) {
            this.barData = barData;
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // The axis value is truncated toward zero, so 2.7 reads entry 2 and -0.5 reads entry
            // 0.
            int index = (int) value;
            BarDataSet dataSet = (BarDataSet) barData.getDataSets().get(0);
            // An index past the last entry, or an entry with no attached data, gives an empty
            // label instead of an exception.
            if (index >= 0 && dataSet.getEntryCount() > index) {
                Object tag = dataSet.getEntryForIndex(index).getData();
                if (tag != null)
                    return tag.toString();
            }
            return "";
        }
    }

    @BindingAdapter(value = {"barChart"})
    public static void barChart(BarChart barChart, BarData data) {
        Context context = barChart.getContext();
        final int textColorDark = ContextCompat.getColor(context, R.color.colorGrayDark);
        final int gridColor = ContextCompat.getColor(context, R.color.colorGrayWhite);
        final int axisColor = ContextCompat.getColor(context, R.color.colorGray);
        barChart.setDrawBarShadow(false);
        barChart.setDrawValueAboveBar(true);
        barChart.setDoubleTapToZoomEnabled(false);
        barChart.setHighlightPerTapEnabled(false);
        barChart.setExtraOffsets(24, 16, 24, 16);
        barChart.getDescription().setEnabled(false);

        // True when more than one data set is bound; this flag selects grouped bars and decides
        // which axis draws grid lines.
        boolean monoDFlag = data.getDataSets().size() > 1;
        // 设置柱状图的最大数据数量
        barChart.setMaxVisibleValueCount(60);
        // 不能缩放
        barChart.setPinchZoom(false);
        // 不显示表格颜色
        barChart.setDrawGridBackground(false);

        // 设置x轴的样式
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Grid lines alternate by mode: vertical ones for grouped bars, horizontal ones from the
        // left axis for a single set.
        xAxis.setDrawGridLines(monoDFlag);
        xAxis.setGridColor(gridColor);
        xAxis.setTextColor(axisColor);
        // A granularity of 1 keeps labels on whole x values, matching one entry index each in the
        // formatter.
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(axisColor);
        xAxis.setValueFormatter(new BarValueFormatter(data));


        // 设置y轴的样式
        YAxis leftAxis = barChart.getAxisLeft();
        // Left-axis labels are truncated to integers, so 12.8 is shown as 12.
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) value);
            }
        });
        // This styling takes effect only for a single data set; grouped mode disables the left
        // axis just below.
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(axisColor);
        leftAxis.setDrawGridLines(!monoDFlag);
        leftAxis.setGridColor(gridColor);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setAxisLineColor(gridColor);
        // The bars start at zero whatever the data's minimum is.
        leftAxis.setAxisMinimum(0f);

        // 设置右边轴
        barChart.getAxisLeft().setEnabled(!monoDFlag);
        barChart.getAxisRight().setEnabled(false);

        // 不显示图列
        Legend l = barChart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextColor(textColorDark);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        xAxis.setLabelRotationAngle(15f);

        // Data goes in before the visible range and the grouping, since both are computed against
        // the loaded data.
        barChart.setData(data);
        // At most six x units are shown at once; the rest are reached by scrolling.
        barChart.setVisibleXRangeMaximum(6F);

        if (monoDFlag) {
            // With a bar width of 0.2, a bar space of 0.05 and a group space of 0.5, two data sets
            // give a group width of (0.2 + 0.05) * 2 + 0.5 = 1.0, so each group covers exactly one
            // x unit and one label.
            barChart.getBarData().setBarWidth(0.2f);
            xAxis.setAxisMinimum(0);
            xAxis.setCenterAxisLabels(true);
            // One label per entry of the first set, centered under its group.
            xAxis.setLabelCount(((BarDataSet) data.getDataSets().get(0)).getEntryCount());
            // Groups start at x 0 to line up with the axis minimum set above.
            barChart.groupBars(0, 0.5f, 0.05f);
            barChart.invalidate();
        }
    }

    @BindingAdapter(value = {"pieChart"})
    public static void pieChart(PieChart chart, PieData data) {
        Context context = chart.getContext();
        // Slice values are shown as percentages of the total, and slice labels are turned off
        // further down, so only the legend names the slices.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(5, 10, 5, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextColor(ContextCompat.getColor(context, R.color.colorBlue));
        chart.setCenterTextSize(18f);

        // A white hole of radius 50 surrounded by a translucent ring out to 55 makes the pie a
        // donut.
        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(50f);
        chart.setTransparentCircleRadius(55f);

        chart.setDrawCenterText(false);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        // add a selection listener
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {

            }
        });

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.colorGrayDark));
        l.setXEntrySpace(8f);
        l.setYEntrySpace(0f);
        l.setYOffset(16f);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(11f);
        chart.setDrawEntryLabels(false);

        chart.setData(data);

        // undo all highlights
        chart.highlightValues(null);
    }

    @BindingAdapter(value = {"chartVisibility", "chartVisibilityAnim"}, requireAll = false)
    public static void chartVisibility(Chart chart, int visibility, int anim) {
        chart.setVisibility(visibility);
        // Animation runs only when the chart becomes visible and a positive duration was given; an
        // unset chartVisibilityAnim arrives as 0 and skips it.
        if (visibility == View.VISIBLE) {
            if (anim > 0) {
                chart.animateX(anim);
            }
        }
    }

}
