/*
 * Paints each day cell of a calendar widget from leave records grouped under year/month/day string
 * keys. drawDayCell looks up a day's records and merges its approved leaves into a day type. It
 * then draws a stroked circle with a type badge at the upper right and a refund badge at the lower
 * right. Without approved leave, it draws a plain circle with grey weekend or dark weekday numbers
 * instead. When a highlighted day is painted, the highlight list is emptied and a detail screen
 * opens for each approved record of that day. One shared Paint has its colour and text size reset
 * before every text draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.leave.LeaveCalendarView;
import com.necer.painter.CalendarPainter;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class LeaveCalendarRenderer implements CalendarPainter {

    public Context context;
    public Paint paint;
    /**
     * Keys must come from formatDateKey, since every lookup builds its key that way; each value
     * lists the records falling on that day.
     */
    public Map<String, List<LeaveRecord>> leaveMap;
    /**
     * Fragment hosted by PlaceholderActivity when a day's leave details are opened.
     */
    public Class<? extends Fragment> fragmentClass;

    public int grayColor;
    public int greenColor;
    public int greenWhiteColor;
    public int blackLightColor;
    public Drawable defaultBackground;
    public Drawable greenCircle;
    public Drawable greenStrokeWhiteCircle;
    public Drawable grayStrokeWhiteCircle;
    public Drawable greenWhiteCircle;
    public Drawable grayWhiteCircle;
    public Drawable redCircle;

    public int circleSize;
    public int badgeSize;
    public int dayTextSize;
    public int badgeTextSize;
    public int badgeOffset;


    public LeaveCalendarRenderer(Context context, LeaveCalendarView calendar, Map<String, List<LeaveRecord>> leaveMap, Class<? extends Fragment> fragmentClass) {
        this.context = context;
        this.leaveMap = leaveMap;
        this.fragmentClass = fragmentClass;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);

        grayColor = ContextCompat.getColor(context, R.color.colorGray);
        greenColor = ContextCompat.getColor(context, R.color.colorGreen);
        greenWhiteColor = ContextCompat.getColor(context, R.color.colorGreenWhite);
        blackLightColor = ContextCompat.getColor(context, R.color.colorBlackLight);
        defaultBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_white_selector_gray);
        greenCircle = ContextCompat.getDrawable(context, R.drawable.bg_circle_green);
        greenStrokeWhiteCircle = ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_green_white);
        grayStrokeWhiteCircle = ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_gray_white);
        greenWhiteCircle = ContextCompat.getDrawable(context, R.drawable.bg_circle_green_white);
        grayWhiteCircle = ContextCompat.getDrawable(context, R.drawable.bg_circle_gray_white);
        redCircle = ContextCompat.getDrawable(context, R.drawable.bg_circle_red_light);

        // Pixel sizes converted from dp, so they scale with screen density.
        circleSize = ContextUtils.dpToPx(context, 38.0F);
        badgeSize = ContextUtils.dpToPx(context, 12.0F);
        dayTextSize = ContextUtils.dpToPx(context, 14.0F);
        badgeTextSize = ContextUtils.dpToPx(context, 4.0F);

        // Puts badge centres on the circle's 45-degree diagonals: a 76 px circle gives 76 / 2 =
        // 38, then 38 / 1.414 ≈ 26.9, truncated to 26.
        badgeOffset = (int) (circleSize / 2 / Math.sqrt(2));
    }

    /**
     * Builds a square around a centre, for example centre (100, 100) with half edge 19 gives
     * left/top 81 and right/bottom 119.
     */
    public static Rect squareRect(int centerX, int centerY, int halfEdge) {
        return new Rect(centerX - halfEdge, centerY - halfEdge,
                centerX + halfEdge, centerY + halfEdge);
    }

    @Override
    public void onDrawToday(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> highlightDates) {
        // clear() empties the whole list, not just this date, so any other highlighted date is
        // dropped too.
        if (highlightDates.contains(date)) {
            highlightDates.clear(); // 让事件是单次的而不是重复的
            openLeavesForDate(date, rect);
        }
        // Today passes hasEvent true, so its number is always green.
        drawDayCell(canvas, rect, date, true, false);
    }

    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> highlightDates) {
        // Same as onDrawToday(), except the cell is drawn with hasEvent false, so the day number keeps its
        // leave or weekday colour.
        if (highlightDates.contains(date)) {
            highlightDates.clear(); // 让事件是单次的而不是重复的
            openLeavesForDate(date, rect);
        }
        drawDayCell(canvas, rect, date, false, false);
    }

    /**
     * Disabled dates and days of adjacent months are left unpainted.
     */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rect, LocalDate date) {

    }

    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rect, LocalDate date, List<LocalDate> overlays) {

    }

    /**
     * Only status Y counts as approved; a null record is treated as not approved.
     */
    public boolean isApprovedLeave(LeaveRecord record) {
        return record != null && record.request.getLeaveStatus() == LeaveRequest.LeaveStatus.Y;
    }

    public void openLeavesForDate(LocalDate date, RectF rect) {
        String key = formatDateKey(date);
        openLeaveDetails(rect, key, leaveMap.get(key));
    }

    /**
     * Starts one detail screen per approved record, each carrying its request under extra_data, so
     * two approved leaves on one day open two screens.
     */
    public void openLeaveDetails(RectF rect, String key, List<LeaveRecord> records) {
        if (records != null && records.size() > 0) {
            for (LeaveRecord record : records) {
                if (!isApprovedLeave(record)) continue;
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_data", record.request);
                PlaceholderActivity.start(context, context.getString(R.string.leave_detail), fragmentClass, bundle);
            }
        }
    }

    public final void drawBackgroundCircle(Canvas canvas, Drawable drawable, RectF rect) {
        // Casting the centre to int truncates it, so the circle can sit up to a pixel off the
        // exact cell centre.
        drawable.setBounds(squareRect((int) rect.centerX(), (int) rect.centerY(), circleSize / 2));
        drawable.draw(canvas);
    }

    public void drawDayCell(Canvas canvas, RectF rect, LocalDate date, boolean hasEvent, boolean isDisabled) {
        String key = formatDateKey(date);
        List<LeaveRecord> records = leaveMap.get(key);
        // null means the day has no approved leave; otherwise 0 is a full day and other values are
        // half-day types.
        Integer typeFlag = resolveDayType(records, key);
        int textColor;
        if (typeFlag != null) {
            // Here this is always false, so the green variants are drawn unless a subclass
            // overrides isRefundPending.
            boolean isGray = isRefundPending(records, key);
            drawBackgroundCircle(canvas, isGray ? grayStrokeWhiteCircle : greenStrokeWhiteCircle, rect);
            textColor = greenWhiteColor;
            if (typeFlag != 0) {
                // The day type indexes student_leave_day_types; a full day (0) gets no type badge.
                drawDayTypeBadge(canvas, rect, context.getResources().getStringArray(R.array.student_leave_day_types)[typeFlag], isGray ? grayWhiteCircle : greenWhiteCircle);
            }
            boolean isRefund = false;
            if (records != null && records.size() > 0) {
                for (LeaveRecord record : records) {
                    // The refund badge appears when any approved record on the day has a
                    // refundable date.
                    if (record.request.getLeaveStatus() == LeaveRequest.LeaveStatus.Y && record.date.refundable) {
                        isRefund = true;
                        break;
                    }
                }
            }
            if (isRefund && !isGray) {
                drawRefundBadge(canvas, rect, "退餐");
            }
        } else {
            drawBackgroundCircle(canvas, defaultBackground, rect);
            // Weekends get grey numbers and weekdays a darker colour.
            int dow = date.getDayOfWeek();
            textColor = dow == DateTimeConstants.SATURDAY || dow == DateTimeConstants.SUNDAY ?
                    grayColor : blackLightColor;
        }

        // Later overrides win: hasEvent replaces the leave or weekday colour, and isDisabled then
        // replaces both with white text on a filled green circle drawn over the earlier
        // background.
        if (hasEvent) {
            textColor = greenColor;
        }

        if (isDisabled) {
            textColor = Color.WHITE;
            drawBackgroundCircle(canvas, greenCircle, rect);
        }

        drawDayNumber(canvas, rect, date, textColor);
    }

    public boolean isRefundPending(List<LeaveRecord> records, String key) {
        return false;
    }

    public final void drawDayNumber(Canvas canvas, RectF rect, LocalDate date, int textColor) {
        String dayNumber = date.getDayOfMonth() + "";
        paint.setColor(textColor);
        paint.setTextSize(dayTextSize);
        canvas.drawText(dayNumber, rect.centerX(), centerTextVertically(rect.centerY()), paint);
    }

    public final void drawDayTypeBadge(Canvas canvas, RectF rect, String name, Drawable drawable) {
        // Screen y grows downward, so subtracting badgeOffset places this badge at the upper right
        // of the circle.
        Rect badgeRect = squareRect((int) rect.centerX() + badgeOffset, (int) rect.centerY() - badgeOffset, badgeSize / 2);
        drawable.setBounds(badgeRect);
        drawable.draw(canvas);
        paint.setColor(Color.WHITE);
        paint.setTextSize(badgeTextSize);
        canvas.drawText(name, badgeRect.centerX(), centerTextVertically(badgeRect.centerY()), paint);
    }

    public final void drawRefundBadge(Canvas canvas, RectF rect, String name) {
        // Adding badgeOffset to y places the refund badge at the lower right, so it does not
        // overlap the type badge.
        Rect badgeRect = squareRect((int) rect.centerX() + badgeOffset, (int) rect.centerY() + badgeOffset, badgeSize / 2);
        redCircle.setBounds(badgeRect);
        redCircle.draw(canvas);
        paint.setColor(Color.WHITE);
        paint.setTextSize(badgeTextSize);
        canvas.drawText(name, badgeRect.centerX(), centerTextVertically(badgeRect.centerY()), paint);
    }

    public final String formatDateKey(LocalDate date) {
        // Produces the year, zero-padded month and zero-padded day joined by slashes, matching the
        // leaveMap keys.
        return String.format(Locale.getDefault(), "%d%s%02d%s%02d",
                date.getYear(), "/", date.getMonthOfYear(), "/", date.getDayOfMonth());
    }

    // 合并当天已批准请假的类型：0 表示全天，1、2 表示半天，两个不同的半天合并为全天
    public Integer resolveDayType(List<LeaveRecord> records, String key) {
        // Trace: types 1 then 2 give 1, then 0, because different halves merge; 1 then 1 stays 1;
        // a value outside 0 to 2 leaves the merged type unchanged, since the switch has no
        // default.
        Integer dayType = null;
        if (records != null && records.size() > 0) {
            for (LeaveRecord record : records) {
                if (!isApprovedLeave(record)) continue;
                int type = LeaveRequest.LeaveDate.convert(record.date.type, false);
                if (dayType == null) {
                    dayType = type;
                } else {
                    // Once the day is full (0), later records cannot change it.
                    if (dayType <= 0) continue;
                    switch (type) {
                        case 0:
                            dayType = 0;
                            break;
                        case 1:
                            dayType = dayType == 2 ? 0 : 1;
                            break;
                        case 2:
                            dayType = dayType == 1 ? 0 : 2;
                            break;
                    }
                }
            }
        }
        return dayType;
    }

    public final float centerTextVertically(float centerY) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Returns the baseline that centres the glyph box on centerY: with top -30 and bottom 8,
        // the half height is 19 and the baseline is centerY + 11, so the box spans centerY - 19 to
        // centerY + 19.
        return centerY - (fm.bottom - fm.top) / 2 - fm.top;
    }

    /**
     * Pairs a leave request with one of its dates, so a request spanning several days can appear
     * under several keys.
     */
    public static class LeaveRecord {
        public final LeaveRequest request;
        public final LeaveRequest.LeaveDate date;

        public LeaveRecord(LeaveRequest request, LeaveRequest.LeaveDate date) {
            this.request = request;
            this.date = date;
        }
    }
}
