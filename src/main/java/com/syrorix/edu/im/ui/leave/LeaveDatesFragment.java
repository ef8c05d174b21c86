/*
 * Shows a month grid of leave days for one target and opens a detail screen when an approved leave
 * day is tapped. The shared GregorianCalendar drives everything: fillDays lays the shown month
 * into a 42-cell array and leaves the calendar on that month's last day. loadLeaveDates then
 * queries one month of leave requests and files them by date string into itemsByDate.
 * DayCellBinder builds the table rows once via ExecutorHolder.executor, then redraws them from the
 * days array and itemsByDate whenever data or the month changes. Subclasses supply the detail
 * fragment class and may override the status, type and click hooks.
 */
package com.syrorix.edu.im.ui.leave;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import cn.com.syrorix.edu.repository2.ICallback;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.edu.im.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ExecutorHolder;
import unnamed.LeaveRequest;
import unnamed.LeaveRequest.LeaveDate;

public abstract class LeaveDatesFragment extends Fragment {

    /**
     * Query target for loadLeaveDates; while it is null no leave data is requested.
     */
    public String targetId;
    /**
     * Requests whose id equals this value are skipped when results are filed.
     */
    public String currentUserId;
    public TextView progressView;
    public TableLayout calendarTable;
    /**
     * Between calls it rests on the last day of the shown month, because fillDays steps back one
     * day after walking the month; loadLeaveDates and shiftMonth rely on that position.
     */
    public GregorianCalendar calendar = new GregorianCalendar();
    /**
     * Six rows of seven cells; a cell with year 0 is blank, before day 1 or after the month's end.
     */
    public CalendarDay[] days = new CalendarDay[42];
    public TextView monthTitle;
    public View.OnClickListener onPreMonthClick;
    public View.OnClickListener onNextMonthClick;
    /**
     * Key is the string from LeaveDate.getDateString, looked up in bindDay and onClick with
     * CalendarDay.toString.
     */
    public Map<String, List<LeaveDateItem>> itemsByDate = new HashMap<>();
    /**
     * Month keys from CalendarDay.toKey already requested or in flight, so each month is fetched
     * at most once unless the request errors.
     */
    public Set<String> requestedMonths = new HashSet<>();
    /**
     * Captured once when the fragment is created, so the highlighted "today" does not move if the
     * fragment lives past midnight.
     */
    public int todayYear = calendar.get(Calendar.YEAR);
    public int todayMonth = calendar.get(Calendar.MONTH);
    public int todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    /**
     * Created by updateCalendar on the first redraw after onCreateView; null until then.
     */
    public DayCellBinder dayCellBinder;

    /**
     * Cells are preallocated and reused; fillDays only overwrites their fields.
     */
    public LeaveDatesFragment() {
        for (int i = 0; i < days.length; i++) {
            days[i] = new CalendarDay();
        }
    }

    public void refreshDayCells() {
        dayCellBinder.refresh();
    }

