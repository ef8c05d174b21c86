/*
 * Draws each day cell of a leave calendar as a circular background, the day number and optional
 * corner tags, all derived from the leave records in leaveDataMap under a "yyyy/MM/dd" key. The
 * calendar calls the onDraw callbacks once per cell. Today and current-month cells check the
 * shared clicked-date list, clear it, and open a detail screen for each approved (status Y) record
 * on that date. Only approved records set the tag type or the refund tag. Drawing today also
 * publishes that cell's circle bounds through liveTodayRect, and notifyDataSetChanged asks the
 * month view to redraw after the map changes.
 */
package com.syrorix.edu.im.ui.leave;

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
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.commontools.CommonUtils;
import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDate;

import unnamed.CalendarDayPainter;
import unnamed.LeaveInfo;
import unnamed.LeaveInfo.LeaveDateInfo;
import unnamed.LeaveInfo.LeaveStatus;

public class LeaveInnerPainter implements CalendarDayPainter {

    public Context context;

    public int colorGray;
    public int colorGreen;
    public int colorGreenWhite;
    public int colorBlackLight;

    public Drawable defaultBackground;// 默认背景
    public Drawable clickedGreenBackground; // 点击背景
    public Drawable selectedGreenBackground; // 绿色背景
    public Drawable selectedGrayBackground; // 灰色背景
    public Drawable tag1GreenBackground; // 绿色标志
    public Drawable tag1GrayBackground; // 灰色标志
    public Drawable tag2Background; // 退餐标志

    public int bgSize;// 背景直径
    public int tagSize;// 标志直径

    public int solarTextSize;
    public int tagTextSize; // 标志字体大小
    public int tagOffset; // 标志偏移距离

    public Paint mTextPaint;

    public LeaveCalendarView calendarView;

    public boolean notifyIfCreated;
    public MutableLiveData<Rect> liveTodayRect = new MutableLiveData<>(); // 更新今天的位置情况
    /**
     * The constructor stores the caller's map itself, so later changes to it show up on the next
     * redraw; one day can hold several holders.
     */
    public Map<String, List<LeaveDateHolder>> leaveDataMap;

    /**
     * Started through PlaceholderActivity when a date with approved leave is clicked.
     */
    public Class<? extends Fragment> detailFragmentClass;


    /**
     * Pairs the whole leave record, which carries the status and goes into the detail bundle, with
     * the single per-day entry whose type and refundable flag apply to the keyed date.
     */
    public static class LeaveDateHolder {
        public final LeaveInfo responseData;
        public final LeaveDateInfo leaveDate;

        public LeaveDateHolder(LeaveInfo responseData, LeaveDateInfo leaveDate) {
            this.responseData = responseData;
            this.leaveDate = leaveDate;
        }
    }

    // 类构造器
    public LeaveInnerPainter(Context context, LeaveCalendarView calendarView, Map<String, List<LeaveDateHolder>> leaveDataMap, Class<? extends Fragment> detailFragmentClass) {
        this.context = context;
        this.calendarView = calendarView;
        this.leaveDataMap = leaveDataMap;
        this.detailFragmentClass = detailFragmentClass;
        // Must run after context is assigned, because it resolves colors, drawables and dp sizes
        // from it.
        setupPaint();
    }


