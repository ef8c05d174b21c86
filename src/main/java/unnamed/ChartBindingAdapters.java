/*
 * Data-binding adapters that style MPAndroidChart charts from layout attributes: one toggles a
 * chart's visibility with an optional Y animation, one styles a pie chart as a percent donut, and
 * one styles a bar chart that switches between a single series and grouped bars depending on how
 * many data sets it gets. Bar x-axis labels come from BarChartAxisFormatter, which reads each
 * entry's attached data object from the first data set, so an entry's x index is also its label
 * index. In both chart adapters the styling calls come before setData, and grouping is applied
 * only after the data is set.
 */
package unnamed;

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
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.syrorix.edu.questionnaire.R;

public class ChartBindingAdapters {

    /**
     * requireAll is false, so either attribute may be bound alone. A missing chartVisibilityAnim
     * arrives as 0 and skips animateY.
     */
    @BindingAdapter(requireAll = false, value = {"chartVisibility", "chartVisibilityAnim"})
    public static void bindChartVisibility(Chart view, int visibility, int visibilityAnim) {
        view.setVisibility(visibility);
        if (visibility == View.VISIBLE && visibilityAnim > 0) {
            view.animateY(visibilityAnim);
        }
    }


    /**
     * Runs each time the bound PieData changes, restyling the chart before handing it the data.
     * Percent mode shows each slice's value as its share of the total, e.g. values 30 and 10
     * display as 75% and 25%.
     */
    @BindingAdapter("pieChart")
    public static void bindPieChart(PieChart chart, PieData data) {
        Context context = chart.getContext();
        chart.setUsePercentValues(true);
        chart.getDescription().setEnabled(false);

        chart.setExtraOffsets(5f, 10f, 5f, 5f);
        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextColor(ContextCompat.getColor(context, R.color.colorBlue));
        chart.setCenterTextSize(18f);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        // Hole radius 50 and transparent ring radius 55 are percents of the pie radius, which
        // leaves a 5% translucent band around the white hole.
        chart.setHoleRadius(50f);
        chart.setTransparentCircleRadius(55f);

        chart.setDrawCenterText(false);

        chart.setRotationAngle(0);
        // disable rotation of the chart by touch
        chart.setRotationEnabled(false);
        chart.setHighlightPerTapEnabled(true);

        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

            }

            @Override
            public void onNothingSelected() {

            }
        });

        Legend legend = chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setTextColor(ContextCompat.getColor(chart.getContext(), R.color.colorGrayDark));
        legend.setXEntrySpace(8f);
        legend.setYEntrySpace(0f);
        legend.setXOffset(16f);

        // entry label styling
        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTextSize(11f);
        chart.setDrawEntryLabels(false);
        chart.setData(data);
        // Clears any highlight left over from earlier data so that no slice stays selected after
        // rebinding.
        chart.highlightValues(null);
    }


    /**
     * Styling depends on isGrouped. With one data set, the left axis and its horizontal grid lines
     * are shown. With several, the left axis is hidden and vertical x grid lines separate the
     * groups instead.
     */
    @BindingAdapter("barChart")
    public static void bindBarChart(BarChart chart, final BarData data) {

        Context context = chart.getContext();
        int dark = ContextCompat.getColor(context, R.color.colorGrayDark);
        int gray_white = ContextCompat.getColor(context, R.color.colorGrayWhite);
        int gray = ContextCompat.getColor(context, R.color.colorGray);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);

        chart.setDoubleTapToZoomEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setExtraOffsets(24f, 16f, 24f, 16f);

        chart.setPinchZoom(false);

        chart.setDrawGridBackground(false);

        chart.getDescription().setEnabled(false);

        boolean isGrouped = data.getDataSets().size() > 1;
        chart.setMaxVisibleValueCount(60);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(isGrouped);
        xAxis.setGridColor(gray_white);
        xAxis.setTextColor(gray);
        // Granularity 1 keeps x labels on whole steps, so each label maps to a single entry index
        // in BarChartAxisFormatter.
        xAxis.setGranularity(1f);
        xAxis.setDrawLabels(true);
        xAxis.setAxisLineColor(gray);
        xAxis.setValueFormatter(new BarChartAxisFormatter(data));

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Y labels are truncated to whole numbers, e.g. 12.7 shows as 12.
                return String.valueOf((int) value);
            }
        });
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setTextColor(gray);
        leftAxis.setDrawGridLines(!isGrouped);
        leftAxis.setGridColor(gray_white);
        leftAxis.setDrawLabels(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setAxisLineColor(gray_white);
        // Bars are measured from zero rather than from the smallest value.
        leftAxis.setAxisMinimum(0f);

        chart.getAxisLeft().setEnabled(!isGrouped);
        chart.getAxisRight().setEnabled(false);

        // setup legend
        Legend legend = chart.getLegend();
        legend.setEnabled(false);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        legend.setForm(Legend.LegendForm.SQUARE);
        legend.setFormSize(9f);
        legend.setTextColor(dark);
        legend.setTextSize(11f);
        legend.setXEntrySpace(4f);

        xAxis.setLabelRotationAngle(15f);

        // setting data
        chart.setData(data);

        // At most six x units are shown at once; the rest lies outside the view until scrolled to.
        chart.setVisibleXRangeMaximum(6);

        // Grouping runs after setData because it repositions the entries already held in the
        // chart's BarData. Each group is (barWidth + barSpace) × sets + groupSpace wide. With two
        // sets that is (0.2 + 0.05) × 2 + 0.5 = 1, so group i spans i to i+1 and the axis range
        // 0..entryCount of the first set holds every group.
        if (isGrouped) {
            chart.getBarData().setBarWidth(0.2F);

            xAxis.setAxisMinimum(0f);
            // Centered labels sit near the middle of each group, e.g. about 0.5 for group 0, which
            // the formatter truncates to index 0.
            xAxis.setCenterAxisLabels(true);
            xAxis.setAxisMaximum(((BarDataSet) data.getDataSets().get(0)).getEntryCount());
            chart.groupBars(0, 0.5f, 0.05f);
            chart.invalidate();
        }
    }

    /**
     * 使用时需要注意唯一式data
     */
    public static class BarChartAxisFormatter extends ValueFormatter {
        /**
         * Only the first data set of this BarData is read for labels.
         */
        public final BarData data;

        public BarChartAxisFormatter(BarData data) {
            this.data = data;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Labels come from getData() of the matching entry in the first data set. Fractional axis
            // values truncate to an index. Out-of-range indexes and a null getData() give "".
            int i = (int) value;
            BarDataSet dataSet = (BarDataSet) data.getDataSets().get(0);
            if (i >= 0 && dataSet.getEntryCount() > i) {
                BarEntry entry = dataSet.getEntryForIndex(i);
                Object data = entry.getData();
                if (data == null) {
                    return "";
                } else {
                    return data.toString();
                }
            }
            return "";

        }
    }


}
