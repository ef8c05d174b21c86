/*
 * Shows a dialog with four NumberPickers for the start and end hour and minute of a time span, and
 * reports the chosen span to a listener on OK. Minutes are held as step indices of jiange minutes:
 * initTimePiker divides the minutes by jiange, the pickers show each index times jiange, and the
 * OK handler multiplies back. With a step of 5, an input of 09:37 becomes index 7, which shows and
 * reports as 35. The four hour and minute fields are shared: initTimePiker seeds them, the
 * value-change listeners overwrite them on each scroll, and the OK handler reads them.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.syrorix.pms.R;
import com.syrorix.util.DoubleClickUtils;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.joda.time.LocalDateTime;

public class TimeIntervalPickerDialogEX {

    public interface OnTimeIntervalChangedListener {
        void onTimeSelectChanged(
                int startHour,
                int startMinute,
                int endHour,
                int endMinute);
    }

    public Context context = null;
    public OnTimeIntervalChangedListener onTimeSelectChangedListener = null;

    public int startHour = 0;
    public int startMinute = 0;
    public int endHour = 0;
    public int endMinute = 0;
    /**
     * Minute step. It must be set before show(), because both the seeding division and the
     * reported multiplication use it.
     */
    public int jiange = 5;

    /**
     * Invokes NumberPicker's non-public changeValueByOne with true by reflection; any failure,
     * such as the method being absent, is printed and ignored.
     */
    private void changeValueByOne(NumberPicker np){
        try {
            Method method = np.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(np, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View initTimePiker(String startLocalTime,String endLocalTime) {
        Date sd;
        Date ed;
        // Only the hour and the minute of each parsed Date are used later.
        try {
            sd = new SimpleDateFormat("HH:mm", Locale.CHINA).parse(startLocalTime);
            ed = new SimpleDateFormat("HH:mm", Locale.CHINA).parse(endLocalTime);
        } catch (ParseException e) {
            sd = new Date();
            ed = new Date();
            e.printStackTrace();
        }
        return initTimePiker(sd, ed);
    }

    public TimeIntervalPickerDialogEX() {

    }

    public static TimeIntervalPickerDialogEX getInstance(Context context) {
        Objects.requireNonNull(context);
        TimeIntervalPickerDialogEX timeIntervalPickerDialog = new TimeIntervalPickerDialogEX();
        timeIntervalPickerDialog.context = context;
        return timeIntervalPickerDialog;
    }

    public static TimeIntervalPickerDialogEX getInstance(Context context, OnTimeIntervalChangedListener onTimeSelectChangedListener) {
        Objects.requireNonNull(context);
        TimeIntervalPickerDialogEX timeIntervalPickerDialog = new TimeIntervalPickerDialogEX();
        timeIntervalPickerDialog.context = context;
        timeIntervalPickerDialog.onTimeSelectChangedListener = onTimeSelectChangedListener;
        return timeIntervalPickerDialog;
    }

    public TimeIntervalPickerDialogEX setOnTimeIntervalChangedListener(OnTimeIntervalChangedListener onTimeIntervalChangedListener) {
        this.onTimeSelectChangedListener = onTimeIntervalChangedListener;
        return this;
    }
    /**
     * Both show overloads build the same dialog and differ only in how the initial times arrive.
     */
    public void show(String startLocalTime,String endLocalTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(initTimePiker(startLocalTime,endLocalTime));
        builder.setNegativeButton(context.getString(R.string.school_cancle), null);// 显示一个按钮，没有点击事件
        builder.setPositiveButton(context.getString(R.string.school_ok), (dialog, which) -> {
            // When DoubleClickUtils.isDoubleClick(500) returns true, the confirmation is dropped
            // and the listener is not called.
            if (DoubleClickUtils.isDoubleClick(500)) {
                return;
            }
            // Minutes are turned back from step indices, so index 11 is reported as 55.
            if (onTimeSelectChangedListener != null) {
                onTimeSelectChangedListener.onTimeSelectChanged(
                        startHour,
                        startMinute * jiange,
                        endHour,
                        endMinute * jiange);
            }
        });
        builder.show();
    }

    public void show(Date sd, Date ed) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(initTimePiker(sd, ed));
        builder.setNegativeButton(context.getString(R.string.school_cancle), null);// 显示一个按钮，没有点击事件
        builder.setPositiveButton(context.getString(R.string.school_ok), (dialog, which) -> {
            if (DoubleClickUtils.isDoubleClick(500)) {
                return;
            }
            if (onTimeSelectChangedListener != null) {
                onTimeSelectChangedListener.onTimeSelectChanged(
                        startHour,
                        startMinute * jiange,
                        endHour,
                        endMinute * jiange);
            }
        });
        builder.show();
    }

    private View initTimePiker(Date sd,Date ed) {
        // If either date is null, both ends fall back to now, so one null also discards the other
        // date.
        if (sd == null || ed == null) {
            sd = new Date();
            ed = new Date();
        }
        // fromDateFields reads the Date's local fields, so the hour matches the HH:mm text parsed
        // in the default zone.
        LocalDateTime localDateTimeStart = LocalDateTime.fromDateFields(sd);
        startHour = localDateTimeStart.getHourOfDay();
        // Integer division rounds down to the step: 37 / 5 = 7.
        startMinute = localDateTimeStart.getMinuteOfHour() / jiange;
        LocalDateTime localDateTimeEnd = LocalDateTime.fromDateFields(ed);
        endHour = localDateTimeEnd.getHourOfDay();
        endMinute = localDateTimeEnd.getMinuteOfHour() / jiange;


        View view = LayoutInflater.from(context).inflate(R.layout.school_time_interval_piker_dialog, null);
        NumberPicker startHourNP = (NumberPicker) view.findViewById(R.id.startHour);
        NumberPicker startMinuteNP = (NumberPicker) view.findViewById(R.id.startMinute);
        NumberPicker endHourNP = (NumberPicker) view.findViewById(R.id.endHour);
        NumberPicker endMinuteNP = (NumberPicker) view.findViewById(R.id.endMinute);
        startHourNP.setMaxValue(23);
        startHourNP.setMinValue(0);
        startHourNP.setValue(startHour);
        startHourNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止输入
        startHourNP.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        changeValueByOne(startHourNP);

        // 59 / 5 = 11, so indices 0..11 cover 00 to 55.
        startMinuteNP.setMaxValue(59 / jiange);
        startMinuteNP.setMinValue(0);
        startMinuteNP.setValue(startMinute);
        startMinuteNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止输入
        // Shows the minute rather than the index, so index 7 reads 35.
        startMinuteNP.setFormatter(value -> String.format(Locale.CHINA, "%02d", value * jiange));
        changeValueByOne(startMinuteNP);

        endHourNP.setMaxValue(23);
        endHourNP.setMinValue(0);
        endHourNP.setValue(endHour);
        endHourNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止输入
        endHourNP.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        changeValueByOne(endHourNP);

        endMinuteNP.setMaxValue(59 / jiange);
        endMinuteNP.setMinValue(0);
        endMinuteNP.setValue(endMinute);
        endMinuteNP.setFormatter(value -> String.format(Locale.CHINA, "%02d", value * jiange));
        endMinuteNP.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止输入
        changeValueByOne(endMinuteNP);


        // These listeners are attached after setup; each later scroll copies the picker's value
        // into the shared field that the OK handler reads.
        startHourNP.setOnValueChangedListener((picker, oldVal, newVal) -> {
            startHour = newVal;
        });
        startMinuteNP.setOnValueChangedListener((picker, oldVal, newVal) -> {
            startMinute = newVal;
        });
        endHourNP.setOnValueChangedListener((picker, oldVal, newVal) -> {
            endHour = newVal;
        });
        endMinuteNP.setOnValueChangedListener((picker, oldVal, newVal) -> {
            endMinute = newVal;
        });
        return view;
    }
}
