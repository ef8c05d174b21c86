/*
 * Shows an AlertDialog with an hour picker (0 to 23) and a minute picker (0 to 59) and reports the
 * chosen time when confirmed. show parses the "HH:mm" string into hour and minute, falling back to
 * the current time if parsing fails, and both pickers start at those values. Each picker's
 * listener copies its new value into the matching field, and the confirm handler passes those
 * fields to the listener; the cancel button calls nothing.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerDialog {
    public interface OnTimeSelectChangedListener {
        void onTimeSelectChanged(int hour, int minute);
    }

    public Context context = null;
    public OnTimeSelectChangedListener onTimeSelectChangedListener = null;
    /**
     * Current selection, reloaded from the string on each show and updated by the picker
     * listeners.
     */
    public int hour = 0;
    public int minute = 0;

    private void onConfirmClicked(DialogInterface dialog, int which) {
        if (DoubleClickUtils.isDoubleClick(500L)) { //防止重复点击
            return;
        }
        // When the guard above reports a repeat click, the listener is not called.
        if (onTimeSelectChangedListener != null) {
            onTimeSelectChangedListener.onTimeSelectChanged(hour, minute);
        }
    }

    public static TimePickerDialog getInstance(Context context) {
        // A null context fails here rather than later when show builds the dialog.
        if (null == context) {
            throw new NullPointerException();
        }
        TimePickerDialog picker = new TimePickerDialog();
        picker.context = context;
        return picker;
    }

    private View initTimePiker(String time) {
        //解析传入的时间，失败时取当前时间
        Date date = null;

        try {
            date = new SimpleDateFormat("HH:mm", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            date = new Date();
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        hour = calendar.get(Calendar.HOUR_OF_DAY);//获取小时
        // Only hour and minute are read; the date part of the parsed Date is ignored.
        minute = calendar.get(Calendar.MINUTE);//获取分钟
        //获取View
        View timePickerView = LayoutInflater.from(context).inflate(R.layout.leave_time_piker_dialog,null);
        NumberPicker hourNumberPicker = (NumberPicker) timePickerView.findViewById(R.id.hour_np);
        hourNumberPicker.setMaxValue(23);
        hourNumberPicker.setMinValue(0);
        hourNumberPicker.setValue(hour);//设置显示的数据
        hourNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        // Both pickers display two digits, e.g. 7 as "07".
        hourNumberPicker.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        hourNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onHourChanged(picker, oldVal, newVal));

        NumberPicker minuteNumberPicker = (NumberPicker)timePickerView.findViewById(R.id.minute_np);
        minuteNumberPicker.setMaxValue(59);
        minuteNumberPicker.setMinValue(0);
        minuteNumberPicker.setValue(minute);
        minuteNumberPicker.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        minuteNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minuteNumberPicker.setOnValueChangedListener((picker, oldVal, newVal) -> onMinuteChanged(picker, oldVal, newVal));

        return timePickerView;
    }

    public TimePickerDialog setOnTimeSelectChangedListener(OnTimeSelectChangedListener listener) {
        this.onTimeSelectChangedListener = listener;
        return this;
    }

    /**
     * Each call rebuilds the view from time, so the fields follow the new string even if an
     * earlier dialog left other values.
     */
    public void show(String time) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(initTimePiker(time));
        builder.setNegativeButton(context.getString(R.string.school_cancle), null);
        builder.setPositiveButton(context.getString(R.string.school_ok), (dialog, which) -> onConfirmClicked(dialog, which));
        builder.show();
    }

    private void onMinuteChanged(NumberPicker picker, int oldVal, int newVal){
        minute = newVal;
    }

    private void onHourChanged(NumberPicker picker, int oldVal, int newVal){
        hour = newVal;
    }
}
