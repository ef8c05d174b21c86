/*
 * Declares the form template item binding: three TextViews and a bindable
 * FormTemplateItemViewModel field. ListItemFormTemplateBindingImpl shows the greeting in
 * firstTextView and the title in secondTextView, and puts the click handler on clickableTextView.
 * The constructor only stores the three views.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.template.FormTemplateItemViewModel;

public abstract class ListItemFormTemplateBinding extends ViewDataBinding {
    @Bindable
    public FormTemplateItemViewModel viewModel;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView clickableTextView;
    @NonNull
    public final TextView secondTextView;
    public ListItemFormTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView firstTextView, TextView clickableTextView, TextView secondTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.clickableTextView = clickableTextView;
        this.secondTextView = secondTextView;
    }
}
