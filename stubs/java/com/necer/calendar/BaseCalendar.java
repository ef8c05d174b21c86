// Stand-in for NCalendar (com.necer, not served by any registry): a paged calendar view showing
// one month or one week at a time. A swipe or the app turns pages; a tap checks a date as the
// check model says, and listeners hear of every page or date change. Weeks start on Sunday.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarBackground;
import com.necer.painter.CalendarPainter;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCalendar extends View {
    /** Page index of the page holding the initialize date. */
    protected static final int BASE_ITEM = 1200;

    private final LocalDate initializeDate = LocalDate.now();
    private int currentItem = BASE_ITEM;
    private CheckModel checkModel = CheckModel.SINGLE_DEFAULT_CHECKED;
    private final List<LocalDate> totalCheckedDateList = new ArrayList<>();
    private CalendarPainter painter;
    private CalendarBackground background;
    private OnCalendarChangedListener changedListener;
    private OnCalendarMultipleChangedListener multipleChangedListener;
    private final GestureDetector gestures;
    private boolean initialized;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        totalCheckedDateList.add(initializeDate);
        setCalendarPainter(new InnerPainter(context));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    if (velocityX < 0) {
                        toNextPager();
                    } else {
                        toLastPager();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /** First date of the month or week shown on a page. */
    protected abstract LocalDate pageStart(int item);

    /** The dates drawn on a page, a whole number of weeks. */
    protected abstract List<LocalDate> pageDates(int item);

    /** Page index holding a date. */
    protected abstract int itemOf(LocalDate date);

    /** True when the date belongs to the page's own month or week. */
    protected abstract boolean inPage(LocalDate date, int item);

    /** The date checked on turning to a page in SINGLE_DEFAULT_CHECKED mode, coming from a date. */
    protected abstract LocalDate pivotFor(int item, LocalDate from);

    protected static LocalDate weekStart(LocalDate date) {
        return date.minusDays(date.getDayOfWeek() % 7);
    }

    public LocalDate getInitializeDate() {
        return initializeDate;
    }

    public List<LocalDate> getTotalCheckedDateList() {
        return totalCheckedDateList;
    }

    public List<LocalDate> getCurrPagerDateList() {
        return pageDates(currentItem);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Turns to a page; listeners are told. The animation flag is not used by this stand-in. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (item != currentItem) {
            showPage(item, DateChangeBehavior.PAGE);
        }
    }

    public void toLastPager() {
        setCurrentItem(currentItem - 1, true);
    }

    /**
     * Page turns have no bound in this stub, whereas the library stops at the ends of its date
     * interval.
     */
    public void toNextPager() {
        setCurrentItem(currentItem + 1, true);
    }

    public void toToday() {
        jump(LocalDate.now(), DateChangeBehavior.API);
    }

    /** Turns to and checks a date given as yyyy-MM-dd. */
    public void jumpDate(String formatDate) {
        jump(new LocalDate(formatDate), DateChangeBehavior.API);
    }

    /** Clears the checked dates; SINGLE_DEFAULT_CHECKED checks a date of the current page again. */
    public void setCheckMode(CheckModel checkModel) {
        this.checkModel = checkModel;
        totalCheckedDateList.clear();
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED) {
            totalCheckedDateList.add(pivotFor(currentItem, initializeDate));
        }
        invalidate();
    }

    public CheckModel getCheckModel() {
        return checkModel;
    }

    /** Replaces the checked dates with the given yyyy-MM-dd dates. */
    public void setCheckedDates(List<String> dates) {
        // Any check model accepts the list here, while the library allows it only in MULTIPLE mode
        // and throws otherwise. A string that is not yyyy-MM-dd throws while parsing, before the
        // list is cleared, so the old dates stay.
        List<LocalDate> parsed = new ArrayList<>();
        for (String d : dates) {
            parsed.add(new LocalDate(d));
        }
        totalCheckedDateList.clear();
        totalCheckedDateList.addAll(parsed);
        invalidate();
    }

    public void setCalendarPainter(CalendarPainter calendarPainter) {
        painter = calendarPainter;
        if (painter instanceof InnerPainter) {
            ((InnerPainter) painter).addCalendar(this);
        }
        invalidate();
    }

    public CalendarPainter getCalendarPainter() {
        return painter;
    }

    public void setCalendarBackground(CalendarBackground calendarBackground) {
        background = calendarBackground;
        invalidate();
    }

    /** Redraws the page, e.g. after the painter's data changed. */
    public void notifyCalendar() {
        invalidate();
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        changedListener = listener;
    }

    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener listener) {
        multipleChangedListener = listener;
    }

    private LocalDate checkedOnPage(int item) {
        for (LocalDate d : totalCheckedDateList) {
            if (inPage(d, item)) {
                return d;
            }
        }
        return null;
    }

    private void showPage(int item, DateChangeBehavior behavior) {
        LocalDate from = checkedOnPage(currentItem);
        currentItem = item;
        if (checkModel == CheckModel.SINGLE_DEFAULT_CHECKED && checkedOnPage(item) == null) {
            totalCheckedDateList.clear();
            totalCheckedDateList.add(pivotFor(item, from != null ? from : pageStart(item)));
        }
        notifyChange(checkModel == CheckModel.MULTIPLE ? null : checkedOnPage(item), behavior);
    }

    private void jump(LocalDate date, DateChangeBehavior behavior) {
        currentItem = itemOf(date);
        if (checkModel == CheckModel.MULTIPLE) {
            if (behavior != DateChangeBehavior.API || !totalCheckedDateList.contains(date)) {
                if (!totalCheckedDateList.remove(date)) {
                    totalCheckedDateList.add(date);
                }
            }
        } else {
            totalCheckedDateList.clear();
            totalCheckedDateList.add(date);
        }
        notifyChange(date, behavior);
    }

    /** Shows and checks a date without telling the listeners; used to keep two calendars alike. */
    void showDate(LocalDate date, boolean check) {
        currentItem = itemOf(date);
        if (check && checkModel != CheckModel.MULTIPLE) {
            totalCheckedDateList.clear();
            totalCheckedDateList.add(date);
        }
        invalidate();
    }

    private void notifyChange(LocalDate date, DateChangeBehavior behavior) {
        invalidate();
        LocalDate anchor = date != null ? date : pageDates(currentItem).get(3);
        if (this instanceof MonthCalendar) {
            anchor = pageStart(currentItem);
        }
        if (changedListener != null) {
            changedListener.onCalendarChange(this, anchor.getYear(), anchor.getMonthOfYear(), date, behavior);
        }
        if (multipleChangedListener != null) {
            List<LocalDate> onPage = new ArrayList<>();
            for (LocalDate d : totalCheckedDateList) {
                if (inPage(d, currentItem)) {
                    onPage.add(d);
                }
            }
            multipleChangedListener.onCalendarChange(this, anchor.getYear(), anchor.getMonthOfYear(),
                    onPage, totalCheckedDateList, behavior);
        }
    }

    /** The listeners hear of the first page once the view is shown, after the app set them. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!initialized) {
            initialized = true;
            post(() -> notifyChange(checkModel == CheckModel.MULTIPLE ? null : checkedOnPage(currentItem),
                    DateChangeBehavior.INITIALIZE));
        }
    }

    private RectF cell(int index, int rows) {
        float w = getWidth() / 7f, h = getHeight() / (float) rows;
        int row = index / 7, col = index % 7;
        return new RectF(col * w, row * h, (col + 1) * w, (row + 1) * h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<LocalDate> dates = pageDates(currentItem);
        if (background != null) {
            Drawable d = background.getBackgroundDrawable(pageStart(currentItem), getHeight(), getHeight());
            if (d != null) {
                d.setBounds(0, 0, getWidth(), getHeight());
                d.draw(canvas);
            }
        }
        if (painter == null) {
            return;
        }
        LocalDate today = LocalDate.now();
        int rows = dates.size() / 7;
        for (int i = 0; i < dates.size(); i++) {
            LocalDate date = dates.get(i);
            RectF rect = cell(i, rows);
            if (!inPage(date, currentItem)) {
                painter.onDrawLastOrNextMonth(canvas, rect, date, totalCheckedDateList);
            } else if (date.equals(today)) {
                painter.onDrawToday(canvas, rect, date, totalCheckedDateList);
            } else {
                painter.onDrawCurrentMonthOrWeek(canvas, rect, date, totalCheckedDateList);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void onTap(float x, float y) {
        List<LocalDate> dates = pageDates(currentItem);
        int rows = dates.size() / 7;
        for (int i = 0; i < dates.size(); i++) {
            if (cell(i, rows).contains(x, y)) {
                LocalDate date = dates.get(i);
                boolean other = !inPage(date, currentItem);
                jump(date, other ? DateChangeBehavior.CLICK_PAGE : DateChangeBehavior.CLICK);
                performClick();
                return;
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
