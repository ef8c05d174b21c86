/*
 * Shows a month calendar of a student's leave requests, with a title, previous and next buttons
 * and two badges. setAdapter must run first: it finds the child views, installs the renderer and
 * reads the student id, and its change listener calls showMonth, which fetches that month's leave
 * once through loadLeaveData. Fetched requests are spread into leaveDataMap keyed by formatted
 * date, skipping the request named by filterResponseId and any request already seen, and the
 * calendar is then redrawn. loadedMonthKeys records which months are fetched or in flight, and a
 * failed fetch clears its key so the month can be fetched again.
 */
package com.syrorix.edu.im.ui.leave;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.syrorix.edu.repository2.ICallback;
import cn.com.syrorix.edu.repository2.entity.StudentProfile;

import com.syrorix.edu.im.R;
import com.necer.calendar.MonthCalendar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.LeaveCalendarRenderer;
import unnamed.LeaveRequest;
import com.necer.enumeration.CheckModel;
import unnamed.StudentProfileViewModel;

public class LeaveCalendarView extends ConstraintLayout {
    public MonthCalendar monthCalendar;
    public TextView monthTitle;
    public ImageView leftBadge;
    public ImageView rightBadge;
    /**
     * Told each time showMonth runs, with the month 0-based; may be null.
     */
    public MonthChangedListener monthChangedListener;
    public interface MonthChangedListener {
        void onMonthChanged(int year, int month);
    }
    public void setOnMonthChangedListener(MonthChangedListener listener){
        monthChangedListener = listener;
    }
    /**
     * Requests whose id equals this are left off the calendar by the TextUtils.equals check in
     * loadLeaveData.
     */
    public String filterResponseId;
    public LeaveCalendarView(Context context) {
        super(context);
    }

    public LeaveCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeaveCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Map<String, List<LeaveCalendarRenderer.LeaveRecord>> getLeaveDataMap() {
        return leaveDataMap;
    }

    public void setFilterResponseId(String filterResponseId) {
        this.filterResponseId = filterResponseId;
    }

    public MonthCalendar getMonthView() {
        return monthCalendar;
    }
    //********************日历业务******************************
    public Map<String, List<LeaveCalendarRenderer.LeaveRecord>> leaveDataMap=new HashMap<>();
    /**
     * Null until set; while it is null, loadLeaveData fetches nothing.
     */
    public String studentId;
    /**
     * month is 0-based here: the listener passes the calendar's month minus one and the title adds
     * it back, so month 0 shows as 1, with the year padded to four digits.
     */
    public void showMonth(int year,int month){//joda 月份从1开始
        monthTitle.setText(String.format(Locale.getDefault(),"%04d年%d月",year,month+1));
        loadLeaveData(year,month);
        // Both badges are hidden on every month change.
        setLeftBadgeVisibility(GONE);
        setRightBadgeVisibility(GONE);
        // Called even when the month was already loaded and no fetch happened.
        if (monthChangedListener!=null){
            monthChangedListener.onMonthChanged(year,month);
        }
    }

    public void setRightBadgeVisibility(int visibility) {
        rightBadge.setVisibility(visibility);
    }

    public void setLeftBadgeVisibility(int visibility) {
        leftBadge.setVisibility(visibility);
    }

