/*
 * Supplies the drawable for one calendar day, given its date and positions.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public interface CalendarDrawableProvider {
    Drawable getDayDrawable(LocalDate date, int position, int currentIndex);
}
