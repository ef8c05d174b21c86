/*
 * Supplies a calendar day background that fills its whole canvas with white, whatever date or day
 * range is passed in.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.joda.time.LocalDate;

public class WhiteDayDrawableProvider implements CalendarDrawableProvider {
    @Override
    public Drawable getDayDrawable(LocalDate date, int firstDayIndex, int lastDayIndex) {
        // Builds a new drawable on every call; nothing is cached or shared between days.
        return new Drawable(){
            @Override
            public void draw(@NonNull Canvas canvas) {
                canvas.drawColor(Color.WHITE);
            }

            @Override
            public void setAlpha(int alpha) { }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) { }

            @Override
            @SuppressLint("WrongConstant")
            public int getOpacity() { return PixelFormat.UNKNOWN; }
        };
    }
}
