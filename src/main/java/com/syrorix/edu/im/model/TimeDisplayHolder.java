/*
 * Formats a start and end time in milliseconds into display strings once, in the constructor, and
 * exposes them through getters. A span within one calendar day yields a single date plus a time or
 * time range. A span crossing days yields separate start and end date and time parts joined by " -
 * ". With relativeTime set, TimeUtils.getNearDay may replace a date with its own label.
 */
package com.syrorix.edu.im.model;

import android.text.TextUtils;

import com.syrorix.commontools.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import unnamed.AppContextHolder;

@SuppressWarnings({"FieldCanBeLocal", "WeakerAccess"})
public class TimeDisplayHolder {
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault());

    public String timeRange;
    public String relateTime;
    public String startDate;
    public String startTime;
    public String endDate;
    public String endTime;
    public String relate;
    public boolean taskInAllDay;
    public boolean taskTimeAllInToday;

    public TimeDisplayHolder(long startTime, long endTime) {
        this(startTime, endTime, false);
    }

    // getNearDay compares each instant with getCurrentTime(). A non-null result replaces the
    // "MM月dd日" date only when relativeTime is true.
    public TimeDisplayHolder(long startTime, long endTime, boolean relativeTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

        //接近天
        String startNear = TimeUtils.getNearDay(AppContextHolder.I.getCurrentTime(), startTime);
        String endNear = TimeUtils.getNearDay(AppContextHolder.I.getCurrentTime(), endTime);

        // Same day: a start of 09:00 and an end of 10:30 give relateTime "09:00 - 10:30". Equal
        // times at 00:00 mark the task all-day with "全天", and equal times at any other hour show
        // just that time. startTime, endTime and endDate are left null. taskTimeAllInToday is set
        // whenever both instants share a day, not only when that day is today.
        if (TimeUtils.isSameDay(startTime, endTime)) {
            relate = null;

            if (relativeTime && startNear != null) {
                this.startDate = startNear;
            } else {
                this.startDate = dateFormat.format(startTime);
            }
            String startTimeText = timeFormat.format(startTime);
            String endTimeText = timeFormat.format(endTime);
            if (!TextUtils.equals(startTimeText, endTimeText)) {
                this.relateTime = startTimeText + " - " + endTimeText;
            } else if ("00:00".equals(startTimeText)) {
                this.taskInAllDay = true;
                this.relateTime = "全天";
            } else {
                this.relateTime = startTimeText;
            }
            this.startTime = null;
            this.endTime = null;
            this.endDate = null;


            this.timeRange = this.startDate + " " + this.relateTime;
            this.taskTimeAllInToday = true;
        } else {
            // Different days: timeRange reads startDate startTime - endDate endTime, relateTime is
            // null, and both flags stay false.
            this.relate = " - ";

            if (relativeTime && startNear != null) {
                this.startDate = startNear;
            } else {
                this.startDate = dateFormat.format(startTime);
            }
            this.startTime = timeFormat.format(startTime);
            if (relativeTime && endNear != null) {
                this.endDate = endNear;
            } else {
                this.endDate = dateFormat.format(endTime);
            }
            this.endTime = timeFormat.format(endTime);
            this.relateTime = null;


            this.timeRange = this.startDate + " " + this.startTime
                    + this.relate + this.endDate + " " + this.endTime;
        }
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRelate() {
        return relate;
    }

    public String getRelateTime() {
        return relateTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public boolean isTaskInAllDay() {
        return taskInAllDay;
    }

    public boolean isTaskTimeAllInToday() {
        return taskTimeAllInToday;
    }
}
