// Stand-in for NCalendar (com.necer, not served by any registry): the drawable behind a calendar
// page.
package com.necer.painter;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public interface CalendarBackground {
    Drawable getBackgroundDrawable(LocalDate localDate, int currentDistance, int totalDistance);
}
