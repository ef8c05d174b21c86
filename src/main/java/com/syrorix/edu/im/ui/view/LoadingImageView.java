/*
 * A file icon that shows transfer progress by covering the part below the progress line with a
 * shade. setProgress clamps the percent and redraws, and onDraw paints the shade over the normal
 * image. At 0 and at 100 the icon is drawn without the shade.
 */
package com.syrorix.edu.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A file's icon that greys out the part of it not yet transferred while the percent is between 0
 * and 100.
 */
public class LoadingImageView extends AppCompatImageView {
    private final Paint shade = new Paint();
    private int progress;

    public LoadingImageView(Context context) {
        this(context, null);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The shade's colour; its alpha lets the icon show through.
        shade.setColor(0x99FFFFFF);
    }

    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int percent) {
        // Clamped to 0 to 100: 150 becomes 100 and -5 becomes 0, so the shade never goes past the
        // view.
        progress = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0 && progress < 100) {
            // Shades from the progress line to the bottom. At 40 percent on a 200 px tall view,
            // rows 80 to 200 are covered, leaving the top part as done.
            canvas.drawRect(0, getHeight() * progress / 100f, getWidth(), getHeight(), shade);
        }
    }
}
