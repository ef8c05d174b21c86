/*
 * Draws the image as usual but clipped to a rectangle with rounded corners the size of the view.
 * The clip path is rebuilt each frame, so a size change is picked up on the next draw. CENTER_CROP
 * fills the bubble and crops any overflow.
 */
package com.syrorix.edu.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture or video frame in a chat message, clipped to a rounded bubble.
 */
public class BubbleImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6 dp turned into pixels: at density 3 the corner radius is 18 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore bracket the clip, so views drawn after this one on the shared canvas
        // are not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
