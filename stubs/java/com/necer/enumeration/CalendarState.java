// Stand-in for NCalendar (com.necer, not served by any registry): whether a folding calendar shows
// a month or a week.
package com.necer.enumeration;

public enum CalendarState {
    WEEK, MONTH
}
