/*
 * Draws the ring on each onDraw from the current progress and label, and sizes the stroke and text
 * from the view's smaller side. setProgress clamps to 0..100, then either sets the value at once
 * or animates from the value shown now. setLabel and every animation step trigger a redraw. While
 * the view is enabled, onTouchEvent consumes every event and keeps isTouch in step with the
 * gesture.
 */
package com.syrorix.patrol.core.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ring showing today's task progress from 0 to 100: a pale track and a white arc from the top,
 * with the percentage written in the middle and an optional label under it. isTouch is true while
 * an enabled bar is being pressed, so a parent pager can leave the gesture to it.
 */
public class PatrolCircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private String label;
    public boolean isTouch;

    public PatrolCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public int getProgress() {
        return progress;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            isTouch = false;
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        // Only down and move set isTouch; up, cancel and any other action reset it to false.
        isTouch = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        // Returning true claims the gesture, so the later move and up events keep arriving here.
        return true;
    }

    public void setProgress(int progress, boolean animate) {
        // For example, 130 becomes 100 and -5 becomes 0.
        int target = Math.max(0, Math.min(100, progress));
        if (!animate) {
            this.progress = target;
            invalidate();
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(this.progress, target);
        animator.addUpdateListener(a -> {
            this.progress = (int) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is 8dp. It is centred on the oval's edge, so subtracting it keeps it inside
        // the view. At density 2 a 200x300 px view gives stroke 16 and a 184-wide oval centred at
        // (100,150).
        float stroke = 8 * getResources().getDisplayMetrics().density;
        float size = Math.min(getWidth(), getHeight()) - stroke;
        oval.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#4DFFFFFF"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.WHITE);
        // The arc starts at -90 degrees, the top, and sweeps clockwise; progress 25 draws a
        // 90-degree arc.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(size / 4);
        // Ascent is negative, so subtracting half of descent plus ascent centres the digits
        // vertically on the middle.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        if (label != null) {
            paint.setTextSize(size / 10);
            // The label's baseline sits a quarter of the ring size below the centre, under the
            // percentage.
            canvas.drawText(label, getWidth() / 2f, getHeight() / 2f + size / 4, paint);
        }
    }
}
