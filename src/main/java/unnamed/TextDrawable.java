/*
 * Drawable that fills its canvas white and draws one line of text centered in its bounds, using a
 * Paint whose alpha and color filter follow the drawable's settings.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TextDrawable extends Drawable {
    public Paint mPaint;
    public String text;

    public TextDrawable(float textSize) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final float getTextBaseline(float centerY) {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Moves the baseline so the text box spanning the top and bottom font metrics is centered
        // on centerY; e.g. top -30, bottom 8 and centerY 50 give 50 - 19 + 30 = 61.
        return centerY - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect = getBounds();
        // Draw text
        canvas.drawColor(Color.WHITE);
        canvas.drawText(text, rect.centerX(), getTextBaseline(rect.centerY()), mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        // Reports unknown opacity; the lint suppression covers returning a value outside the
        // expected opacity constants.
        return PixelFormat.UNKNOWN;
    }

}
