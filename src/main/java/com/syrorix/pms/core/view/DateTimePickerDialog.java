package com.syrorix.pms.core.view;

import android.app.DatePickerDialog;
import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * "yyyy-MM-dd HH:mm:ss" picker: a date dialog, then a time dialog. The listener gets the month
 * from 1 and second 0 once both are confirmed; cancelling either calls nothing.
 */
public class DateTimePickerDialog {
    public interface OnTimeSelectChangedListener {
        void onTimeSelectChanged(int year, int month, int day, int hour, int minute, int second);
    }

    public Context context = null;
    public OnTimeSelectChangedListener onTimeSelectChangedListener = null;

    public static DateTimePickerDialog getInstance(Context context) {
        if (null == context) {
            throw new NullPointerException();
        }
        DateTimePickerDialog picker = new DateTimePickerDialog();
        picker.context = context;
        return picker;
    }

    public DateTimePickerDialog setOnTimeSelectChangedListener(OnTimeSelectChangedListener listener) {
        this.onTimeSelectChangedListener = listener;
        return this;
    }

    /**
     * Opens at the given time; unparseable text opens at the current time.
     */
    public void show(String time) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time));
        } catch (ParseException e) {
            // keeps the current time
        }
        new DatePickerDialog(context, (view, year, month, day) ->
                new android.app.TimePickerDialog(context, (timeView, hour, minute) -> {
                    if (onTimeSelectChangedListener != null) {
                        onTimeSelectChangedListener.onTimeSelectChanged(year, month + 1, day, hour, minute, 0);
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show(),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
