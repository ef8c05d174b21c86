// Stand-in for NCalendar (com.necer, not served by any registry): a calendar paging by week.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;
import org.joda.time.Weeks;

import java.util.ArrayList;
import java.util.List;

public class WeekCalendar extends BaseCalendar {
    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LocalDate pageStart(int item) {
        return weekStart(getInitializeDate()).plusWeeks(item - BASE_ITEM);
    }

    @Override
    protected List<LocalDate> pageDates(int item) {
        List<LocalDate> dates = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            dates.add(pageStart(item).plusDays(i));
        }
        return dates;
    }

    @Override
    protected int itemOf(LocalDate date) {
        return BASE_ITEM + Weeks.weeksBetween(weekStart(getInitializeDate()), weekStart(date)).getWeeks();
    }

    @Override
    protected boolean inPage(LocalDate date, int item) {
        LocalDate start = pageStart(item);
        return !date.isBefore(start) && date.isBefore(start.plusDays(7));
    }

    /** The same day of the week. */
    @Override
    protected LocalDate pivotFor(int item, LocalDate from) {
        return pageStart(item).plusDays(from.getDayOfWeek() % 7);
    }
}