    /**
     * Needs the calendar on the last day of the shown month (as fillDays leaves it): adding one
     * day then lands on the next month's first day, giving a range from the 1st of this month to
     * the 1st of the next. For December of year Y, the calendar sits on the 31st, so start is
     * "Y-12-01 00:00:00" and end rolls over to January 1 of Y+1.
     */
    public final void loadLeaveDates() {
        if (targetId != null) {
            int previousYear = calendar.get(Calendar.YEAR);
            int previousMonth = calendar.get(Calendar.MONTH) + 1;
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            // Step back so the calendar stays on the shown month for later calls.
            calendar.add(Calendar.DAY_OF_YEAR, -1);

            // previousMonth is 1-based here, so it is turned back into the 0-based index
            // CalendarDay expects.
            String monthKey = new CalendarDay(previousYear, previousMonth - 1, 1, false).toKey();
            if (!requestedMonths.contains(monthKey)) {
                // Marked before the request returns so repeated month switches do not issue
                // duplicate queries.
                requestedMonths.add(monthKey);
                String start = String.format(Locale.getDefault(), "%d-%02d-%02d 00:00:00", previousYear,
                        previousMonth, 1);
                String end = String.format(Locale.getDefault(), "%d-%02d-%02d 00:00:00", currentYear,
                        currentMonth, 1);
                new ICallback<List<LeaveRequest>>() {
                    @Override
                    public void onCallback(ApiResult<List<LeaveRequest>> r) {
                        if (r.isSuccess()) {
                            if (r.getData() != null) {
                                SimpleDateFormat dateFormat = LeaveDate.getDateFormat();
                                for (LeaveRequest leaveRequest : r.getData()) {
                                    // Every date of every other request is appended to that date's
                                    // list, so one day can hold several items.
                                    if (!TextUtils.equals(currentUserId, leaveRequest.id)) {
                                        for (LeaveDate leaveDate : leaveRequest.dates) {
                                            String date = leaveDate.getDateString(dateFormat);
                                            List<LeaveDateItem> itemList = itemsByDate.get(date);
                                            if (itemList == null) {
                                                itemList = new ArrayList<>();
                                            }
                                            itemList.add(new LeaveDateItem(leaveRequest, leaveDate));
                                            itemsByDate.put(date, itemList);
                                        }
                                    }
                                }
                            }
                            // Redraws even when the data is null, so the grid always reflects the
                            // finished request.
                            refreshDayCells();
                        } else if (r.isError()) {
                            // Dropping the key on error lets the next visit to this month retry;
                            // on success it stays and the month is not fetched again.
                            requestedMonths.remove(monthKey);
                        }
                    }
                }.executeByCall(AppManager.INSTANCE.getApiService().queryLeaveRequests(targetId, start, end, 1, -1));
            }
        }
    }

    /**
     * Cells start on Sunday: DAY_OF_WEEK is 1 for Sunday, so offset is the count of blank cells
     * before day 1. The largest case, a 31-day month starting Saturday, uses cells 6 to 36, still
     * within 42.
     */
    public final void fillDays() {
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int month = calendar.get(Calendar.MONTH);
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        for (int i = 0; i < offset; i++) {
            days[i].year = 0;
        }
        int dayOfWeek;
        int year;
        int day;
        // Ends when adding a day moves the calendar into the next month.
        while (month == calendar.get(Calendar.MONTH)) {
            dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
            CalendarDay cd = days[offset];
            cd.year = year;
            cd.month = month;
            cd.day = day;
            cd.weekend = dayOfWeek == Calendar.SUNDAY || dayOfWeek == Calendar.SATURDAY;
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            offset++;
        }
        // Steps back onto the last day of the shown month, then blanks the remaining cells.
        for (calendar.add(Calendar.DAY_OF_YEAR, -1); offset < days.length; offset++) {
            days[offset].year = 0;
        }
    }

