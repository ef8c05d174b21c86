/*
 * Three checkbox states, each holding in iconResId the drawable resource id drawn for it.
 */
package com.syrorix.edu.im;

public enum CheckBoxStatus {
    ON(R.drawable.ic_checkbox_line_green_selected),
    OFF(R.drawable.ic_checkbox_line_normal),
    INDETERMINATE(R.drawable.ic_checkbox_line_green_indeterminate);

    public final int iconResId;

    CheckBoxStatus(int iconResId) {
        this.iconResId = iconResId;
    }
}
