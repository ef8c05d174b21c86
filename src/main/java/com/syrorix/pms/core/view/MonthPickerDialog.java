/*
 * Shows an AlertDialog with two NumberPickers for choosing a year and a month. The pickers start
 * from a "yyyy-MM" string, and the choice goes to a listener when the positive button is pressed.
 * The year and month fields are shared state: initTimePiker seeds them, each picker's change
 * listener overwrites its own field, and onOkClick reads both. Month is kept zero-based, as
 * Calendar.MONTH gives it, and becomes 1..12 only in the month picker and the callback.
 * initTimePiker inflates its layout with the context stored by getInstance, while show builds the
 * dialog with the context passed to it.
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

public class MonthPickerDialog {
    public Context context = null;
    public OnMonthSelectChangedListener onTimeSelectChangedListener = null;
    public int year = 0;
    public int month = 0;

    private void onOkClick(DialogInterface dialog, int which) {
        // Returns without notifying when DoubleClickUtils reports a repeat click within the 500 ms
        // window passed to it.
        if (DoubleClickUtils.isDoubleClick(500L)) {
            return;
        }

        if (onTimeSelectChangedListener != null) {
            // The stored month is zero-based, so March is held as 2 and reported as 3.
            onTimeSelectChangedListener.OnMonthSelectChanged(year, month + 1);
        }
    }

    public static MonthPickerDialog getInstance(Context context) {
        // Fails at creation on a null context, since initTimePiker later inflates its layout from
        // this context.
        if (context == null) {
            throw new NullPointerException();
        }
        MonthPickerDialog dialog = new MonthPickerDialog();
        dialog.context = context;
        return dialog;
    }

    /**
     * 初始化timePiker
     */
    private View initTimePiker(String currentTime) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            // If parsing fails, year and month keep their previous values (the current month on a new instance),
            // and the year range below is built around that.
            Date date = simpleDateFormat.parse(currentTime);
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            year = (instance.get(instance.YEAR));
            // Calendar.MONTH counts from zero, so "2024-03" yields year 2024 and month 2.
            month = (instance.get(instance.MONTH));
        } catch (ParseException e) {
            e.printStackTrace();
            // A year of 0 means no earlier value was ever set. An instance that was already used
            // keeps its last year and month instead.
            if (year == 0) {
                Calendar now = Calendar.getInstance();
                year = now.get(Calendar.YEAR);
                month = now.get(Calendar.MONTH);
            }
        }
        View timePickerView = LayoutInflater.from(context).inflate(R.layout.school_month_piker_dialog, null);
        NumberPicker hourNp = timePickerView.findViewById(R.id.hour_np);
        // The year range is centred on the seeded year, e.g. 2024 gives 2004..2044.
        hourNp.setMaxValue(year + 20);
        hourNp.setMinValue(year - 20);
        hourNp.setValue(this.year);
        // Keeps the picker's inner text field from taking focus, so values are chosen by scrolling
        // rather than typed.
        hourNp.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Four-digit years print unchanged. The same pattern on the month picker pads single
        // digits, so 3 shows as "03".
        hourNp.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        hourNp.setOnValueChangedListener(this::onYearChanged);
        NumberPicker minutePicker = timePickerView.findViewById(R.id.minute_np);
        minutePicker.setMaxValue(12);
        minutePicker.setMinValue(1);
        // The picker shows months 1..12, so the zero-based field is shifted up by one.
        minutePicker.setValue(this.month + 1);
        minutePicker.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setOnValueChangedListener(MonthPickerDialog.this::onMonthChanged);
        return timePickerView;
    }

    public MonthPickerDialog setOnMonthSelectChangedListener(OnMonthSelectChangedListener onTimeSelectChangedListener) {
        this.onTimeSelectChangedListener = onTimeSelectChangedListener;
        return this;
    }

    public void show(String currentTime, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(initTimePiker(currentTime));
        // Cancel dismisses without calling the listener. Any scrolling has already rewritten year
        // and month, and the next show reparses its string over them.
        builder.setNegativeButton(context.getString(R.string.school_cancle), null);
        builder.setPositiveButton(context.getString(R.string.school_ok), this::onOkClick);
        builder.show();
    }

    private void onMonthChanged(NumberPicker numberPicker, int i, int i1) {
        // Converts the picker's 1..12 value back to the zero-based form that onOkClick expects.
        this.month = i1 - 1;
    }

    private void onYearChanged(NumberPicker numberPicker, int i, int i1) {
        this.year = i1;
    }

    /**
     * The month passed to OnMonthSelectChanged is 1-based (1..12).
     */
    public interface OnMonthSelectChangedListener {
        /**
         * Called with the picked year and month when the dialog is confirmed.
         */
        void OnMonthSelectChanged(int year, int month);
    }
}
