// Stand-in for MPAndroidChart (not served by any registry): a pie chart with one slice per entry,
// sized by its share of the total, an optional hole with centre text, and slice labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class PieChart extends Chart<ChartData<IPieDataSet>> {
    private boolean usePercentValues;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = ComponentBase.dp(12f);
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = ComponentBase.dp(13f);
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Slice values are shown as percent of the total when true. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = ComponentBase.dp(size);
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** In percent of the radius. */
    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    /** In percent of the radius; the ring between hole and this circle is see-through. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** Turning the pie by hand is not offered by this stand-in; the setting is only kept. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = ComponentBase.dp(size);
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /** Centre of the pie, in pixels. */
    public MPPointF getCenterOffsets() {
        return new MPPointF(content.centerX(), content.centerY());
    }

    public float getDiameter() {
        return Math.min(content.width(), content.height());
    }

    private IPieDataSet set() {
        return data.getDataSetByIndex(0);
    }

    private float total() {
        float sum = 0f;
        for (int i = 0; i < set().getEntryCount(); i++) {
            sum += Math.abs(set().getEntryForIndex(i).getValue());
        }
        return sum;
    }

    @Override
    protected boolean hasData() {
        return super.hasData() && set() != null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        IPieDataSet set = set();
        float shift = set.getSelectionShift();
        content.inset(shift, shift);
        MPPointF center = getCenterOffsets();
        float radius = getDiameter() / 2f;
        float total = total();
        float space = radius > 0 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount() && total > 0; i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getValue()) / total * phaseY;
            float offset = isHighlighted(i, 0) ? shift : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float cx = center.x + (float) Math.cos(mid) * offset;
            float cy = center.y + (float) Math.sin(mid) * offset;
            paint.setColor(set.getColor(i));
            float gap = sweep > space ? space : 0f;
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius),
                    angle + gap / 2f, sweep - gap, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(center.x, center.y, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(center.x, center.y, radius * holeRadius / 100f, paint);
        }
        drawSliceTexts(canvas, set, center, radius, total);
        if (drawCenterText && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(centerTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            // The centre text is broken only at newline characters and is not wrapped to fit
            // inside the hole, which MPAndroidChart does.
            String[] lines = centerText.toString().split("\n");
            float lineHeight = paint.getFontSpacing();
            float y = center.y - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
            for (String line : lines) {
                canvas.drawText(line, center.x, y, paint);
                y += lineHeight;
            }
        }
    }

    /** Entry labels and values, at the middle of each slice's ring. */
    private void drawSliceTexts(Canvas canvas, IPieDataSet set, MPPointF center, float radius, float total) {
        boolean values = set.isDrawValuesEnabled();
        if ((!drawEntryLabels && !values) || total <= 0) {
            return;
        }
        float textRadius = drawHole ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.7f;
        float angle = rotationAngle;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = 360f * Math.abs(e.getValue()) / total * phaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            float x = center.x + (float) Math.cos(mid) * textRadius;
            float y = center.y + (float) Math.sin(mid) * textRadius;
            boolean label = drawEntryLabels && e.getLabel() != null && !e.getLabel().isEmpty();
            if (label) {
                paint.setColor(entryLabelColor);
                paint.setTextSize(entryLabelTextSize);
                canvas.drawText(e.getLabel(), x, values ? y : y + paint.getTextSize() / 3f, paint);
            }
            if (values) {
                float value = usePercentValues ? e.getValue() / total * 100f : e.getValue();
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(set.getValueTextSize());
                canvas.drawText(formatterOf(set).getPieLabel(value, e), x,
                        label ? y + paint.getFontSpacing() : y + paint.getTextSize() / 3f, paint);
            }
        }
    }

    @Override
    protected void collectLegend(List<Integer> colors, List<String> labels) {
        IPieDataSet set = set();
        for (int i = 0; i < set.getEntryCount(); i++) {
            colors.add(set.getColor(i));
            labels.add(set.getEntryForIndex(i).getLabel());
        }
    }

    /** The slice under the tap; its highlight's x is the slice index. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        MPPointF center = getCenterOffsets();
        float total = total();
        if (total <= 0 || Math.hypot(x - center.x, y - center.y) > getDiameter() / 2f) {
            return null;
        }
        float angle = (float) Math.toDegrees(Math.atan2(y - center.y, x - center.x));
        angle = ((angle - rotationAngle) % 360f + 360f) % 360f;
        float start = 0f;
        for (int i = 0; i < set().getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set().getEntryForIndex(i).getValue()) / total;
            if (angle < start + sweep) {
                return new Highlight(i, set().getEntryForIndex(i).getValue(), 0);
            }
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        int i = (int) h.getX();
        return i >= 0 && i < set().getEntryCount() ? set().getEntryForIndex(i) : null;
    }
}
