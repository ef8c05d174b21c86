// Stand-in for MPAndroidChart (not served by any registry): a bar chart drawing one bar per entry
// of every series, from the baseline 0 up to the entry's value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/**
 * Draws each visible entry of every series as a rectangle from the zero baseline, clamped into
 * view, to its value, scaled by the animation phases, with an optional shadow, highlight tint and
 * value label; a touch picks the first bar whose width spans the touched x.
 */
public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawValueAboveBar = true;
    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BarData getBarData() {
        return data;
    }

    /** Values are written above the bars when true, inside their tops when false. */
    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    /** A grey shadow fills the full height behind each bar when true. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
    }

    /** Places the series side by side, see {@link BarData#groupBars}. Needs data set first. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // With no data this stub returns quietly, where MPAndroidChart throws a RuntimeException.
        if (data == null) {
            return;
        }
        data.groupBars(fromX, groupSpace, barSpace);
        notifyDataSetChanged();
    }

    @Override
    protected float[] dataXRange() {
        float half = data.getBarWidth() / 2f;
        return new float[]{data.getXMin() - half, data.getXMax() + half};
    }

    @Override
    protected float autoYMin(float dataMin, float range) {
        return Math.min(0f, dataMin);
    }

    /** Pixel bounds of the bar of an entry. */
    private RectF barRect(BarEntry e, float phase) {
        float half = data.getBarWidth() / 2f;
        float base = Math.max(yFrom, Math.min(0f, yTo));
        float[] a = toPixels(e.getX() - half, base);
        float[] b = toPixels(e.getX() + half, base + (e.getY() - base) * phase);
        return new RectF(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    @Override
    protected void drawData(Canvas canvas) {
        boolean values = data.getEntryCount() < maxVisibleCount;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            int count = (int) Math.ceil(set.getEntryCount() * phaseX);
            for (int i = 0; i < count; i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (e.getX() < xFrom - data.getBarWidth() || e.getX() > xTo + data.getBarWidth()) {
                    continue;
                }
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(Color.argb(40, 0, 0, 0));
                    RectF full = barRect(new BarEntry(e.getX(), yTo), 1f);
                    canvas.drawRect(full, paint);
                }
                RectF bar = barRect(e, phaseY);
                paint.setColor(set.getColor(i));
                canvas.drawRect(bar, paint);
                if (set.getHighLightAlpha() > 0 && isHighlighted(e.getX(), s)) {
                    // The tint is always black at the set's highlight alpha, ignoring any
                    // highlight colour set on the data set, which MPAndroidChart uses.
                    paint.setColor(Color.argb(set.getHighLightAlpha(), 0, 0, 0));
                    canvas.drawRect(bar, paint);
                }
                if (values && set.isDrawValuesEnabled()) {
                    String text = formatterOf(set).getBarLabel(e);
                    boolean positive = e.getY() >= 0;
                    if (horizontal) {
                        float x = positive ? bar.right : bar.left;
                        drawValueText(canvas, set, text, x, bar.centerY(), drawValueAboveBar == positive);
                    } else {
                        float y = positive ? bar.top : bar.bottom;
                        drawValueText(canvas, set, text, bar.centerX(), y, drawValueAboveBar == positive);
                    }
                }
            }
        }
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        for (IBarDataSet set : data.getDataSets()) {
            colors.add(set.getColor(0));
            labels.add(set.getLabel());
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float value = xValueAt(x, y);
        float half = data.getBarWidth() / 2f;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - value) <= half) {
                    return new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        IBarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }
}
