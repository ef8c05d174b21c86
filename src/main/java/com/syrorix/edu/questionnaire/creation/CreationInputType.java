/*
 * Immutable bundle pairing an InputType with a display name and an icon resource id, so one value
 * describes an input choice.
 */
package com.syrorix.edu.questionnaire.creation;

import com.syrorix.edu.questionnaire.InputType;

public class CreationInputType {
    public final InputType inputType;
    public final String name;
    public final int iconResId;

    public CreationInputType(InputType inputType, String name, int iconResId) {
        this.inputType = inputType;
        this.name = name;
        this.iconResId = iconResId;
    }
}
