// Stand-in for MPAndroidChart (not served by any registry): the base of bar and line charts. It
// fits the x and y ranges to the data, draws axes, grid lines and labels, and scrolls sideways
// when more x values exist than may be visible at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    /**
     * The grid background defaults to on here and is filled light grey, whereas MPAndroidChart's
     * BarLineChartBase defaults it to off, so a chart that never calls setDrawGridBackground shows
     * a grey plot area only with this stub.
     */
    private boolean drawGridBackground = true;
    protected int maxVisibleCount = 100;
    private float visibleXRangeMaximum = Float.NaN;
    /** Start of the visible x window, as an offset from the lowest x. */
    private float windowOffset;
    /** Ranges in use while drawing: the visible x window and the y range. */
    protected float xFrom, xTo, yFrom, yTo;
    /** True when x runs upwards and values to the right, as in a horizontal bar chart. */
    protected boolean horizontal;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Zooming is not offered by this stand-in; the setting is only kept. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Zooming is not offered by this stand-in; the setting is only kept. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Values are written next to the data only while fewer entries than this are shown. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    /** At most this many x units are shown; the rest is reached by dragging sideways. */
    public void setVisibleXRangeMaximum(float range) {
        visibleXRangeMaximum = range;
        invalidate();
    }

    /** Full x range of the data, before windowing: {min, max}. */
    protected float[] dataXRange() {
        return new float[]{data.getXMin(), data.getXMax()};
    }

    /** Lowest y value drawn when no axis minimum is set. */
    protected float autoYMin(float dataMin, float range) {
        return dataMin - range * 0.1f;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] xr = dataXRange();
        float fullMin = xAxis.minimumOr(xr[0]);
        float fullMax = xAxis.maximumOr(xr[1]);
        if (fullMax <= fullMin) {
            fullMin -= 0.5f;
            fullMax += 0.5f;
        }
        float window = fullMax - fullMin;
        if (!Float.isNaN(visibleXRangeMaximum) && visibleXRangeMaximum > 0 && visibleXRangeMaximum < window) {
            window = visibleXRangeMaximum;
        }
        windowOffset = Math.max(0f, Math.min(windowOffset, fullMax - fullMin - window));
        xFrom = fullMin + windowOffset;
        xTo = xFrom + window;

        float dataMin = data.getYMin(), dataMax = data.getYMax();
        float range = Math.max(dataMax - dataMin, Math.abs(dataMax) > 0 ? Math.abs(dataMax) * 0.1f : 1f);
        YAxis main = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        yFrom = axisLeft.minimumOr(axisRight.minimumOr(autoYMin(dataMin, range)));
        yTo = axisLeft.maximumOr(axisRight.maximumOr(dataMax + range * main.getSpaceTop() / 100f));
        if (yTo <= yFrom) {
            yTo = yFrom + 1f;
        }

        reserveLabelSpace();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawGridAndLabels(canvas);
        canvas.save();
        canvas.clipRect(content.left - ComponentBase.dp(4f), content.top - ComponentBase.dp(24f),
                content.right + ComponentBase.dp(4f), content.bottom + ComponentBase.dp(4f));
        drawData(canvas);
        canvas.restore();
    }

    protected abstract void drawData(Canvas canvas);

    /** Pixel position of a value: index 0 is horizontal, 1 vertical. */
    protected float[] toPixels(float x, float y) {
        float xFrac = (x - xFrom) / (xTo - xFrom);
        float yFrac = (y - yFrom) / (yTo - yFrom);
        if (horizontal) {
            return new float[]{content.left + yFrac * content.width(), content.bottom - xFrac * content.height()};
        }
        return new float[]{content.left + xFrac * content.width(), content.bottom - yFrac * content.height()};
    }

    /** The x value under a pixel. */
    protected float xValueAt(float px, float py) {
        float frac = horizontal ? (content.bottom - py) / content.height() : (px - content.left) / content.width();
        return xFrom + frac * (xTo - xFrom);
    }

    private static ValueFormatter formatter(AxisBase axis) {
        return axis.getValueFormatter() != null ? axis.getValueFormatter() : DEFAULT_FORMATTER;
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    /** Widest label of a y axis, in pixels. */
    private float yLabelWidth(YAxis axis) {
        paint.setTextSize(axis.getTextSize());
        float step = axis.labelStep(yTo - yFrom), w = 0f;
        for (float v = firstStep(yFrom, step); v <= yTo + step * 1e-3f; v += step) {
            w = Math.max(w, paint.measureText(formatter(axis).getAxisLabel(v, axis)));
        }
        return w + axis.getXOffset();
    }

    private void reserveLabelSpace() {
        float xLabel = 0f;
        if (showsLabels(xAxis)) {
            paint.setTextSize(xAxis.getTextSize());
            xLabel = paint.getFontSpacing() + xAxis.getYOffset();
            if (xAxis.getLabelRotationAngle() != 0f) {
                xLabel += paint.getFontSpacing() * Math.abs((float) Math.sin(Math.toRadians(xAxis.getLabelRotationAngle()))) * 2f;
            }
        }
        boolean xLow = xAxis.getPosition() != XAxis.XAxisPosition.TOP;
        boolean xHigh = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        if (horizontal) {
            if (showsLabels(xAxis)) {
                content.left += maxXLabelWidth() + xAxis.getXOffset();
            }
            paint.setTextSize(axisLeft.getTextSize());
            if (showsLabels(axisLeft)) {
                content.top += paint.getFontSpacing() + axisLeft.getYOffset();
            }
            paint.setTextSize(axisRight.getTextSize());
            if (showsLabels(axisRight)) {
                content.bottom -= paint.getFontSpacing() + axisRight.getYOffset();
            }
            return;
        }
        if (xLow) {
            content.bottom -= xLabel;
        }
        if (xHigh) {
            content.top += xLabel;
        }
        if (showsLabels(axisLeft) && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            content.left += yLabelWidth(axisLeft);
        }
        if (showsLabels(axisRight) && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
            content.right -= yLabelWidth(axisRight);
        }
    }

    private float maxXLabelWidth() {
        paint.setTextSize(xAxis.getTextSize());
        float w = 0f, step = xAxis.labelStep(xTo - xFrom);
        for (float v = firstStep(xFrom, step); v <= xTo; v += step) {
            w = Math.max(w, paint.measureText(formatter(xAxis).getAxisLabel(v, xAxis)));
        }
        return w;
    }

    private static float firstStep(float from, float step) {
        return (float) (Math.ceil(from / step - 1e-4) * step);
    }

    private void drawGridAndLabels(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(ComponentBase.dp(0.7f));
        // value axes
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            float step = axis.labelStep(yTo - yFrom);
            paint.setTextSize(axis.getTextSize());
            boolean left = axis == axisLeft;
            for (float v = firstStep(yFrom, step); v <= yTo + step * 1e-3f; v += step) {
                float[] p = toPixels(xFrom, v);
                String text = formatter(axis).getAxisLabel(v, axis);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setColor(axis.getGridColor());
                    if (horizontal) {
                        canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
                    } else {
                        canvas.drawLine(content.left, p[1], content.right, p[1], paint);
                    }
                }
                if (!axis.isDrawLabelsEnabled()) {
                    continue;
                }
                paint.setColor(axis.getTextColor());
                if (horizontal) {
                    paint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(text, p[0], left ? content.top - axis.getYOffset()
                            : content.bottom + axis.getYOffset() + paint.getTextSize(), paint);
                } else {
                    boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
                    paint.setTextAlign(left != inside ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    float tx = left ? content.left + (inside ? axis.getXOffset() : -axis.getXOffset())
                            : content.right + (inside ? -axis.getXOffset() : axis.getXOffset());
                    canvas.drawText(text, tx, p[1] + paint.getTextSize() / 3f, paint);
                }
            }
            if (axis.isDrawAxisLineEnabled()) {
                paint.setColor(axis.getAxisLineColor());
                if (horizontal) {
                    float y = left ? content.top : content.bottom;
                    canvas.drawLine(content.left, y, content.right, y, paint);
                } else {
                    float x = left ? content.left : content.right;
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
            }
        }
        // x axis
        if (!xAxis.isEnabled()) {
            return;
        }
        float step = xAxis.labelStep(xTo - xFrom);
        float shift = xAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
        paint.setTextSize(xAxis.getTextSize());
        boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        for (float v = firstStep(xFrom - shift, step); v + shift <= xTo + step * 1e-3f; v += step) {
            float[] p = toPixels(v + shift, yFrom);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                if (horizontal) {
                    canvas.drawLine(content.left, p[1], content.right, p[1], paint);
                } else {
                    canvas.drawLine(p[0], content.top, p[0], content.bottom, paint);
                }
            }
            if (!xAxis.isDrawLabelsEnabled()) {
                continue;
            }
            String text = formatter(xAxis).getAxisLabel(v, xAxis);
            paint.setColor(xAxis.getTextColor());
            if (horizontal) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, content.left - xAxis.getXOffset(), p[1] + paint.getTextSize() / 3f, paint);
                continue;
            }
            float ty = top ? content.top - xAxis.getYOffset() : content.bottom + xAxis.getYOffset() + paint.getTextSize();
            canvas.save();
            canvas.rotate(-xAxis.getLabelRotationAngle(), p[0], ty);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, p[0], ty, paint);
            canvas.restore();
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            if (horizontal) {
                canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
            } else {
                float y = top ? content.top : content.bottom;
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
    }

    /** Draws a value text centred above (or, for horizontal bars, right of) a pixel. */
    protected void drawValueText(Canvas canvas, IDataSet<?> set, String text, float px, float py, boolean above) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(set.getValueTextColor());
        paint.setTextSize(set.getValueTextSize());
        float gap = ComponentBase.dp(4f);
        if (horizontal) {
            paint.setTextAlign(above ? Paint.Align.LEFT : Paint.Align.RIGHT);
            canvas.drawText(text, above ? px + gap : px - gap, py + paint.getTextSize() / 3f, paint);
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, px, above ? py - gap : py + gap + paint.getTextSize(), paint);
        }
    }

    @Override
    protected boolean onDrag(float dx, float dy) {
        float[] xr = dataXRange();
        float full = xAxis.maximumOr(xr[1]) - xAxis.minimumOr(xr[0]);
        if (xTo - xFrom >= full - 1e-4f) {
            return false;
        }
        float px = horizontal ? -dy : dx;
        float size = horizontal ? content.height() : content.width();
        windowOffset -= px / size * (xTo - xFrom);
        invalidate();
        return true;
    }

    /** Keeps scrolling after the finger lifts, slowing by the drag deceleration each frame. */
    @Override
    protected void onDragEnd(float velocityX) {
        final float[] v = {velocityX};
        postOnAnimation(new Runnable() {
            @Override
            public void run() {
                v[0] *= dragDeceleration;
                if (Math.abs(v[0]) < 20f || !onDrag(v[0] / 60f, 0f)) {
                    return;
                }
                postOnAnimation(this);
            }
        });
    }
}
