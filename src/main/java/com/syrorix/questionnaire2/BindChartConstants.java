/*
 * Data binding adapters that style MPAndroidChart bar and pie charts from layout attributes, plus
 * a formatter and a marker class. barChart sets up the axes and legend, then sets the data; when
 * more than one data set is bound, it lays them out as grouped bars. BarValueFormatter labels each
 * x position from the data attached to the first data set's entries. chartVisibility shows or
 * hides a chart and animates it when shown, and pieChart applies a fixed donut style with a
 * vertical legend on the right.
 */
package com.syrorix.questionnaire2;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

public class BindChartConstants {

    /**
     * Runs when the bound barChart attribute changes; barData must be non-null, because its data
     * sets are read before setData.
     */
    @BindingAdapter("barChart")
    public static void barChart(BarChart chart, BarData barData) {

        final Context context = chart.getContext();
        final int textColor = ContextCompat.getColor(context, R.color.colorGrayDark);
        final int axisColor = ContextCompat.getColor(context, R.color.colorGrayWhite);
        final int grisColor = ContextCompat.getColor(context, R.color.colorGrayA0);

        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setExtraOffsets(8, 10, 8, 25);
        chart.getDescription().setEnabled(false);
        // More than one data set means grouped bars; this one flag controls the x grid lines and
        // the grouping block at the end.
        boolean hasGroup = barData.getDataSets().size() > 1;
        chart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(hasGroup);
        xAxis.setGridColor(axisColor);
        xAxis.setTextColor(grisColor);
        xAxis.setTextSize(13);
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(axisColor);
        // X labels come from the object attached to each entry, not from its numeric x value.
        xAxis.setValueFormatter(new BarValueFormatter(barData));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = chart.getAxisRight();
        // The right axis shows counts as integers by truncation, so 2.7 shows as 2.
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf( (int) value);
            }
        });
        rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        rightAxis.setTextColor(grisColor);
        rightAxis.setDrawGridLines(false);
        rightAxis.setGridColor(axisColor);
        rightAxis.setTextSize(13);
        rightAxis.setDrawLabels(true);
        rightAxis.setGranularityEnabled(true);
        rightAxis.setAxisLineColor(axisColor);
        rightAxis.setAxisMinimum(0f);
        // Only the right axis is drawn.
        leftAxis.setEnabled(false);
        rightAxis.setEnabled(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextColor(textColor);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);

        chart.setData(barData);
        // At most six x positions are visible at once; the rest are reached by scrolling.
        chart.setVisibleXRangeMaximum(6);
        // Grouped layout: bar width 0.3, no space between bars, 0.3 between groups. With two data
        // sets, each group spans (0.3 + 0) * 2 + 0.3 = 0.9 x units.
        if (hasGroup) {
            chart.getBarData().setBarWidth(0.3f);
            float groupSpace = 0.3f;
            float barSpace = 0;

            // The x range runs from 0 to the first set's entry count, and labels are centred under
            // each group. groupBars must run after setData, because it repositions entries that
            // are already bound.
            xAxis.setAxisMinimum(0f);
            xAxis.setCenterAxisLabels(true);
            xAxis.setAxisMaximum(barData.getDataSets().get(0).getEntryCount());
            chart.groupBars(0f, groupSpace, barSpace);

            chart.invalidate();
        }
    }

    /**
     * requireAll is false, so either attribute may be omitted; an omitted int arrives as 0, and no
     * animation runs unless a positive duration is bound.
     */
    @BindingAdapter(requireAll = false, value = {"chartVisibility", "chartVisibilityAnim"})
    public static void chartVisibility(Chart chart, int visibility, int time) {
        chart.setVisibility(visibility);
        if (visibility == View.VISIBLE && time > 0) {
            chart.animateY(time);
        }
    }

    @BindingAdapter("pieChart")
    public static void pieChart(PieChart chart, PieData pieData) {
        final Context context = chart.getContext();

        // Slices are shown as percentages of the total rather than raw values.
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(10, 5, 10, 5);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextColor(ContextCompat.getColor(context, R.color.colorBlue));
        chart.setCenterTextSize(18);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // The hole and the transparent circle share radius 60, so no translucent ring shows around
        // the hole.
        chart.setHoleRadius(60f);
        chart.setTransparentCircleRadius(60f);

        chart.setDrawCenterText(false);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(false);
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
        l.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.colorGrayA0));
        l.setTextSize(13f);
        l.setXEntrySpace(10f);
        l.setYEntrySpace(10f);
        l.setXOffset(16f);

        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(11f);
        chart.setDrawEntryLabels(false);

        chart.setData(pieData);
        // Clears any highlight left over from earlier data.
        chart.highlightValues(null);
    }

    public static class BarValueFormatter extends ValueFormatter {

        public final BarData barData;

        public BarValueFormatter(BarData barData) {
            this.barData = barData;
        }

        @Override
        public String getAxisLabel(float value, AxisBase axis) {
            // The axis value is truncated to an entry index; for example, a centred label at 1.45
            // maps to index 1.
            int index = (int) value;

            IBarDataSet dataSet = barData.getDataSets().get(0);
            // Positions outside the first data set, and entries with no attached data, get an
            // empty label.
            if (index < 0 || dataSet.getEntryCount() <= index)
                return "";
            // 获取BarEntry
            BarEntry barEntry = dataSet.getEntryForIndex(index);
            Object data = barEntry.getData();
            if (data != null)
                return data.toString();
            return "";
        }
    }

    /**
     * Marker that shows the highlighted entry's y value as a whole number, drawn centred above the
     * touched point.
     */
    public static class XYMarkerView extends MarkerView {

        public final TextView tvContent;

        public XYMarkerView(Context context) {
            super(context, R.layout.ques_layout_marker_view_custom);

            tvContent = findViewById(R.id.tvContent);
        }

        // callbacks every time the MarkerView is redrawn, can be used to update the
        // content (user-interface)
        @Override
        public void refreshContent(Entry e, Highlight highlight) {

            // Zero decimal digits with thousands separators, so fractional values are shown
            // rounded.
            tvContent.setText(Utils.formatNumber(e.getY(), 0, true));

            super.refreshContent(e, highlight);
        }

        @Override
        public MPPointF getOffset() {
            // A negative half width and a negative full height shift the marker so its bottom
            // centre sits on the point.
            return new MPPointF(-getWidth() / 2, -getHeight());
        }
    }
}
