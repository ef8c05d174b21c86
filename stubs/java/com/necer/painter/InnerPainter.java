// Stand-in for NCalendar (com.necer, not served by any registry): the default day painter. It
// writes the day number, fills a circle behind checked dates, colours today, marks dates of the
// point list with a dot and legal holidays / extra working days with a corner mark.
package com.necer.painter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.List;

public class InnerPainter implements CalendarPainter {
    /**
     * These colours and the text sizes below are fixed here. NCalendar's painter reads them from
     * the calendar's layout attributes.
     */
    private static final int CHECKED = Color.rgb(64, 145, 245);
    private static final int TODAY = Color.rgb(230, 70, 60);
    private static final int TEXT = Color.rgb(51, 51, 51);
    private static final int OTHER_MONTH = Color.rgb(190, 190, 190);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final List<LocalDate> points = new ArrayList<>();
    private final List<LocalDate> holidays = new ArrayList<>();
    private final List<LocalDate> workdays = new ArrayList<>();
    private final List<View> calendars = new ArrayList<>();

    public InnerPainter(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Called by each calendar that draws with this painter, so that list changes redraw it. */
    public void addCalendar(View calendar) {
        if (!calendars.contains(calendar)) {
            calendars.add(calendar);
        }
    }

    private void redraw() {
        for (View v : calendars) {
            v.invalidate();
        }
    }

    private static List<LocalDate> parse(List<String> dates) {
        List<LocalDate> list = new ArrayList<>();
        for (String d : dates) {
            try {
                list.add(new LocalDate(d));
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("dates must be yyyy-MM-dd: " + d, e);
            }
        }
        return list;
    }

    /** Dates given as yyyy-MM-dd get a dot; replaces the earlier list. */
    public void setPointList(List<String> pointList) {
        List<LocalDate> parsed = parse(pointList);
        points.clear();
        points.addAll(parsed);
        redraw();
    }

    /** Adds dots to further dates (yyyy-MM-dd), keeping the earlier ones. */
    public void addPointList(List<String> pointList) {
        for (LocalDate d : parse(pointList)) {
            if (!points.contains(d)) {
                points.add(d);
            }
        }
        redraw();
    }

    /** Marks legal holidays and extra working days (yyyy-MM-dd); replaces the earlier lists. */
    public void setLegalHolidayList(List<String> holidayList, List<String> workdayList) {
        List<LocalDate> h = parse(holidayList), w = parse(workdayList);
        holidays.clear();
        holidays.addAll(h);
        workdays.clear();
        workdays.addAll(w);
        redraw();
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), TODAY, 255);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), TEXT, 255);
    }

    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate localDate) {
        drawDay(canvas, rectF, localDate, false, OTHER_MONTH, 100);
    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate localDate, List<LocalDate> checkedDateList) {
        drawDay(canvas, rectF, localDate, checkedDateList.contains(localDate), OTHER_MONTH, 160);
    }

    /**
     * Only the day number and the marks are drawn. No lunar date appears under the number, which
     * NCalendar's default painter shows unless turned off.
     */
    private void drawDay(Canvas canvas, RectF rect, LocalDate date, boolean checked, int textColor, int alpha) {
        float radius = Math.min(rect.width(), rect.height()) / 2f - 2f * density;
        float cx = rect.centerX(), cy = rect.centerY();
        paint.setStyle(Paint.Style.FILL);
        if (checked) {
            paint.setColor(CHECKED);
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        paint.setColor(checked ? Color.WHITE : textColor);
        paint.setAlpha(alpha);
        paint.setTextSize(Math.min(16f * density, radius));
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (paint.ascent() + paint.descent()) / 2f, paint);
        if (points.contains(date)) {
            paint.setColor(checked ? Color.WHITE : CHECKED);
            paint.setAlpha(alpha);
            canvas.drawCircle(cx, cy + radius * 0.65f, 2.5f * density, paint);
        }
        boolean holiday = holidays.contains(date);
        if (holiday || workdays.contains(date)) {
            paint.setColor(holiday ? TODAY : TEXT);
            paint.setAlpha(alpha);
            paint.setTextSize(9f * density);
            canvas.drawText(holiday ? "休" : "班", cx + radius * 0.75f, cy - radius * 0.45f, paint);
        }
    }
}
