/*
 * Three sort keys, each paired with a label resource; with no toString override, toString yields
 * the constant name, such as MODIFY_TIME.
 */
package com.syrorix.drive.type;

import com.syrorix.drive.R;

public enum DriveFileSortType{
    NAME("name", R.string.drive_sort_by_name),
    SIZE("size", R.string.drive_sort_by_size),
    MODIFY_TIME("modify_time", R.string.drive_sort_by_modify_time);

    public final String value;
    public final int textResId;

    DriveFileSortType(String value, int textResId) {
        this.value = value;
        this.textResId = textResId;
    }
}
