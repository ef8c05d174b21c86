/*
 * PieChart subclass that gives the pie a fixed size and pins it to the left. getDiameter returns
 * twice the ques_chart_pie_circle_size dimension. getCenterOffsets moves the centre x to that same
 * radius plus the extra left offset, so the circle's left edge sits at the extra left offset
 * whatever the view's width.
 */
package com.syrorix.questionnaire2;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

import com.github.mikephil.charting.utils.MPPointF;

public class AlignLeftPieChart extends PieChart {
    public AlignLeftPieChart(Context context) {
        super(context);
    }

    public AlignLeftPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlignLeftPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public MPPointF getCenterOffsets() {
        MPPointF offset = super.getCenterOffsets();
        offset.x = getContext().getResources().getDimension(R.dimen.ques_chart_pie_circle_size) + getExtraLeftOffset();
        return offset;
    }

    @Override
    public float getDiameter() {
        return getContext().getResources().getDimension(R.dimen.ques_chart_pie_circle_size) * 2;
    }
}