    /**
     * setup paint
     */
    private void setupPaint() {
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        // Center alignment lets every drawText call pass the circle's center x directly.
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        colorGray = ContextCompat.getColor(context, R.color.colorGray);
        colorGreen = ContextCompat.getColor(context, R.color.colorGreen);
        colorGreenWhite = ContextCompat.getColor(context, R.color.colorGreenWhite);
        colorBlackLight = ContextCompat.getColor(context, R.color.colorBlackLight);

        defaultBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_white_selector_gray);
        clickedGreenBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_green);
        selectedGreenBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_green_white);
        selectedGrayBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_stroke_gray_white);
        tag1GreenBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_green_white);
        tag1GrayBackground = ContextCompat.getDrawable(context, R.drawable.bg_circle_gray_white);
        tag2Background = ContextCompat.getDrawable(context, R.drawable.bg_circle_red_light);

        bgSize = CommonUtils.dp2px(context, 38.0F);
        tagSize = CommonUtils.dp2px(context, 12.0F);
        solarTextSize = CommonUtils.dp2px(context, 14.0F);
        tagTextSize = CommonUtils.dp2px(context, 4.0F);
        // The radius divided by sqrt(2) gives the x and y offset of the 45-degree point on the
        // circle's rim. At 3x density bgSize is 114 px, the radius is 57, and 57 / 1.414 truncates
        // to 40, so the tags are centered 40 px right of the center and 40 px above or below it.
        tagOffset = (int) ((bgSize / 2) / Math.sqrt(2));
    }

    /**
     * pre draw : today or others
     */
    @Override
    public void onDrawToday(Canvas canvas, RectF rectF, LocalDate date, List<LocalDate> mClickedDate) {
        // into detail on check
        if (mClickedDate.contains(date)) {
            // Clearing the whole list before opening the detail keeps the next redraw of this cell
            // from opening it again.
            mClickedDate.clear();
            onClicked(date, rectF);
        }

        // Set on every draw of today: a square of side bgSize around the cell center, the same box
        // the background uses.
        liveTodayRect.setValue(getDrawableBounds((int) rectF.centerX(), (int) rectF.centerY(), bgSize / 2));
        // Passing isToday as true turns the number green, and false for the second flag leaves out
        // the filled click circle.
        drawItem(canvas, rectF, date, true, false);
    }

    /**
     * pre draw : last month or others
     */
    @Override
    public void onDrawLastOrNextMonth(Canvas canvas, RectF rectF, LocalDate date, List<LocalDate> mClickedDate) {

    }

    /**
     * pre draw : none date
     */
    @Override
    public void onDrawDisableDate(Canvas canvas, RectF rectF, LocalDate date) {

    }

    /**
     * pre draw : current month or others
     */
    @Override
    public void onDrawCurrentMonthOrWeek(Canvas canvas, RectF rectF, LocalDate date, List<LocalDate> mClickedDate) {
        // into detail on check
        if (mClickedDate.contains(date)) {
            mClickedDate.clear();
            // Same click handling as today's cell.
            onClicked(date, rectF);
        }

        drawItem(canvas, rectF, date, false, false);
    }

    /**
     * clicked the date, now is into the detail
     *
     * @param date the date be clicked
     */
    public void onClicked(LocalDate date, RectF rectF) {

        String dateKey = getDateKey(date);
        // Null when the day has no records; clickedIDate treats null and empty the same.
        List<LeaveDateHolder> leaveDateList = leaveDataMap.get(dateKey);

        clickedIDate(rectF, dateKey, leaveDateList);
    }

    /**
     * Opens one detail screen per approved holder, so a date with two approved records starts two
     * screens; each gets its record under "extra_data".
     */
    public void clickedIDate(RectF rectF, String dateKey, List<LeaveDateHolder> leaveDateList) {
        if (leaveDateList != null && leaveDateList.size() > 0) {
            for (LeaveDateHolder holder : leaveDateList) {
                if (isLeaveDateCanDraw(holder)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_data", holder.responseData);
                    PlaceholderActivity.start(context, context.getString(R.string.leave_detail), detailFragmentClass, bundle);
                }
            }
        }
    }

    private void drawBackground(Canvas canvas, Drawable background, RectF rectF) {
        // The circle keeps a diameter of bgSize whatever the cell's size, centered in the cell.
        Rect bounds = getDrawableBounds((int) rectF.centerX(), (int) rectF.centerY(), bgSize / 2);
        background.setBounds(bounds);
        background.draw(canvas);
    }

    private void drawSolar(Canvas canvas, RectF rectF, LocalDate date, int colorText) {
        mTextPaint.setColor(colorText);
        mTextPaint.setTextSize(solarTextSize);

        int day = date.getDayOfMonth();
        canvas.drawText("" + day, rectF.centerX(), getTextBaseLineY(rectF.centerY()), mTextPaint);
    }

    private void drawTag1(Canvas canvas, RectF rectF, String dayTagType, Drawable tag1Background) {
        // Screen y grows downward, so subtracting tagOffset puts this tag at the upper right of
        // the circle.
        Rect rect = getDrawableBounds((int) rectF.centerX() + tagOffset, (int) rectF.centerY() - tagOffset, tagSize / 2);
        tag1Background.setBounds(rect);
        tag1Background.draw(canvas);

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(tagTextSize);
        canvas.drawText(dayTagType, rect.centerX(), getTextBaseLineY(rect.centerY()), mTextPaint);
    }

    private void drawTag2(Canvas canvas, RectF rectF, String text) {
        // Adding tagOffset to y puts the refund tag at the lower right, opposite the day-type tag.
        Rect rect = getDrawableBounds((int) rectF.centerX() + tagOffset, (int) rectF.centerY() + tagOffset, tagSize / 2);
        tag2Background.setBounds(rect);
        tag2Background.draw(canvas);

        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(tagTextSize);
        canvas.drawText(text, rect.centerX(), getTextBaseLineY(rect.centerY()), mTextPaint);
    }

    public void notifyDataSetChanged() {
        // The month view can be null before it is built; the redraw is skipped then.
        if (calendarView.getMonthView() != null) {
            calendarView.getMonthView().notifyCalendar();
        }
    }

    /**
     * Layers are drawn background first and the number last, so the day number always stays on top
     * of the tags.
     */
    public void drawItem(Canvas canvas, RectF rectF, LocalDate localDate, boolean isToday, boolean showTodayRectBackground) {
        String dateKey = getDateKey(localDate);
        List<LeaveDateHolder> leaveDateList = leaveDataMap.get(dateKey);
        // Null means no approved record, which selects the plain background and weekday coloring
        // below.
        Integer tagType = getLeaveDateTagType(leaveDateList, dateKey);
        int textColor;
        if (tagType != null) {
            // 绘制背景
            boolean isGrayLeaveDateTag = isGrayLeaveDateTag(leaveDateList, dateKey);
            Drawable background = isGrayLeaveDateTag ? selectedGrayBackground : selectedGreenBackground;
            drawBackground(canvas, background, rectF);

            textColor = colorGreenWhite;

            // 绘制标志
            if (tagType != 0) {
                // tagType indexes the string array directly, so the array needs more entries than
                // the largest type; 0, which also marks mixed day types, draws no tag.
                String[] tag1Array = context.getResources().getStringArray(R.array.student_leave_day_types);
                String dayTagType = tag1Array[tagType];
                drawTag1(canvas, rectF, dayTagType, isGrayLeaveDateTag ? tag1GrayBackground : tag1GreenBackground);
            }

            boolean showRefund = false;
            if (leaveDateList != null && leaveDateList.size() > 0) {
                for (LeaveDateHolder holder : leaveDateList) {
                    // One approved record with a refundable day entry is enough to show the refund
                    // tag.
                    if (holder.responseData.getLeaveStatus() == LeaveStatus.Y && holder.leaveDate.refundable) {
                        showRefund = true;
                        break;
                    }
                }
            }
            if (showRefund && !isGrayLeaveDateTag) {
                drawTag2(canvas, rectF, "退餐");
            }

        } else {
            drawBackground(canvas, defaultBackground, rectF);
            int dayOfWeek = localDate.getDayOfWeek();
            // Joda-Time numbers days ISO style, so 6 and 7 are Saturday and Sunday, shown in gray.
            textColor = dayOfWeek == 6 || dayOfWeek == 7 ? colorGray : colorBlackLight;
        }

        // Today's green overrides both the leave color and the weekend gray, and the click flag,
        // checked next, overrides it with white.
        if (isToday) {
            textColor = colorGreen;
        }

        if (showTodayRectBackground) {
            textColor = Color.WHITE;
            drawBackground(canvas, clickedGreenBackground, rectF);
        }

        drawSolar(canvas, rectF, localDate, textColor);
    }

    public static Rect getDrawableBounds(int centerX, int centerY, int radius) {
        return new Rect(centerX - radius, centerY - radius,
                centerX + radius, centerY + radius);
    }

    /**
     * fm.top is negative above the baseline. With top -40, bottom 10 and center 100, the height is
     * 50 and the baseline is 100 - 25 + 40 = 115, so the glyph box spans 75 to 125, centered on
     * 100.
     */
    private float getTextBaseLineY(float startY) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        return startY - fontHeight / 2 - fm.top;
    }

    /**
     * The first approved record sets the type. Once the type is 0 it stays 0, since the merge runs
     * only while type > 0. A later 0 forces 0, 1 and 2 together give 0, and equal values stay, so
     * 1,1 gives 1 and 1,2 gives 0. Any other converted value leaves the type unchanged.
     */
    public Integer getLeaveDateTagType(List<LeaveDateHolder> leaveDateList, String key) {

        Integer type = null;

        if (leaveDateList != null && leaveDateList.size() > 0) {

            for (LeaveDateHolder holder : leaveDateList) {
                if (!isLeaveDateCanDraw(holder)) {
                    continue;
                }
                Integer dayType = holder.leaveDate.type;
                int cType = LeaveDateInfo.convert(dayType, false);


                if (type == null) {
                    type = cType;
                } else if (type > 0) {
                    // differing day types merge into 0
                    switch (cType) {
                        case 0:
                            type = 0;
                            break;
                        case 1:
                            type = type != 2 ? 1 : 0;
                            break;
                        case 2:
                            type = type != 1 ? 2 : 0;
                            break;
                    }
                }
            }
        }
        return type;
    }

    /**
     * @return 以“/”分隔的格式0000/00/00
     */
    private String getDateKey(LocalDate date) {
        // Month and day are zero-padded to two digits and the year is not, so the keys of
        // leaveDataMap must use the same form.
        return String.format(Locale.getDefault(), "%d%s%02d%s%02d",
                date.getYear(), "/", date.getMonthOfYear(), "/", date.getDayOfMonth());
    }

    public boolean isLeaveDateCanDraw(LeaveDateHolder holder) {
        // Only approved records count toward drawing, tags and opening details.
        return holder != null && holder.responseData.getLeaveStatus() == LeaveStatus.Y;
    }

    /**
     * Non-final, so a subclass can override it. As written it returns false, so drawItem picks the
     * green background and tag, and the refund tag is never suppressed.
     */
    public boolean isGrayLeaveDateTag(List<LeaveDateHolder> leaveDrawHolderList, String key) {
        return false;
    }

    public int getTagSize() {
        return tagSize;
    }

    /**
     * Exposed as read-only LiveData, so observers cannot set the rect themselves.
     */
    public LiveData<Rect> getLiveTodayRect() {
        return liveTodayRect;
    }

}
