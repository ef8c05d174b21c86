/*
 * Holds a section label and its required flag for one statistics list row bound through
 * vm_count_label.
 */
package com.syrorix.edu.questionnaire.count;

import android.app.Application;

import androidx.annotation.NonNull;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.questionnaire.R;

import unnamed.BindingVariables;

public class CountItemLabelViewModel extends ViewModelObservable {

    public final String label;
    public final boolean required;

    public CountItemLabelViewModel(@NonNull Application application, String label, boolean required) {
        super(application);
        this.label = label;
        this.required = required;
    }

    @Override public Range getRange() {
        return new Range(
                R.layout.list_item_form_count_label,
                BindingVariables.vm_count_label);
    }

}
