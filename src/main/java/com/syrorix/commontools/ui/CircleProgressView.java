package com.syrorix.commontools.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress from 0 to 100, optionally animated, and tells a listener each value
 * it passes through (to show it as text beside it).
 */
public class CircleProgressView extends View {
    public static final int MAX_PROGRESS = 100;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private OnChangeListener onChangeListener;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFF2E7D32);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        if (onChangeListener != null) {
            onChangeListener.onProgressChanged(this.progress, MAX_PROGRESS);
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Runs the ring from 0 up to the given progress.
     */
    public void showAnimation(int progress) {
        ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
        animator.setDuration(800);
        animator.addUpdateListener(a -> setProgress((Float) a.getAnimatedValue()));
        animator.start();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = progressPaint.getStrokeWidth() / 2;
        oval.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(oval, 0, 360, false, backPaint);
        canvas.drawArc(oval, -90, 360 * progress / MAX_PROGRESS, false, progressPaint);
    }

    public interface OnChangeListener {
        void onProgressChanged(float progress, float maxProgress);
    }
}
