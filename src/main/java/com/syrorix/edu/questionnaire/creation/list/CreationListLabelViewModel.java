/*
 * Describes a fixed-text label row in the creation list. Its background drawable and text colour
 * are exposed through getters to the list_item_form_list_label layout.
 */
package com.syrorix.edu.questionnaire.creation.list;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class CreationListLabelViewModel extends ViewModelObservable {
    public final String label;
    public Drawable background;
    /**
     * No constructor sets this field, so it stays 0 unless a caller assigns the public field.
     */
    public int textColor;

    public CreationListLabelViewModel(@NonNull Application application, String label) {
        // When no background is given, the row gets a transparent ColorDrawable.
        this(application, label, new ColorDrawable(ContextCompat.getColor(application, android.R.color.transparent)));
    }

    public CreationListLabelViewModel(@NonNull Application application, String label, Drawable background) {
        super(application);
        this.label = label;
        this.background = background;
    }

    @Override
    public ViewModelObservable.Range getRange() {
        return new ViewModelObservable.Range(R.layout.list_item_form_list_label,
                BindingVariables.formListLabelViewModel);
    }

    public Drawable getBackground() {
        return background;
    }

    public int getTextColor() {
        return textColor;
    }
}
