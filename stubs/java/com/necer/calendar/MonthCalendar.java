// Stand-in for NCalendar (com.necer, not served by any registry): a calendar paging by month.
// A page shows the weeks that hold the month's days, with the neighbouring months' days faded.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import org.joda.time.LocalDate;
import org.joda.time.Months;

import java.util.ArrayList;
import java.util.List;

public class MonthCalendar extends BaseCalendar {
    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LocalDate pageStart(int item) {
        return getInitializeDate().withDayOfMonth(1).plusMonths(item - BASE_ITEM);
    }

    @Override
    protected List<LocalDate> pageDates(int item) {
        LocalDate first = pageStart(item);
        LocalDate last = first.plusMonths(1).minusDays(1);
        List<LocalDate> dates = new ArrayList<>();
        for (LocalDate d = weekStart(first); !d.isAfter(weekStart(last).plusDays(6)); d = d.plusDays(1)) {
            dates.add(d);
        }
        return dates;
    }

    @Override
    protected int itemOf(LocalDate date) {
        return BASE_ITEM + Months.monthsBetween(getInitializeDate().withDayOfMonth(1), date.withDayOfMonth(1)).getMonths();
    }

    @Override
    protected boolean inPage(LocalDate date, int item) {
        LocalDate first = pageStart(item);
        return date.getYear() == first.getYear() && date.getMonthOfYear() == first.getMonthOfYear();
    }

    /** The same day of the month, or the month's last day when it is shorter. */
    @Override
    protected LocalDate pivotFor(int item, LocalDate from) {
        LocalDate first = pageStart(item);
        return first.withDayOfMonth(Math.min(from.getDayOfMonth(), first.dayOfMonth().getMaximumValue()));
    }
}
