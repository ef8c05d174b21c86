/*
 * Paints each day cell of a calendar widget onto a Canvas. It picks colors, alpha and background
 * drawables from the cell's state (plain, checked, holiday-styled or selected), then layers the
 * same pieces in each case: the day number, the lunar or festival text, a point icon, a holiday or
 * workday corner label and a per-day note. Every text piece is drawn with one shared Paint, so
 * each helper sets its own size, color, alpha and bold before drawing. Holiday and workday dates
 * are parsed once at construction. Point dates, text and color overrides and notes live in mutable
 * collections that callers fill, and setPointList and addPointList ask the calendar to redraw
 * afterwards.
 */
package unnamed;

import com.necer.painter.CalendarPainter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.necer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class CalendarPainter2 implements CalendarPainter {

    /**
     * Taken from the calendar once at construction. Every size, color, distance, flag and drawable
     * resource id used while painting is read from it.
     */
    public CalendarAttrs attrs;
    /**
     * One Paint is reused for all text. Its center alignment, set in the constructor, is what lets
     * every drawText call pass the cell's center x directly.
     */
    public Paint paint;
    public Context context;
    public CalendarWidget calendar;
    /**
     * Dates that get a point icon, filled by setPointList and addPointList; lookups use
     * List.contains, a linear scan per cell.
     */
    public List<LocalDate> pointDates;
    /**
     * Filled only in the constructor from CalendarHelper.getHolidayList. drawHolidayLabel checks
     * it before workdayDates.
     */
    public List<LocalDate> holidayDates;
    public List<LocalDate> workdayDates;
    /**
     * Per-date text that replaces the computed lunar, holiday, solar-term or festival text when it
     * is non-empty.
     */
    public Map<LocalDate, String> holidayTexts;
    /**
     * Per-date color for the lunar line; when a date has no entry, the color passed in by the
     * state method is used.
     */
    public Map<LocalDate, Integer> holidayColors;
    /**
     * Loaded once and shared by all cells. Each draw resets bounds and alpha on the drawable it
     * uses, so values left from one cell never carry over into the next.
     */
    public Drawable checkedDrawable, selectedDrawable, checkedHolidayDrawable, uncheckedHolidayDrawable, holidayDrawable, workdayDrawable;
    /**
     * Opaque alpha used for checked and selected cells; plain and holiday-styled cells use their
     * own alpha from attrs instead.
     */
    public int alpha = 255;
    /**
     * Note text per date, drawn under the cell center by drawDayNote.
     */
    public Map<LocalDate, String> dayNotes;

    /**
     * attrs must be read first, because every drawable lookup below uses its resource ids. Each
     * string in the helper's holiday and workday lists must parse as a Joda LocalDate, or
     * construction fails with the parser's exception.
     */
    public CalendarPainter2(Context context, CalendarWidget calendar) {
        this.attrs = calendar.getAttrs();
        this.context = context;
        this.calendar = calendar;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        pointDates = new ArrayList<>();
        holidayDates = new ArrayList<>();
        workdayDates = new ArrayList<>();
        holidayTexts = new HashMap<>();
        holidayColors = new HashMap<>();
        dayNotes = new HashMap<>();
        checkedDrawable = ContextCompat.getDrawable(context, attrs.checkedDrawableRes);
        selectedDrawable = ContextCompat.getDrawable(context, attrs.selectedDrawableRes);
        checkedHolidayDrawable = ContextCompat.getDrawable(context, attrs.checkedHolidayDrawableRes);
        uncheckedHolidayDrawable = ContextCompat.getDrawable(context, attrs.uncheckedHolidayDrawableRes);
        holidayDrawable = ContextCompat.getDrawable(context, attrs.holidayDrawableRes);
        workdayDrawable = ContextCompat.getDrawable(context, attrs.workdayDrawableRes);
        // Holiday and workday strings are turned into LocalDate values here, so the per-cell
        // contains checks compare dates rather than strings.
        List<String> holidayList = CalendarHelper.getHolidayList();
        for (int i = 0; i < holidayList.size(); i++) {
            holidayDates.add(new LocalDate(holidayList.get(i)));
        }
        List<String> workDayList = CalendarHelper.getWorkdayList();
        for (int i = 0; i < workDayList.size(); i++) {
            workdayDates.add(new LocalDate(workDayList.get(i)));
        }
    }

    @Override
    public void drawPlainDay(Canvas canvas, RectF rect, LocalDate localDate) {
        // Plain days never get a background drawable. Every piece uses attrs.plainDayAlpha, with
        // the unchecked colors and uncheckedHolidayDrawable as the point icon.
        drawDayNumber(canvas, rect, localDate, attrs.uncheckedDayColor, attrs.plainDayAlpha);
        drawLunarText(canvas, rect, localDate, attrs.uncheckedLunarColor, attrs.plainDayAlpha);
        drawPointIcon(canvas, rect, localDate, uncheckedHolidayDrawable, attrs.plainDayAlpha);
        drawHolidayLabel(canvas, rect, localDate, attrs.uncheckedHolidayIcon, attrs.uncheckedWorkdayIcon, attrs.uncheckedHolidayColor, attrs.uncheckedWorkdayColor, attrs.plainDayAlpha);
        drawDayNote(canvas, rect, attrs.plainDayAlpha, localDate);
    }

    @Override
    public void drawCheckedDay(Canvas canvas, RectF rect, LocalDate localDate, List<LocalDate> dateList) {
        // Dates in dateList get the checkedDrawable background first, so the text drawn next sits
        // on top of it. Other dates get unchecked colors, but at full alpha rather than the
        // plain-day alpha.
        if (dateList.contains(localDate)) {
            drawCenteredDrawable(canvas, checkedDrawable, rect, alpha);
            drawDayNumber(canvas, rect, localDate, attrs.checkedDayColor, alpha);
            drawLunarText(canvas, rect, localDate, attrs.checkedLunarColor, alpha);
            drawPointIcon(canvas, rect, localDate, checkedHolidayDrawable, alpha);
            drawHolidayLabel(canvas, rect, localDate, attrs.checkedHolidayIcon, attrs.checkedWorkdayIcon, attrs.checkedHolidayColor, attrs.checkedWorkdayColor, alpha);
        } else {
            drawDayNumber(canvas, rect, localDate, attrs.uncheckedDayColor, alpha);
            drawLunarText(canvas, rect, localDate, attrs.uncheckedLunarColor, alpha);
            drawPointIcon(canvas, rect, localDate, uncheckedHolidayDrawable, alpha);
            drawHolidayLabel(canvas, rect, localDate, attrs.uncheckedHolidayIcon, attrs.uncheckedWorkdayIcon, attrs.uncheckedHolidayColor, attrs.uncheckedWorkdayColor, alpha);
        }
        // The note is drawn in both branches at the same alpha.
        drawDayNote(canvas, rect, alpha, localDate);
    }

    @Override
    public void drawHolidayDay(Canvas canvas, RectF rect, LocalDate localDate, List<LocalDate> dateList) {
        // Same layering as drawCheckedDay, except that every piece, including the background, uses
        // attrs.holidayDayAlpha.
        if (dateList.contains(localDate)) {
            drawCenteredDrawable(canvas, checkedDrawable, rect, attrs.holidayDayAlpha);
            drawDayNumber(canvas, rect, localDate, attrs.checkedDayColor, attrs.holidayDayAlpha);
            drawLunarText(canvas, rect, localDate, attrs.checkedLunarColor, attrs.holidayDayAlpha);
            drawPointIcon(canvas, rect, localDate, checkedHolidayDrawable, attrs.holidayDayAlpha);
            drawHolidayLabel(canvas, rect, localDate, attrs.checkedHolidayIcon, attrs.checkedWorkdayIcon, attrs.checkedHolidayColor, attrs.checkedWorkdayColor, attrs.holidayDayAlpha);
        } else {
            drawDayNumber(canvas, rect, localDate, attrs.uncheckedDayColor, attrs.holidayDayAlpha);
            drawLunarText(canvas, rect, localDate, attrs.uncheckedLunarColor, attrs.holidayDayAlpha);
            drawPointIcon(canvas, rect, localDate, uncheckedHolidayDrawable, attrs.holidayDayAlpha);
            drawHolidayLabel(canvas, rect, localDate, attrs.uncheckedHolidayIcon, attrs.uncheckedWorkdayIcon, attrs.uncheckedHolidayColor, attrs.uncheckedWorkdayColor, attrs.holidayDayAlpha);
        }
        drawDayNote(canvas, rect, attrs.holidayDayAlpha, localDate);
    }

    @Override
    public void drawSelectedDay(Canvas canvas, RectF rect, LocalDate localDate, List<LocalDate> dateList) {
        // Dates in dateList get the selectedDrawable background, the selected colors and
        // holidayDrawable as the point icon. Other dates get the selected-other colors and
        // workdayDrawable as the point icon.
        if (dateList.contains(localDate)) {
            drawCenteredDrawable(canvas, selectedDrawable, rect, alpha);
            drawDayNumber(canvas, rect, localDate, attrs.selectedDayColor, alpha);
            drawLunarText(canvas, rect, localDate, attrs.selectedLunarColor, alpha);
            drawPointIcon(canvas, rect, localDate, holidayDrawable, alpha);
            drawHolidayLabel(canvas, rect, localDate, attrs.selectedHolidayIcon, attrs.selectedWorkdayIcon, attrs.selectedHolidayColor, attrs.selectedWorkdayColor, alpha);
        } else {
            drawDayNumber(canvas, rect, localDate, attrs.selectedOtherDayColor, alpha);
            drawLunarText(canvas, rect, localDate, attrs.selectedOtherLunarColor, alpha);
            drawPointIcon(canvas, rect, localDate, workdayDrawable, alpha);
            drawHolidayLabel(canvas, rect, localDate, attrs.selectedOtherHolidayIcon, attrs.selectedOtherWorkdayIcon, attrs.selectedOtherHolidayColor, attrs.selectedOtherWorkdayColor, alpha);
        }
        drawDayNote(canvas, rect, alpha, localDate);
    }

    /**
     * 绘制Drawable
     */
    public final void drawCenteredDrawable(Canvas canvas, Drawable drawable, RectF rect, int alpha) {
        // Bounds come from DrawUtils around the cell center, with both coordinates truncated to
        // int. Alpha is set on every call because the drawable is shared between cells.
        Rect bounds = DrawUtils.getDrawableBounds((int) rect.centerX(), (int) rect.centerY(), drawable);
        drawable.setBounds(bounds);
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }


    /**
     * 绘制节假日或补班标签
     */
    public final void drawHolidayLabel(Canvas canvas, RectF rect, LocalDate localDate,
                                  Drawable holidayDrawable, Drawable workdayDrawable,
                                  int holidayColor, int workdayColor, int alpha) {
        // When the flag is off, no label is drawn even for dates in the holiday or workday lists.
        if (!attrs.showHolidayWorkday) {
            return;
        }
        float centerX = rect.centerX();
        float centerY = rect.centerY();
        // The corner position is worked out once and used by whichever branch runs, as text or as
        // a drawable.
        int[] pos = computeCornerPosition(centerX, centerY);
        // Holiday is tested first, so a date in both lists gets only the holiday label.
        if (holidayDates.contains(localDate)) {
            // With no icon for this state, text is drawn instead: attrs.holidayText, or the string
            // resource when that text is null or empty.
            if (holidayDrawable == null) {
                paint.setTextSize(attrs.holidayWorkdayTextSize);
                paint.setColor(holidayColor);
                paint.setAlpha(alpha);
                String tip = TextUtils.isEmpty(attrs.holidayText) ? context.getString(R.string.N_holidayText) : attrs.holidayText;
                // adjustBaseline reads the paint's current font metrics, so the text size set a
                // few lines up must already be in place. The label is therefore centered
                // vertically on pos[1].
                canvas.drawText(tip, pos[0], adjustBaseline(pos[1]), paint);
            } else {
                Rect bounds = DrawUtils.getDrawableBounds(pos[0], pos[1], holidayDrawable);
                holidayDrawable.setBounds(bounds);
                holidayDrawable.setAlpha(alpha);
                holidayDrawable.draw(canvas);
            }
        } else if (workdayDates.contains(localDate)) {
            if (workdayDrawable == null) {
                paint.setTextSize(attrs.holidayWorkdayTextSize);
                paint.setColor(workdayColor);
                paint.setAlpha(alpha);
                // Only the workday branch sets fake bold. The holiday branch keeps whatever bold
                // setting the shared paint last had.
                paint.setFakeBoldText(attrs.workdayTextBold);
                String tip = TextUtils.isEmpty(attrs.workdayText) ? context.getString(R.string.N_workdayText) : attrs.workdayText;
                canvas.drawText(tip, pos[0], adjustBaseline(pos[1]), paint);
            } else {
                Rect bounds = DrawUtils.getDrawableBounds(pos[0], pos[1], workdayDrawable);
                workdayDrawable.setBounds(bounds);
                workdayDrawable.setAlpha(alpha);
                workdayDrawable.draw(canvas);
            }
        }
    }

    /**
     * 绘制农历或者节气
     */
    public final void drawLunarText(Canvas canvas, RectF rect, LocalDate localDate, int lunarColor, int alpha) {
        if (!attrs.showLunar) {
            return;
        }
        // Day info is rebuilt for every draw of every cell.
        CalendarDayInfo day = CalendarHelper.buildDayInfo(localDate);
        String lunarString = holidayTexts.get(day.date);
        // Fallback order: the holidayTexts entry, then the holiday name, then the solar term, then
        // the festival, and finally the lunar day text.
        if (TextUtils.isEmpty(lunarString)) {
            if (!TextUtils.isEmpty(day.holiday)) {
                lunarString = day.holiday;
            } else if (!TextUtils.isEmpty(day.solarTerm)) {
                lunarString = day.solarTerm;
            } else if (!TextUtils.isEmpty(day.festival)) {
                lunarString = day.festival;
            } else {
                lunarString = day.lunar.lunarDay;
            }
        }
        Integer textColor = holidayColors.get(day.date);
        paint.setColor(textColor != null ? textColor : lunarColor);
        paint.setTextSize(attrs.lunarTextSize);
        paint.setAlpha(alpha);
        paint.setFakeBoldText(attrs.lunarTextBold);
        // There is no baseline adjustment here. The text baseline sits lunarDistance below the
        // cell center; for example, a center y of 50 and a distance of 18 gives 68.
        canvas.drawText(lunarString, rect.centerX(), rect.centerY() + attrs.lunarDistance, paint);
    }

    /**
     * 绘制点标
     */
    public final void drawPointIcon(Canvas canvas, RectF rect, LocalDate localDate, Drawable pointIcon, int alpha) {
        if (pointDates.contains(localDate)) {
            float centerX = rect.centerX();
            float centerY;
            // Location 201 places the icon below the center, since y grows downward; any other
            // value places it above. For example, a center y of 50 and a distance of 20 gives 70
            // or 30.
            if (attrs.pointLocation == 201) {
                centerY = rect.centerY() + attrs.pointDistance;
            } else {
                centerY = rect.centerY() - attrs.pointDistance;
            }
            Rect bounds = DrawUtils.getDrawableBounds((int) centerX, (int) centerY, pointIcon);
            pointIcon.setBounds(bounds);
            pointIcon.setAlpha(alpha);
            pointIcon.draw(canvas);
        }
    }

    /**
     * 绘制数字
     */
    public final void drawDayNumber(Canvas canvas, RectF rect, LocalDate localDate, int dayColor, int alpha) {
        paint.setColor(dayColor);
        paint.setAlpha(alpha);
        paint.setTextSize(attrs.dayTextSize);
        paint.setFakeBoldText(attrs.dayTextBold);
        // The number is the day of the month without padding, so the seventh prints as "7".
        String day = localDate.getDayOfMonth() + "";
        float centerY;
        // Without a lunar line, the number is centered vertically on the cell. With one, its
        // baseline stays at the center, so the number sits above center and the lunar text below.
        if (!attrs.showLunar) {
            centerY = adjustBaseline(rect.centerY());
        } else {
            centerY = rect.centerY();
        }
        canvas.drawText(day, rect.centerX(), centerY, paint);
    }

    /**
     * 绘制日备注
     */
    public final void drawDayNote(Canvas canvas, RectF rect, int alpha, LocalDate localDate) {
        // If the note's baseline would fall below the cell, nothing is drawn. For example, a
        // center y of 40, a noteDistance of 30 and a bottom of 60 give 70, which is more than 60,
        // so the method returns.
        float top = rect.centerY() + attrs.noteDistance;
        if (top > rect.bottom) {
            return;
        }
        String dayNote = dayNotes.get(localDate);
        // A missing or empty note draws nothing, and the paint is left unchanged.
        if (!TextUtils.isEmpty(dayNote)) {
            paint.setTextSize(attrs.noteTextSize);
            paint.setColor(attrs.noteTextColor);
            paint.setAlpha(alpha);
            paint.setFakeBoldText(attrs.noteTextBold);
            canvas.drawText(dayNote, rect.centerX(), rect.centerY() + attrs.noteDistance, paint);
        }
    }

    /**
     * 计算‘补班’或‘休’标签的位置
     */
    public final int[] computeCornerPosition(float centerX, float centerY) {
        // x moves by the full distance and y by half of it. For example, a center of (50, 50) with
        // distance 20 gives (70, 40) in the default case and (30, 60) for 403.
        int[] pos = new int[2];
        // 401: 左上, 402: 右下, 403: 左下, 其余: 右上
        switch (attrs.holidayWorkdayLocation) {
            case 401:
                pos[0] = (int) (centerX - attrs.holidayWorkdayDistance);
                pos[1] = (int) (centerY - attrs.holidayWorkdayDistance / 2.0F);
                break;
            case 402:
                pos[0] = (int) (centerX + attrs.holidayWorkdayDistance);
                pos[1] = (int) (centerY + attrs.holidayWorkdayDistance / 2.0F);
                break;
            case 403:
                pos[0] = (int) (centerX - attrs.holidayWorkdayDistance);
                pos[1] = (int) (centerY + attrs.holidayWorkdayDistance / 2.0F);
                break;
            default:
                pos[0] = (int) (centerX + attrs.holidayWorkdayDistance);
                pos[1] = (int) (centerY - attrs.holidayWorkdayDistance / 2.0F);
                break;
        }
        return pos;
    }

    /**
     * 调整数字，节假日等的Y轴坐标的重合点
     */
    public final float adjustBaseline(float baseline) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Shifts a y so that text drawn with the current paint is centered on it. For example,
        // with top -30 and bottom 8, the height is 38, so a y of 50 becomes 50 - 19 + 30 = 61.
        return baseline - (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.top;
    }

    /**
     * Replaces every point date. The list is cleared first, so if an entry fails to parse, the
     * dates added before it remain, the exception is thrown and no redraw is requested.
     */
    public void setPointList(List<String> pointList) {
        pointDates.clear();
        for (int i = 0; i < pointList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(pointList.get(i));
            } catch (Exception e) {
                // The parser's exception is replaced by this message and is not attached as the
                // cause.
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            pointDates.add(localDate);
        }
        calendar.notifyCalendar();
    }

    /**
     * Appends to the current point dates. Dates already present are skipped, which setPointList
     * does not do.
     */
    public void addPointList(List<String> pointList) {
        for (int i = 0; i < pointList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(pointList.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            // Each added date is also checked against the ones added earlier in this same call.
            if (!pointDates.contains(localDate)) {
                pointDates.add(localDate);
            }
        }
        calendar.notifyCalendar();
    }
}
