/*
 * Builds the display state for one file category cell in the classify grid: its icon, its name and
 * whether it is the current choice.
 */
package com.syrorix.drive.classify;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.drive.R;
import com.syrorix.drive.type.DriveClassifyType;

public class DriveClassifyItemViewModel extends ViewModelObservable {
    public final Drawable icon;
    public final String name;
    /**
     * Set once from the constructor argument; nothing in this class changes it afterwards.
     */
    public boolean selected;

    public DriveClassifyItemViewModel(@NonNull Application application, DriveClassifyType type, boolean selected) {
        super(application);
        this.icon = ContextCompat.getDrawable(application, type.iconResId);
        // Only the selected type's icon gets a colorGreen filter in SRC_IN mode. The others are
        // shown unchanged, and a null drawable is skipped.
        if (selected && icon != null) {
            this.icon.setColorFilter(
                    BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            ContextCompat.getColor(application, R.color.colorGreen),
                            BlendModeCompat.SRC_IN));
        }
        // The label is the enum constant's toString, so the display text is whatever
        // DriveClassifyType returns there.
        this.name = type.toString();
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
}
