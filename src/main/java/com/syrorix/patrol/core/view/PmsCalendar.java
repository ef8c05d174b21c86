package com.syrorix.patrol.core.view;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.calendar.Miui10Calendar;

/**
 * The folding month/week calendar of the patrol screens (check list, daily and history
 * statistics).
 */
public class PmsCalendar extends Miui10Calendar {
    public PmsCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
