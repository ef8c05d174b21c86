/*
 * An image view that behaves as a three-state check box. Each click flips the status between
 * checked and unchecked, swaps the drawable to match and notifies the listener. The indeterminate
 * state is reached only through setCheck, and a click from it goes to checked.
 */
package com.syrorix.pms.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.syrorix.pms.R;
import com.syrorix.util.DensityUtils;

public class SchoolCheckBox extends AppCompatImageView {
    public static final int CHECKED = 0;
    public static final int UNCHECKED = 1;
    public static final int INDETERMINATE = 2;
    /**
     * Starts unchecked, matching the outline drawable that init sets.
     */
    public int status = UNCHECKED;
    public OnCheckedChangeListener onCheckedChangeListener = null;
    public interface OnCheckedChangeListener {
        void checkedChange(int status);
    }
    public SchoolCheckBox(Context context) {
        super(context);
        init();
    }

    public SchoolCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SchoolCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 8dp of padding on every side, converted to pixels for the screen density.
        int padding = DensityUtils.dp2px(getContext(), 8);
        setPadding(padding, padding, padding, padding);
        setImageResource(R.drawable.school_ic_check_box_outline_blank_black_24dp);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is advanced before the image is redrawn and the listener is told, so
                // both see the new value.
                refreshStatus();
                refreshUI();
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.checkedChange(status);
                }
            }
        });
    }

    /**
     * A value other than the three constants matches no case and stays as it is.
     */
    private void refreshStatus() {
        switch (status) {
            case UNCHECKED:
            case INDETERMINATE:
                status = CHECKED;
                break;
            case CHECKED:
                status = UNCHECKED;
                break;
        }
    }

    /**
     * A status outside the three constants leaves the current image in place.
     */
    private void refreshUI() {
        switch (status) {
            case INDETERMINATE:
                setImageResource(R.drawable.school_ic_indeterminate_check_box_black_24dp);
                break;
            case CHECKED:
                setImageResource(R.drawable.school_ic_check_box_black_24dp);
                break;
            case UNCHECKED:
                setImageResource(R.drawable.school_ic_check_box_outline_blank_black_24dp);
                break;
        }
    }

    /**
     * Accepts any state, including INDETERMINATE, and notifies the listener just as a click does,
     * even when the status is unchanged.
     */
    public void setCheck(int status) {
        this.status = status;
        refreshUI();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.checkedChange(status);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }
}
