/*
 * Six file categories, each pairing a label string resource, an icon drawable resource and a
 * lowercase key string. toString resolves the label through the application, so the shown text
 * follows the current locale.
 */
package com.syrorix.drive.type;

import com.syrorix.drive.R;

import unnamed.AppManager;

public enum DriveClassifyType {
    ALL(R.string.drive_classify_type_all, R.drawable.drive_classify_type_all,"all"),
    DOCUMENT(R.string.drive_classify_type_document, R.drawable.drive_classify_type_document,"document"),
    PICTURE(R.string.drive_classify_type_picture, R.drawable.drive_classify_type_pic,"picture"),
    VIDEO(R.string.drive_classify_type_video, R.drawable.drive_classify_type_video,"video"),
    AUDIO(R.string.drive_classify_type_audio, R.drawable.drive_classify_type_audio,"audio"),
    /**
     * The key here is "other" while the constant is OTHERS, so code that maps keys must use value,
     * not name().
     */
    OTHERS(R.string.drive_classify_type_others, R.drawable.drive_classify_type_others,"other");

    public final int textResId;
    public final int iconResId;
    public final String value;

    DriveClassifyType(int textResId, int iconResId, String value) {
        this.textResId = textResId;
        this.iconResId = iconResId;
        this.value = value;
    }

    @Override
    public String toString() {
        // The label is resolved at each call, so AppManager's application must be set before any
        // string conversion.
        return AppManager.INSTANCE.getApplication().getString(textResId);
    }
}
