/*
 * Declares the abstract binding for a radio-answer row in the count view. It holds the bindable
 * CountRadioAnswerItemViewModel and the value and label TextViews, and a concrete subclass
 * resolves the views and writes the answer into them.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.CountRadioAnswerItemViewModel;

public abstract class ListItemFormCountRadioAnswerBinding extends ViewDataBinding {

    // variables
    @Bindable
    public CountRadioAnswerItemViewModel mAnswer;
    // views
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView labelText;

    public ListItemFormCountRadioAnswerBinding(Object _bindingComponent,
                                      View _root, int _localFieldCount,
                                      ImageView ivRadioAnswerPop, TextView valueText, TextView labelText
                                      ) {
        // The field count is passed up unchanged; the subclass passes 0, so nothing inside the
        // answer is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.valueText = valueText;
        this.labelText = labelText;
    }
}
