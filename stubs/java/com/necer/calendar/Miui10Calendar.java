// Stand-in for NCalendar (com.necer, not served by any registry): a folding calendar holding a
// month and a week calendar that follow each other. It shows the month, or the week of the
// checked date; dragging it up folds it to the week, down unfolds it. Further children from
// the layout are placed below the calendar.
package com.necer.calendar;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarScrollingListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarBackground;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * Only the direction of a finished drag is acted on here: the view switches between month and week
 * when the finger lifts. In NCalendar the calendar and the views below it move with the finger
 * while dragging and then settle by animation.
 */
public class Miui10Calendar extends FrameLayout {
    protected MonthCalendar monthCalendar;
    protected WeekCalendar weekCalendar;
    /** Where the month and the week calendar sit; null until laid out. */
    protected RectF monthRect, weekRect;
    private CalendarState calendarState = CalendarState.MONTH;
    private boolean canToWeek = true;
    private final int monthHeight, weekHeight;
    private OnCalendarChangedListener changedListener;
    private OnCalendarMultipleChangedListener multipleChangedListener;
    private OnCalendarStateChangedListener stateChangedListener;
    private OnCalendarScrollingListener scrollingListener;
    private float downY, lastY;
    private boolean dragging;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Heights are fixed here at 250 dp for the month and a fifth of that for the week. The
        // inner calendars are built without the layout's attributes. NCalendar takes the calendar
        // height and similar settings from those attributes.
        monthHeight = (int) (250 * getResources().getDisplayMetrics().density);
        weekHeight = monthHeight / 5;
        monthCalendar = new MonthCalendar(context, null);
        weekCalendar = new WeekCalendar(context, null);
        weekCalendar.setCalendarPainter(monthCalendar.getCalendarPainter());
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(weekCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        weekCalendar.setVisibility(GONE);
        monthCalendar.setOnCalendarChangedListener((c, y, m, d, b) -> onChange(c, y, m, d, b));
        weekCalendar.setOnCalendarChangedListener((c, y, m, d, b) -> onChange(c, y, m, d, b));
        monthCalendar.setOnCalendarMultipleChangedListener(this::onMultipleChange);
        weekCalendar.setOnCalendarMultipleChangedListener(this::onMultipleChange);
    }

    private BaseCalendar visible() {
        return calendarState == CalendarState.MONTH ? monthCalendar : weekCalendar;
    }

    private BaseCalendar other(BaseCalendar calendar) {
        return calendar == monthCalendar ? weekCalendar : monthCalendar;
    }

    private void onChange(BaseCalendar calendar, int year, int month, LocalDate date, DateChangeBehavior behavior) {
        if (calendar != visible()) {
            return;
        }
        if (date != null) {
            other(calendar).showDate(date, true);
        }
        if (changedListener != null) {
            changedListener.onCalendarChange(calendar, year, month, date, behavior);
        }
    }

