/*
 * Draws a ring centred in the view, sized from its shorter side. While the percent is strictly
 * between 0 and 100 it adds a clockwise arc from the top; otherwise it draws a play triangle.
 * setProgress clamps the value and calls invalidate, so each change is redrawn. The paints are set
 * up once in the constructor, and only the stroke width is updated per draw.
 */
package com.syrorix.edu.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round transfer indicator over a video: a ring that fills with the percent done; at 0 or 100
 * only the play mark shows.
 */
public class LoadingView extends View {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ring.setStyle(Paint.Style.STROKE);
        ring.setColor(0x66FFFFFF);
        arc.setStyle(Paint.Style.STROKE);
        arc.setColor(Color.WHITE);
        mark.setColor(Color.WHITE);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int percent) {
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Before layout, or with a zero side, there is nothing to draw.
        if (size <= 0) {
            return;
        }
        // Every measure scales with the shorter side: for a 64 px view the stroke is 4 px and the
        // radius 16 px.
        float stroke = size / 16f;
        ring.setStrokeWidth(stroke);
        arc.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 4f;
        bounds.set(cx - r, cy - r, cx + r, cy + r);
        canvas.drawOval(bounds, ring);
        if (progress > 0 && progress < 100) {
            // Starts at -90 degrees, which is the top, and sweeps clockwise: 25 percent gives a
            // quarter arc.
            canvas.drawArc(bounds, -90, 360f * progress / 100f, false, arc);
        } else {
            // The triangle's flat side is left of centre at r/3 and its tip is at r/2 to the
            // right, so it points right inside the ring.
            android.graphics.Path play = new android.graphics.Path();
            play.moveTo(cx - r / 3f, cy - r / 2f);
            play.lineTo(cx + r / 2f, cy);
            play.lineTo(cx - r / 3f, cy + r / 2f);
            play.close();
            canvas.drawPath(play, mark);
        }
    }
}
