/*
 * Immutable value pairing an InputType with a display name and the drawable resource id of its
 * icon.
 */
package com.syrorix.questionnaire2.creation;

import androidx.annotation.DrawableRes;

import com.syrorix.questionnaire2.type.InputType;

public class CreationInputType {
    public final InputType inputType;
    public final String name;
    @DrawableRes
    public final int iconResId;

    public CreationInputType(InputType inputType, String name, int iconResId) {
        this.inputType = inputType;
        this.name = name;
        this.iconResId = iconResId;
    }
}