    private void onMultipleChange(BaseCalendar calendar, int year, int month, List<LocalDate> onPage,
                                  List<LocalDate> all, DateChangeBehavior behavior) {
        if (calendar != visible()) {
            return;
        }
        List<LocalDate> otherList = other(calendar).getTotalCheckedDateList();
        if (otherList != all) {
            otherList.clear();
            otherList.addAll(all);
        }
        other(calendar).notifyCalendar();
        if (multipleChangedListener != null) {
            multipleChangedListener.onCalendarChange(calendar, year, month, onPage, all, behavior);
        }
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        multipleChangedListener = listener;
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setOnCalendarScrollingListener(OnCalendarScrollingListener listener) {
        scrollingListener = listener;
    }

    public void setCheckMode(CheckModel checkModel) {
        monthCalendar.setCheckMode(checkModel);
        weekCalendar.setCheckMode(checkModel);
    }

    public void setCalendarPainter(CalendarPainter painter) {
        monthCalendar.setCalendarPainter(painter);
        weekCalendar.setCalendarPainter(painter);
    }

    public CalendarPainter getCalendarPainter() {
        return monthCalendar.getCalendarPainter();
    }

    public void setWeekCalendarBackground(CalendarBackground background) {
        weekCalendar.setCalendarBackground(background);
    }

    public void notifyCalendar() {
        monthCalendar.notifyCalendar();
        weekCalendar.notifyCalendar();
    }

    public List<LocalDate> getCurrPagerDateList() {
        return visible().getCurrPagerDateList();
    }

    public List<LocalDate> getTotalCheckedDateList() {
        return visible().getTotalCheckedDateList();
    }

    public void setCheckedDates(List<String> dates) {
        monthCalendar.setCheckedDates(dates);
        weekCalendar.setCheckedDates(dates);
    }

    public void jumpDate(String formatDate) {
        visible().jumpDate(formatDate);
    }

    public void toToday() {
        visible().toToday();
    }

    public void toLastPager() {
        visible().toLastPager();
    }

    public void toNextPager() {
        visible().toNextPager();
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    /** When false the calendar stays a month: it neither folds nor goes to the week. */
    public void setCanToWeek(boolean canToWeek) {
        this.canToWeek = canToWeek;
    }

    /** Folds to the week holding the month's checked date, or its first date. */
    public void toWeek() {
        if (!canToWeek || calendarState == CalendarState.WEEK) {
            return;
        }
        List<LocalDate> checked = monthCalendar.getTotalCheckedDateList();
        List<LocalDate> page = monthCalendar.getCurrPagerDateList();
        LocalDate target = page.get(7);
        for (LocalDate d : checked) {
            if (page.contains(d) && d.getMonthOfYear() == page.get(7).getMonthOfYear()) {
                target = d;
            }
        }
        weekCalendar.showDate(target, false);
        setState(CalendarState.WEEK);
    }

    /** Unfolds to the month of the week's checked date, or of its middle date. */
    public void toMonth() {
        if (calendarState == CalendarState.MONTH) {
            return;
        }
        List<LocalDate> page = weekCalendar.getCurrPagerDateList();
        LocalDate target = page.get(3);
        for (LocalDate d : weekCalendar.getTotalCheckedDateList()) {
            if (page.contains(d)) {
                target = d;
            }
        }
        monthCalendar.showDate(target, false);
        setState(CalendarState.MONTH);
    }

    /**
     * The switch happens in one step: one calendar is shown, the other is hidden, and layout is
     * requested. There is no fold animation as in NCalendar.
     */
    private void setState(CalendarState state) {
        calendarState = state;
        monthCalendar.setVisibility(state == CalendarState.MONTH ? VISIBLE : GONE);
        weekCalendar.setVisibility(state == CalendarState.WEEK ? VISIBLE : GONE);
        requestLayout();
        if (stateChangedListener != null) {
            stateChangedListener.onCalendarStateChange(state);
        }
    }

    /** Height of the calendar part: the whole view when it has no further children. */
    private int calendarHeight(int total) {
        if (getChildCount() <= 2) {
            return total;
        }
        return Math.min(total, calendarState == CalendarState.MONTH ? monthHeight : weekHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight(), cal = calendarHeight(h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int height = i < 2 ? cal : h - cal;
            child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left, cal = calendarHeight(bottom - top);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (i < 2) {
                child.layout(0, 0, w, cal);
            } else {
                child.layout(0, cal, w, cal + child.getMeasuredHeight());
            }
        }
        monthRect = new RectF(0, 0, w, calendarState == CalendarState.MONTH ? cal : 0);
        weekRect = new RectF(0, 0, w, calendarState == CalendarState.WEEK ? cal : 0);
    }

    /** Takes over vertical drags that start on the calendar, to fold or unfold it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (canToWeek && downY < calendarHeight(getHeight()) && Math.abs(ev.getY() - downY) > slop) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                return canToWeek;
            case MotionEvent.ACTION_MOVE:
                if (scrollingListener != null) {
                    scrollingListener.onCalendarScrolling(lastY - event.getY());
                }
                lastY = event.getY();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (event.getY() < downY) {
                        toWeek();
                    } else {
                        toMonth();
                    }
                }
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
