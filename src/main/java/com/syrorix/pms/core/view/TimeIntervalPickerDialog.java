/*
 * Shows an AlertDialog with four NumberPickers for a start and end time of day, with minutes
 * chosen in steps of jiange. show parses the two "HH:mm" strings into hour fields and minute step
 * indexes, builds the pickers, and wires listeners that update the fields and keep the end
 * pickers' lower bounds at the start time. Confirming passes the fields to the listener with
 * minute indexes multiplied back by jiange. The fields are shared by the build step, the listeners
 * and the confirm handler.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.syrorix.pms.R;
import com.syrorix.util.DoubleClickUtils;

import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeIntervalPickerDialog {
    public interface OnTimeIntervalChangedListener {
        void onTimeSelectChanged(int startHour, int startMinute, int endHour, int endMinute);
    }

    public Context context = null;
    public OnTimeIntervalChangedListener onTimeSelectChangedListener = null;
    /**
     * startMinute and endMinute hold step indexes (minute / jiange), not minutes; startHour and
     * endHour hold real hours.
     */
    public int startHour = 0;
    public int startMinute = 0;
    public int endHour = 0;
    public int endMinute = 0;
    /**
     * Minute step; with 5, indexes 0 to 11 stand for 00 to 55.
     */
    public int jiange = 5;

    private void onConfirmClicked(DialogInterface dialog, int which) {
        if (DoubleClickUtils.isDoubleClick(500L)) { //防止重复点击
            return;
        }
        // When the guard above reports a repeat click, the listener is not called.
        if (onTimeSelectChangedListener != null) {
            // Converts indexes back to minutes, e.g. index 7 with jiange 5 reports 35.
            onTimeSelectChangedListener.onTimeSelectChanged(startHour, startMinute*jiange, endHour, endMinute*jiange);
        }
    }

    public static TimeIntervalPickerDialog getInstance(Context context) {
        // A null context fails here rather than later when show builds the dialog.
        if (null == context) {
            throw new NullPointerException();
        }
        TimeIntervalPickerDialog picker = new TimeIntervalPickerDialog();
        picker.context = context;
        return picker;
    }

    private View initTimePiker(String startTime, String endTime) {
        //解析传入的时间，失败时取当前时间
        Date date = null;
        Date endDate = null;
        // If either string fails to parse, both start and end fall back to the current time.
        try {
            date = new SimpleDateFormat("HH:mm", Locale.CHINA).parse(startTime);
            endDate = new SimpleDateFormat("HH:mm", Locale.CHINA).parse(endTime);
        } catch (ParseException e) {
            date = new Date();
            endDate = new Date();
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        startHour = calendar.get(Calendar.HOUR_OF_DAY);//获取小时
        // Integer division drops the remainder: 08:37 gives index 7, which shows and reports as
        // 35.
        startMinute = calendar.get(Calendar.MINUTE)/jiange;//获取分钟
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);//获取小时
        endMinute = endCalendar.get(Calendar.MINUTE)/jiange;//获取分钟
        //获取View
        View timePickerView = LayoutInflater.from(context).inflate(R.layout.school_time_interval_piker_dialog,null);
        NumberPicker startHourNp = (NumberPicker) timePickerView.findViewById(R.id.startHour);
        NumberPicker startMinuteNp = (NumberPicker)timePickerView.findViewById(R.id.startMinute);
        NumberPicker endHourNp = (NumberPicker) timePickerView.findViewById(R.id.endHour);
        NumberPicker endMinuteNp = (NumberPicker)timePickerView.findViewById(R.id.endMinute);

        startHourNp.setMaxValue(23);
        startHourNp.setMinValue(0);
        startHourNp.setValue(startHour);//设置显示的数据
        startHourNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        startHourNp.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        changeValueByOne(startHourNp);

        // 59/jiange is the last index, 11 for a step of 5.
        startMinuteNp.setMaxValue(59/jiange);
        startMinuteNp.setMinValue(0);
        //回显的分钟值需要处理,获取到的值需要除于5取整
        startMinuteNp.setValue(startMinute);
        startMinuteNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startMinuteNp.setFormatter(value -> formatStartMinute(value));
        changeValueByOne(startMinuteNp);

        endHourNp.setMaxValue(23);
        // The end hour cannot be picked earlier than the start hour.
        endHourNp.setMinValue(startHour);
        endHourNp.setValue(endHour);//设置显示的数据
        // Reads back what the picker holds after its range was set, so the field matches the
        // display.
        endHour = endHourNp.getValue();
        endHourNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        endHourNp.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        changeValueByOne(endHourNp);

        endMinuteNp.setMaxValue(59/jiange);
        // The end minute floor is the start minute only when both hours are equal.
        int minValue = startHour==endHour ? startMinute : 0;
        endMinuteNp.setMinValue(minValue);
        endMinuteNp.setValue(endMinute);
        endMinute = endMinuteNp.getValue();
        endMinuteNp.setFormatter(value -> formatEndMinute(value));
        endMinuteNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        changeValueByOne(endMinuteNp);

        // Each listener updates its own field and, where needed, raises or resets the floors of
        // the end pickers.
        startHourNp.setOnValueChangedListener((picker, oldVal, newVal) -> onStartHourChanged(endHourNp, endMinuteNp, picker, oldVal, newVal));
        startMinuteNp.setOnValueChangedListener((picker, oldVal, newVal) -> onStartMinuteChanged(endMinuteNp, picker, oldVal, newVal));
        endHourNp.setOnValueChangedListener((picker, oldVal, newVal) -> onEndHourChanged(endMinuteNp, picker, oldVal, newVal));
        endMinuteNp.setOnValueChangedListener((picker, oldVal, newVal) -> onEndMinuteChanged(picker, oldVal, newVal));

        return timePickerView;
    }

    public TimeIntervalPickerDialog setOnTimeIntervalChangedListener(OnTimeIntervalChangedListener listener) {
        this.onTimeSelectChangedListener = listener;
        return this;
    }

    /**
     * startTime is the start and endTime the end, both "HH:mm". Each call reloads the fields from these
     * strings. Cancel never calls the listener.
     */
    public void show(String startTime, String endTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(initTimePiker(startTime, endTime));
        builder.setNegativeButton(context.getString(R.string.school_cancle), null);
        builder.setPositiveButton(context.getString(R.string.school_ok), (dialog, which) -> onConfirmClicked(dialog, which));
        builder.show();
    }

    /**
     * Looks up NumberPicker's declared changeValueByOne(boolean) by reflection and calls it with
     * true; any failure, including the method not existing, is printed and ignored so building the
     * dialog continues.
     */
    private void changeValueByOne(NumberPicker picker) {
        try {
            Method method = picker.getClass().getDeclaredMethod("changeValueByOne", boolean.class);
            method.setAccessible(true);
            method.invoke(picker,true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onEndMinuteChanged(NumberPicker picker, int oldVal, int newVal){
        endMinute = newVal;
        System.out.println(endMinute);
    }

    /**
     * Only the end minute floor depends on the end hour: when it equals the start hour, endMinute
     * is raised to startMinute if lower and the floor becomes startMinute, otherwise the floor
     * drops to 0.
     */
    private void onEndHourChanged(NumberPicker endMinuteNp, NumberPicker picker, int oldVal, int newVal){
        endHour = newVal;
        if(startHour == endHour){
            if(startMinute > endMinute){
                endMinute = startMinute;
                endMinuteNp.setValue(endMinute);
            }
            endMinuteNp.setMinValue(startMinute);
        }else{
            endMinuteNp.setMinValue(0);
        }
    }

    /**
     * Same rule as onEndHourChanged, run when the start minute changes.
     */
    private void onStartMinuteChanged(NumberPicker endMinuteNp, NumberPicker picker, int oldVal, int newVal){
        startMinute = newVal;
        if(startHour == endHour){
            if(startMinute > endMinute){
                endMinute = startMinute;
                endMinuteNp.setValue(endMinute);
            }
            endMinuteNp.setMinValue(startMinute);
        }else{
            endMinuteNp.setMinValue(0);
        }
    }

    /**
     * Example: start 08:45 (index 9), end 09:10 (index 2); moving the start hour to 9 makes the
     * hours equal, so endMinute becomes 9 and the end shows 09:45.
     */
    private void onStartHourChanged(NumberPicker endHourNp, NumberPicker endMinuteNp,NumberPicker picker, int oldVal, int newVal){
        startHour = newVal;
        // A later start hour pushes the end hour up to it before the end hour picker's floor is
        // raised.
        if(startHour > endHour) {
            endHour = newVal;
            endHourNp.setValue(endHour);
        }
        endHourNp.setMinValue(startHour);
        //如果startHour==endHour，更新endMinuteNp最小值
        if(startHour == endHour){
            if(startMinute > endMinute){
                endMinute = startMinute;
                endMinuteNp.setValue(endMinute);
            }
            endMinuteNp.setMinValue(startMinute);
        }else{
            endMinuteNp.setMinValue(0);
        }
    }

    /**
     * Turns a step index into the shown text, e.g. 11 becomes "55".
     */
    private String formatStartMinute(int value) {
        return String.format(Locale.CHINA, "%02d", value*jiange);
    }

    private String formatEndMinute(int value) {
        return String.format(Locale.CHINA, "%02d", value*jiange);
    }

}
