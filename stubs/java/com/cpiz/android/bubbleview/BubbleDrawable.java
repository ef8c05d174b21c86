// Stand-in for BubbleView (com.cpiz.android.bubbleview, not served by any registry): the bubble
// drawn behind the bubble views, a rounded box filled with one colour and outlined with another.
package com.cpiz.android.bubbleview;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills and then outlines one rounded box, inset by half the border so the stroke stays inside the
 * bounds; unlike the library's bubbles, it draws no arrow.
 */
class BubbleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float corner;
    private final float border;
    int fillColor = Color.WHITE;
    int borderColor = Color.rgb(220, 220, 220);

    BubbleDrawable(float density) {
        corner = 6 * density;
        border = density;
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        r.inset(border / 2f, border / 2f);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawRoundRect(r, corner, corner, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        paint.setColor(borderColor);
        canvas.drawRoundRect(r, corner, corner, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