    /**
     * Months fetched or in flight, keyed as the year, a slash and the two-digit 1-based month.
     */
    public Set<String> loadedMonthKeys=new HashSet<>();
    /**
     * Ids of requests already added to leaveDataMap, kept across months.
     */
    private final Set<Object> loadedRequestIds=new HashSet<>();
    public final void loadLeaveData(int year,int month){ //month是0到11
        // With no student the month is not marked, so it can still load later once an id is set.
        if (studentId==null)return;
        int nextYear,nextMonth;
        // Month 11 rolls over to month 0 of the next year to give the end of the range.
        if (month+1<=11){
            nextYear=year;
            nextMonth=month+1;
        }else {//到了12月
            nextYear=year+1;
            nextMonth=0;
        }
        String key;
        key=String.format(Locale.getDefault(),"%d%s%02d",year,"/",month+1);
        if (loadedMonthKeys.contains(key))
            return;
        // Marked before the request is sent, so showing the month again while it is in flight does
        // not fetch twice.
        loadedMonthKeys.add(key);
        String start=String.format(Locale.getDefault(),"%d-%02d-%02d 00:00:00",year,month+1,1);
        // end is midnight on the first of the following month: for month 11 of year Y the range
        // runs from Y-12-01 to (Y+1)-01-01.
        String end=String.format(Locale.getDefault(),"%d-%02d-%02d 00:00:00",nextYear,nextMonth+1,1);
        String finalKey = key;
        new ICallback<List<LeaveRequest>>() {
            /**
             * 业务处理完毕回调，处理数据
             */
            @Override
            public void onCallback(ApiResult<List<LeaveRequest>> result) {
                if (result.isSuccess()){
                    if (result.getData()!=null){
                        SimpleDateFormat dateFormat= LeaveRequest.LeaveDate.getDateFormat();
                        for (LeaveRequest model :result.getData()) {
                            // TextUtils.equals counts two nulls as equal, so while no filter id is
                            // set, requests with a null id are skipped.
                            if (TextUtils.equals(filterIdOf(LeaveCalendarView.this), model.id)) {
                                continue;
                            }
                            // A request spanning two months comes back in both fetches; its dates
                            // are all added the first time it is seen.
                            if (model.id!=null && !loadedRequestIds.add(model.id)) {
                                continue;
                            }
                            // Each date of the request is appended to the list under its formatted
                            // date string; put stores a list that was created on first use.
                            for (LeaveRequest.LeaveDate date : model.dates) {
                                String dateStr=date.getDateString(dateFormat);
                                List<LeaveCalendarRenderer.LeaveRecord> leaveRecordList=leaveDataMap.get(dateStr);
                                if (leaveRecordList==null){
                                    leaveRecordList=new ArrayList<>();
                                }
                                leaveRecordList.add(new LeaveCalendarRenderer.LeaveRecord(model,date));
                                leaveDataMap.put(dateStr,leaveRecordList);
                            }
                        }
                    }
                    // Redraws after any success, even when the data is null or empty.
                    monthCalendarOf(LeaveCalendarView.this).notifyCalendar();
                }else if (result.isFailure()){
                    // Clearing the key lets a later showMonth retry this month; a result that is
                    // neither success nor failure leaves the month marked.
                    loadedMonthKeysOf(LeaveCalendarView.this).remove(finalKey);
                }
            }
        }.executeByCall(AppManager.INSTANCE.getApiService().getLeaveList(studentId,start,end,1, -1));
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setAdapter(LeaveCalendarRenderer leaveCalendarRenderer) {
        // Must run before showMonth or the arrow buttons are used, since it assigns monthCalendar,
        // the badges and monthTitle.
        monthCalendar= findViewById(R.id.month_leave_calendar_picker);
        monthCalendar.setCheckMode(CheckModel.SINGLE_DEFAULT_UNCHECKED);
        monthCalendar.setCalendarPainter(leaveCalendarRenderer);
        leftBadge=findViewById(R.id.iv_calendar_pre_month_badge);
        rightBadge=findViewById(R.id.iv_calendar_next_month_badge);
        monthTitle=findViewById(R.id.tv_calendar_cur_month);
        //按钮事件
        findViewById(R.id.iv_calendar_pre_month).setOnClickListener(v->{
            // The arrows page the calendar back or forward by one item, animated.
            monthCalendar.setCurrentItem(monthCalendar.getCurrentItem()-1,true);
        });
        findViewById(R.id.iv_calendar_next_month).setOnClickListener(v->{
            monthCalendar.setCurrentItem(monthCalendar.getCurrentItem()+1,true);
        });

        // The student id is read once here from the profile service's current value; a null
        // profile leaves studentId null.
        StudentProfile studentProfile= AppManager.INSTANCE.getService(StudentProfileViewModel.class).getProfileLiveData().getValue();
        setStudentId(studentProfile==null?null:studentProfile.getId());
        // The calendar reports 1-based months, so month-1 converts to the 0-based month that
        // showMonth and loadLeaveData expect.
        monthCalendar.setOnCalendarChangedListener((checkCalendarView, year, month, localDate, initiativeChange) -> {
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
            showMonth(year,month-1);
        });
    }

    //***********Getter********
    public static String filterIdOf(LeaveCalendarView leaveCalendarView) {
        // Read by the callback in loadLeaveData to skip the filtered request.
        return leaveCalendarView.filterResponseId;
    }
    public static Map leaveDataOf(LeaveCalendarView leaveCalendarView) {
        return leaveCalendarView.leaveDataMap;
    }
    public static MonthCalendar monthCalendarOf(LeaveCalendarView leaveCalendarView) {
        return leaveCalendarView.monthCalendar;
    }
    public static Set loadedMonthKeysOf(LeaveCalendarView leaveCalendarView) {
        return leaveCalendarView.loadedMonthKeys;
    }

}
