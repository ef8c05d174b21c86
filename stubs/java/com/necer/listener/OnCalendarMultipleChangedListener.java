// Stand-in for NCalendar (com.necer, not served by any registry): told when the page or the checked
// dates change, with the checked dates of the page and all checked dates.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

import java.util.List;

public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckedList,
                          List<LocalDate> totalCheckedList, DateChangeBehavior dateChangeBehavior);
}
