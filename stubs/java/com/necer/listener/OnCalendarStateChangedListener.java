// Stand-in for NCalendar (com.necer, not served by any registry): told when a folding calendar
// switches between month and week.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
