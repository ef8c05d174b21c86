// Stand-in for NCalendar (com.necer, not served by any registry): a plain white page background.
package com.necer.painter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public class WhiteBackground implements CalendarBackground {
    @Override
    public Drawable getBackgroundDrawable(LocalDate localDate, int currentDistance, int totalDistance) {
        return new ColorDrawable(Color.WHITE);
    }
}
