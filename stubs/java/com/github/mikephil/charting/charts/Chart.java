// Stand-in for MPAndroidChart (not served by any registry): the base of the chart views. It keeps
// the data, draws the no-data text and the legend, animates, and turns taps into highlights.
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    /** Used where no formatter was set. */
    protected static final ValueFormatter DEFAULT_FORMATTER = new ValueFormatter() {
    };

    protected T data;
    private String noDataText = "No chart data available.";
    /**
     * The description is kept but never drawn here, since onDraw paints only the no-data text, the
     * chart and the legend, whereas MPAndroidChart draws an enabled description's text in the
     * lower right corner of the chart.
     */
    private final Description description = new Description();
    protected final Legend legend = new Legend();
    protected float extraLeft, extraTop, extraRight, extraBottom;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    protected float dragDeceleration = 0.9f;
    private OnChartValueSelectedListener selectionListener;
    protected Highlight[] highlighted;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the data is drawn, set at the start of each draw. */
    protected final RectF content = new RectF();
    private float downX, downY;
    private boolean dragging;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** As the library: 50dp where the layout leaves the size to the chart (wrap_content). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (50 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(Math.max(getSuggestedMinimumWidth(), resolveSize(size, widthMeasureSpec)),
                Math.max(getSuggestedMinimumHeight(), resolveSize(size, heightMeasureSpec)));
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Drops the data; the no-data text shows until new data is set. */
    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    /** Call after changing the entries of the data already set. */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = ComponentBase.dp(left);
        extraTop = ComponentBase.dp(top);
        extraRight = ComponentBase.dp(right);
        extraBottom = ComponentBase.dp(bottom);
        invalidate();
    }

    /** In pixels. */
    public float getExtraLeftOffset() {
        return extraLeft;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    /** How much of a drag's speed is kept per frame after the finger lifts, 0 to 0.999. */
    public void setDragDecelerationFrictionCoef(float coef) {
        dragDeceleration = Math.max(0f, Math.min(coef, 0.999f));
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /** Null or empty clears the highlight. The listener is not told. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, null, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, null, false);
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, TimeInterpolator easing, final boolean x) {
        if (durationMillis <= 0) {
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        // Without an easing function the animator keeps the ValueAnimator default, an
        // accelerate-decelerate curve, whereas MPAndroidChart's animateX and animateY without an
        // easing argument run linearly.
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(a -> {
            float phase = (float) a.getAnimatedValue();
            if (x) {
                phaseX = phase;
            } else {
                phaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }

    protected boolean hasData() {
        return data != null && data.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(ComponentBase.dp(12f));
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        content.set(getPaddingLeft() + extraLeft, getPaddingTop() + extraTop,
                getWidth() - getPaddingRight() - extraRight, getHeight() - getPaddingBottom() - extraBottom);
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (legend.isEnabled()) {
            collectLegend(colors, labels);
        }
        RectF legendBox = placeLegend(colors, labels);
        drawChart(canvas);
        if (legendBox != null) {
            drawLegend(canvas, legendBox, colors, labels);
        }
    }

    /** Draws the data inside {@link #content}, which it may shrink first (for axis labels). */
    protected abstract void drawChart(Canvas canvas);

    /** Adds one colour and label per legend entry. */
    protected abstract void collectLegend(List<Integer> colors, List<String> labels);

    /** The highlight for a tap at the given pixel, or null when the tap hits no value. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    /** Handles a finger moved by dx, dy pixels; true when the chart used it. */
    protected boolean onDrag(float dx, float dy) {
        return false;
    }

    /** Called when a drag ends, with its speed in pixels per second. */
    protected void onDragEnd(float velocityX) {
    }

    private RectF placeLegend(List<Integer> colors, List<String> labels) {
        if (colors.isEmpty()) {
            return null;
        }
        paint.setTextSize(legend.getTextSize());
        float form = legend.getForm() == Legend.LegendForm.NONE ? 0f : legend.getFormSize() + ComponentBase.dp(5f);
        float lineHeight = Math.max(paint.getFontSpacing(), legend.getFormSize());
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float w = 0f, h;
        for (String label : labels) {
            float entryWidth = form + paint.measureText(label == null ? "" : label);
            w = vertical ? Math.max(w, entryWidth) : w + entryWidth + legend.getXEntrySpace();
        }
        h = vertical ? labels.size() * (lineHeight + legend.getYEntrySpace()) : lineHeight;
        float left, top;
        switch (legend.getHorizontalAlignment()) {
            case LEFT:
                left = content.left + legend.getXOffset();
                break;
            case RIGHT:
                left = content.right - legend.getXOffset() - w;
                break;
            default:
                left = content.centerX() - w / 2f;
        }
        switch (legend.getVerticalAlignment()) {
            case TOP:
                top = content.top + legend.getYOffset();
                break;
            case BOTTOM:
                top = content.bottom - legend.getYOffset() - h;
                break;
            default:
                top = content.centerY() - h / 2f;
        }
        if (!legend.isDrawInsideEnabled()) {
            boolean side = vertical && legend.getHorizontalAlignment() != Legend.LegendHorizontalAlignment.CENTER;
            if (side && legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                content.left += w + 2 * legend.getXOffset();
            } else if (side) {
                content.right -= w + 2 * legend.getXOffset();
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                content.top += h + 2 * legend.getYOffset();
            } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.BOTTOM) {
                content.bottom -= h + 2 * legend.getYOffset();
            }
        }
        return new RectF(left, top, left + w, top + h);
    }

    private void drawLegend(Canvas canvas, RectF box, List<Integer> colors, List<String> labels) {
        paint.setTextSize(legend.getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        float size = legend.getFormSize();
        float lineHeight = Math.max(paint.getFontSpacing(), size);
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float x = box.left, y = box.top;
        for (int i = 0; i < colors.size(); i++) {
            String label = labels.get(i) == null ? "" : labels.get(i);
            float mid = y + lineHeight / 2f;
            paint.setColor(colors.get(i));
            switch (legend.getForm()) {
                case NONE:
                case EMPTY:
                    break;
                case CIRCLE:
                    canvas.drawCircle(x + size / 2f, mid, size / 2f, paint);
                    break;
                case LINE:
                    paint.setStrokeWidth(ComponentBase.dp(2f));
                    canvas.drawLine(x, mid, x + size, mid, paint);
                    break;
                default:
                    canvas.drawRect(x, mid - size / 2f, x + size, mid + size / 2f, paint);
            }
            float textX = x + (legend.getForm() == Legend.LegendForm.NONE ? 0f : size + ComponentBase.dp(5f));
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, textX, mid - (paint.ascent() + paint.descent()) / 2f, paint);
            if (vertical) {
                y += lineHeight + legend.getYEntrySpace();
            } else {
                x = textX + paint.measureText(label) + legend.getXEntrySpace();
            }
        }
    }

    private android.view.VelocityTracker velocity;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                dragging = false;
                velocity = android.view.VelocityTracker.obtain();
                velocity.addMovement(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (velocity != null) {
                    velocity.addMovement(event);
                }
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging || Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    if (onDrag(event.getX() - downX, event.getY() - downY)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    downX = event.getX();
                    downY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (velocity != null) {
                        velocity.addMovement(event);
                        velocity.computeCurrentVelocity(1000);
                        onDragEnd(velocity.getXVelocity());
                    }
                } else if (highlightPerTap) {
                    tap(event.getX(), event.getY());
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (velocity != null) {
                    velocity.recycle();
                    velocity = null;
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** A tap on the highlighted value, or beside all values, clears the highlight. */
    private void tap(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        if (h == null || (highlighted != null && h.equalTo(highlighted[0]))) {
            highlighted = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = new Highlight[]{h};
            if (selectionListener != null) {
                selectionListener.onValueSelected(getEntryForHighlight(h), h);
            }
        }
        invalidate();
    }

    protected boolean isHighlighted(float x, int dataSetIndex) {
        if (highlighted == null) {
            return false;
        }
        for (Highlight h : highlighted) {
            if (h != null && h.getX() == x && h.getDataSetIndex() == dataSetIndex) {
                return true;
            }
        }
        return false;
    }

    protected static ValueFormatter formatterOf(IDataSet<?> set) {
        return set.getValueFormatter() != null ? set.getValueFormatter() : DEFAULT_FORMATTER;
    }
}
