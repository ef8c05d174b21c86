/*
 * Callback for a calendar date selection, given year and month positions, a pivot date and the
 * change behavior.
 */
package unnamed;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

public interface DateClickListener {
    void onDateSelected(BaseCalendar calendar, int yearPos, int monthPos, LocalDate pivotDate, DateChangeBehavior calendarDate);
}
