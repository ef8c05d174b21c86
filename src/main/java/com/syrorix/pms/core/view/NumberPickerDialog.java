/*
 * Shows a dialog with one NumberPicker limited to min..max and starting at num, and reports the
 * chosen value to a listener when OK is pressed. Each scroll writes the value into num, which the
 * OK handler then reads. Cancel closes without calling the listener, but num keeps the last
 * scrolled value.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.syrorix.pms.R;

import java.util.Locale;
import java.util.Objects;

public class NumberPickerDialog {

    public interface OnNumberSelectChangedListener {
        void onTimeSelectChanged(int num);
    }

    public Context context = null;
    public OnNumberSelectChangedListener onNumberSelectChangedListener = null;
    /**
     * Initial and current value; with these defaults the range is 0..60 and the picker starts at
     * 0.
     */
    public int num = 0;
    public int min = 0;
    public int max = 60;

    private View initTimePiker() {
        View view = LayoutInflater.from(context).inflate(R.layout.school_number_piker_dialog, null);
        NumberPicker hour = (NumberPicker) view.findViewById(R.id.hour_np);
        hour.setMaxValue(max);
        hour.setMinValue(min);
        hour.setValue(num);
        hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//禁止输入
        // Pads to two digits, so 7 shows as 07.
        hour.setFormatter(value -> String.format(Locale.CHINA, "%02d", value));
        hour.setOnValueChangedListener((picker, oldVal, newVal) -> {
            num = newVal;
        });
        return view;
    }

    public NumberPickerDialog() {
    }

    public static NumberPickerDialog newInstance(Context context,String num,int min,int max) {
        Objects.requireNonNull(context);
        NumberPickerDialog dailog = new NumberPickerDialog();
        dailog.context = context;
        // Any parse failure, including non-numeric text, falls back to 0.
        try {
            dailog.num = Integer.parseInt(num);
        } catch (Exception e) {
            dailog.num = 0;
        }
        dailog.min = min;
        dailog.max = max;
        return dailog;
    }

    public static NumberPickerDialog newInstance(Context context,int num,int min,int max) {
        Objects.requireNonNull(context);
        NumberPickerDialog dailog = new NumberPickerDialog();
        dailog.num = num;
        dailog.min = min;
        dailog.max = max;
        dailog.context = context;
        return dailog;
    }

    public NumberPickerDialog setOnNumberSelectChangedListener(OnNumberSelectChangedListener nsc) {
        this.onNumberSelectChangedListener = nsc;
        return this;
    }

    /**
     * Each call inflates a fresh picker seeded from the current num, min and max, so a later
     * show() starts from the last scrolled value.
     */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(initTimePiker());
        builder.setNegativeButton(context.getString(R.string.school_cancle), null);// 显示一个按钮，没有点击事件
        builder.setPositiveButton(context.getString(R.string.school_ok), (dialog, which) -> {
            if (onNumberSelectChangedListener != null) {
                onNumberSelectChangedListener.onTimeSelectChanged(num);
            }
        });
        builder.show();
    }
}
