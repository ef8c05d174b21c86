/*
 * Calendar view on top of Miui10Calendar that takes its week-view background from the XML
 * attributes and starts with the initial date already checked in both the week and the month view.
 * It also drops out of nested scrolling: it reports -1 as its axes and ignores nested scroll,
 * accept and fling callbacks.
 */
package com.syrorix.edu.im.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.necer.calendar.Miui10Calendar;

import com.necer.enumeration.CheckModel;
import com.necer.painter.WhiteBackground;
import unnamed.CalendarConfig;
import unnamed.CalendarConfigParser;

/**
 * 基于Miui10Calendar的日历，定制周日历背景，并默认选中初始日期
 */
public class IMiuiCalendar extends Miui10Calendar{
    public IMiuiCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        CalendarConfig config = CalendarConfigParser.parse(context, attrs);
        // Uses the configured drawable for every date when the attributes supply one, otherwise
        // falls back to a white background painter.
        setWeekCalendarBackground(config.backgroundDrawable
                != null ? (date, solar, lunar) -> config.backgroundDrawable
                : new WhiteBackground());
        setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        // Both views are seeded with the week calendar's initialize date, so they start with the
        // same checked day.
        weekCalendar.getTotalCheckedDateList().add(weekCalendar.getInitializeDate());
        monthCalendar.getTotalCheckedDateList().add(weekCalendar.getInitializeDate());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returns false, without consulting the parent, while either monthRect or weekRect is
        // still null.
        return null != monthRect&&null!= weekRect && super.onInterceptTouchEvent(ev);
    }

    @Override
    public int getNestedScrollAxes() {
        return -1;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }
}
