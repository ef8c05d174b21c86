/*
 * Declares the add-question row binding: one TextView and a bindable
 * CreationListQuestionAddViewModel field that ListItemFormListQuestionAddBindingImpl sets and
 * reads. The TextView arrives through the constructor.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.list.CreationListQuestionAddViewModel;

public abstract class ListItemFormListQuestionAddBinding extends ViewDataBinding {
    @Bindable
    public CreationListQuestionAddViewModel viewModel;
    @NonNull
    public final TextView textView;
    public ListItemFormListQuestionAddBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
