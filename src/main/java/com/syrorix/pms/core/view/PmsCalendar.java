/*
 * Miui10Calendar under this module's own name, usable from code or from layout XML.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.calendar.Miui10Calendar;

/** The module's folding month/week calendar (NCalendar's Miui10Calendar). */
public class PmsCalendar extends Miui10Calendar {

    public PmsCalendar(Context context) {
        // Calendars built in code pass null attributes and so take the library's defaults.
        this(context, null);
    }

    public PmsCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