    /**
     * With requster false only the days array is refilled: no redraw, title change, data load or
     * onMonthChanged call.
     */
    public final void updateCalendar(boolean requster) {
        fillDays();

        if (requster) {
            // The first binder builds the rows itself, so refresh is needed only when one already
            // exists.
            if (dayCellBinder == null) {
                dayCellBinder = new DayCellBinder();
            } else {
                dayCellBinder.refresh();
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            monthTitle.setText(String.format(Locale.getDefault(), "%04d年%d月", year, (month + 1)));
            loadLeaveDates();
            onMonthChanged(year, month);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leave_dates, container, false);
        calendarTable = view.findViewById(R.id.layout_leave_dates);
        progressView = view.findViewById(R.id.progress_leave_dates);
        ImageView ivPrewMonth = view.findViewById(R.id.iv_dates_pre_month_badge);
        ImageView ivNextMonth = view.findViewById(R.id.iv_dates_next_month_badge);
        monthTitle = view.findViewById(R.id.tv_dates_cur_month);

        // A new view has an empty table, so the binder from a previous view cannot be reused;
        // clearing it makes updateCalendar build fresh rows.
        dayCellBinder = null;
        updateCalendar(true);

        // Cycles the progress text through one to three dots every 200 ms; the loop stops once
        // buildRows hides progressView.
        dayCellBinder.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressView.getVisibility() == View.VISIBLE) {
                    if (progressView.getText().length() >= 3) {
                        progressView.setText(".");
                    } else {
                        progressView.append(".");
                    }
                    dayCellBinder.handler.postDelayed(this, 200);
                }
            }
        }, 200);

        // A listener set in onPreMonthClick or onNextMonthClick replaces the default one-month
        // step.
        view.findViewById(R.id.iv_dates_pre_month).setOnClickListener(v -> {
            if (onPreMonthClick != null) {
                onPreMonthClick.onClick(v);
            } else {
                shiftMonth(-1, true);
            }
        });
        view.findViewById(R.id.iv_dates_next_month).setOnClickListener(v -> {
            if (onNextMonthClick != null) {
                onNextMonthClick.onClick(v);
            } else {
                shiftMonth(1, true);
            }
        });
        return view;
    }

    /**
     * Adding months clamps the day (the 31st plus one month can give the 30th), which does not
     * matter because fillDays resets the day to 1.
     */
    public void shiftMonth(int month, boolean isReload) {
        calendar.add(GregorianCalendar.MONTH, month);
        updateCalendar(isReload);
    }

    /**
     * One detail screen is started per approved item, so a day with two approved requests opens
     * two.
     */
    public void onDateClicked(View view, String time, List<LeaveDateItem> dateItemList) {
        if (dateItemList != null && dateItemList.size() > 0) {
            for (LeaveDateItem item : dateItemList) {
                if (isApproved(item)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("extra_data", item.leaveRequest);
                    PlaceholderActivity.start(getActivity(), getString(R.string.leave_detail), getDetailFragmentClass(), bundle);
                }
            }
        }
    }

    public void onMonthChanged(int year, int month) {

    }

    /**
     * Approved means leave status Y; the other hooks and refundable check use this status.
     */
    public boolean isApproved(LeaveDateItem item) {
        return item != null && item.leaveRequest.getLeaveStatus() == LeaveRequest.LeaveStatus.Y;
    }

    /**
     * Returns null when no approved item exists, otherwise the index into student_leave_day_types.
     * The first approved item sets the type; later items turn 1 and 2 together into 0, and once
     * the type is 0 it stays 0. For example items of type 1 then 2 give 0, and 1 then 1 stays 1.
     */
    public Integer resolveDayType(List<LeaveDateItem> dateItemList, String date) {
        Integer type = null;
        if (dateItemList != null && dateItemList.size() > 0) {
            for (LeaveDateItem item : dateItemList) {
                if (isApproved(item)) {
                    int itemType = LeaveDate.convert(item.leaveDate.type, false);
                    if (type == null) {
                        type = itemType;
                    } else {
                        // When the result is already 0 no later item changes it; item types other
                        // than 0, 1 and 2 leave it unchanged.
                        if (type > 0) {
                            // types 1 and 2 on the same day combine into type 0
                            switch (itemType) {
                                case 0:
                                    type = 0;
                                    break;
                                case 1:
                                    if (type == 2) {
                                        type = 0;
                                    } else {
                                        type = 1;
                                    }
                                    break;
                                case 2:
                                    if (type == 1) {
                                        type = 0;
                                    } else {
                                        type = 2;
                                    }
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return type;
    }

    /**
     * In this class it always returns false, so marked days use the green drawables and the
     * refundable tag is not suppressed.
     */
    public boolean isPendingDay(List<LeaveDateItem> dateItemList, String date) {
        return false;
    }

    public abstract Class<? extends Fragment> getDetailFragmentClass();

    /**
     * month is the 0-based Calendar index; both string forms add 1. A cell with year 0 is blank.
     */
    public static class CalendarDay {
        public int year;
        public int month;
        public int day;
        public boolean weekend;

        public CalendarDay() {
        }

        public CalendarDay(int year, int month, int day, boolean isWeekend) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.weekend = isWeekend;
        }

        /**
         * Year and 2-digit month, such as "Y/03" for month index 2; keys requestedMonths.
         */
        public String toKey() {
            return String.format(Locale.getDefault(), "%d%s%02d", year, "/", (month + 1));
        }

        @NonNull
        @Override
        public String toString() {
            // Year, month and day with 2-digit month and day, such as "Y/03/05"; the key used to
            // read itemsByDate.
            return String.format(Locale.getDefault(), "%d%s%02d%s%02d", year, "/", (month + 1), "/", day);
        }
    }

    /**
     * Pairs one date of a request with the request, so a day's list can show status and per-date
     * type and refund flag.
     */
    public static class LeaveDateItem {
        public final LeaveRequest leaveRequest;
        public final LeaveRequest.LeaveDate leaveDate;

        public LeaveDateItem(LeaveRequest leaveRequest, LeaveRequest.LeaveDate leaveDate) {
            this.leaveRequest = leaveRequest;
            this.leaveDate = leaveDate;
        }
    }

    /**
     * Stored as the tag of each cell view so refresh can rebind cells without looking views up
     * again.
     */
    public static class DayViewHolder {
        public View itemView;
        public TextView dayText;
        public TextView tagText;
        public TextView secondTagText;

        public DayViewHolder(@NonNull View itemView) {
            this.itemView = itemView;
            dayText = itemView.findViewById(R.id.tv_leave_dates_day);
            tagText = itemView.findViewById(R.id.tv_leave_dates_tag);
            secondTagText = itemView.findViewById(R.id.tv_leave_dates_tag2);
        }
    }

    /**
     * Inner class: it reads the fragment's days, itemsByDate and calendarTable directly.
     */
    public class DayCellBinder implements View.OnClickListener {
        /**
         * Runs posted work on the main thread: attaching the built rows and the progress
         * animation.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());
        public int grayColor;
        public int greenColor;
        public int greenWhiteColor;
        public int blackColor;
        /**
         * Set when refresh runs before the rows are attached; buildRows then refreshes once after
         * adding them.
         */
        public boolean pendingRebuild;

        /**
         * calendarTable must already be set, since colors come from its context.
         */
        public DayCellBinder() {
            Context context = calendarTable.getContext();
            grayColor = ContextCompat.getColor(context, R.color.colorGray);
            greenColor = ContextCompat.getColor(context, R.color.colorGreen);
            greenWhiteColor = ContextCompat.getColor(context, R.color.colorGreenWhite);
            blackColor = ContextCompat.getColor(context, R.color.colorBlackLight);
            // Rows are inflated and bound through ExecutorHolder.executor and attached later on
            // the main looper through handler.
            ExecutorHolder.executor.execute(() -> buildRows(handler));
        }

        /**
         * Until buildRows has added all six rows the child count differs from days.length / 7 (42
         * / 7 = 6), so the redraw is deferred through pendingRebuild.
         */
        public void refresh() {
            int childrenCount = calendarTable.getChildCount();
            if (childrenCount != days.length / 7) {
                pendingRebuild = true;
            } else {
                for (int m = 0; m < childrenCount; m++) {
                    TableRow row = (TableRow) calendarTable.getChildAt(m);
                    for (int n = 0; n < 7; n++) {
                        bindDay((DayViewHolder) row.getChildAt(n).getTag(), m * 7 + n);
                    }
                    // The first row always shows; later rows show only if their first cell is a
                    // real day. A 28-day February starting on Sunday fills rows 0 to 3, so rows 4
                    // and 5 are hidden.
                    boolean isVisible = (m == 0 || days[m * 7].year > 0);

                    if (isVisible) {
                        if (row.getVisibility() != View.VISIBLE) {
                            row.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (row.getVisibility() != View.GONE) {
                            row.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }

        /**
         * Resets every view it may have changed earlier, because cells are reused across months.
         */
        public void bindDay(@NonNull DayViewHolder holder, int position) {
            // onClick reads this position to find the CalendarDay.
            holder.dayText.setTag(R.id.tag_id, position);// for click handler
            CalendarDay day = days[position];
            if (day != null) {
                holder.dayText.setText(day.year > 0 ? String.valueOf(day.day) : null);
                Context context = holder.itemView.getContext();
                holder.tagText.setVisibility(View.GONE);

                if (day.year > 0) {
                    String key = day.toString();
                    List<LeaveDateItem> dateItemList = itemsByDate.get(key);
                    Integer typeValue = resolveDayType(dateItemList, key);

                    if (typeValue != null) {
                        boolean isPending = isPendingDay(dateItemList, key);
                        holder.dayText.setBackgroundResource(isPending ? R.drawable.bg_circle_stroke_gray_white : R.drawable.bg_circle_stroke_green_white);
                        holder.dayText.setTextColor(greenWhiteColor);

                        // Type 0 hides the tag even though its text is still set below.
                        holder.tagText.setVisibility(typeValue != 0 ? View.VISIBLE : View.GONE);

                        String[] types = context.getResources().getStringArray(R.array.student_leave_day_types);
                        holder.tagText.setText(types[typeValue]);
                        holder.tagText.setBackgroundResource(isPending ? R.drawable.bg_circle_gray_white : R.drawable.bg_circle_green_white);

                        // A refund tag shows if any approved item on this day has a refundable
                        // date.
                        boolean refundable = false;
                        if (dateItemList != null && dateItemList.size() > 0) {
                            for (LeaveDateItem item : dateItemList) {
                                if (item.leaveRequest.getLeaveStatus() == LeaveRequest.LeaveStatus.Y && item.leaveDate.refundable) {
                                    refundable = true;
                                    break;
                                }
                            }
                        }
                        holder.secondTagText.setVisibility(refundable && !isPending ? View.VISIBLE : View.GONE);
                    } else {
                        holder.dayText.setBackgroundResource(R.drawable.bg_circle_white_selector_gray);
                        int textColor = day.weekend ? grayColor : blackColor;
                        holder.dayText.setTextColor(textColor);
                        holder.tagText.setVisibility(View.GONE);
                        holder.secondTagText.setVisibility(View.GONE);
                    }

                    // Runs after both branches so today's number is green whether or not it has
                    // leave.
                    if (todayYear == day.year
                            && todayMonth == day.month
                            && todayDay == day.day) {
                        holder.dayText.setTextColor(greenColor);
                    }
                } else {
                    holder.dayText.setBackgroundColor(Color.TRANSPARENT);
                    holder.dayText.setTextColor(blackColor);
                    holder.tagText.setVisibility(View.GONE);
                    holder.secondTagText.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Builds all six rows even for short months, so refresh can toggle visibility instead of
         * adding or removing rows.
         */
        public final void buildRows(Handler handler) {
            Context context = calendarTable.getContext();
            final TableRow[] rows = new TableRow[days.length / 7];
            for (int m = 0; m < rows.length; m++) {
                rows[m] = new TableRow(context);
                // Height 0 with weight 1 splits the table's height evenly among the visible rows.
                rows[m].setLayoutParams(new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, 0, 1f));
                for (int n = 0; n < 7; n++) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.list_item_leave_dates, rows[m], false);
                    DayViewHolder holder = new DayViewHolder(itemView);
                    holder.dayText.setOnClickListener(this);
                    bindDay(holder, m * 7 + n);
                    itemView.setTag(holder);
                    rows[m].addView(itemView);
                }
                // Same visibility rule as refresh: a row after the first is hidden when its first
                // cell is blank.
                boolean hide = m > 0 && days[m * 7].year <= 0;
                if (hide) {
                    rows[m].setVisibility(View.GONE);
                }
            }

            // Views are attached on the main looper; hiding progressView here also ends the dot
            // animation loop.
            handler.post(() -> {
                progressView.setVisibility(View.GONE);
                for (TableRow row : rows) {
                    calendarTable.addView(row);
                }
                // Applies any data or month change that arrived before the rows existed.
                if (pendingRebuild) {
                    pendingRebuild = false;
                    refresh();
                }
            });
        }

        /**
         * Only dayText views get this listener, and bindDay has set their position tag.
         */
        @Override
        public void onClick(View v) {
            Object tag = v.getTag(R.id.tag_id);
            if (tag != null) {
                int position = (int) tag;
                CalendarDay day = days[position];
                if (day != null) {
                    String key = day.toString();
                    List<LeaveDateItem> dateItemList = itemsByDate.get(key);
                    onDateClicked(v, key, dateItemList);
                }
            }
        }
    }
}
