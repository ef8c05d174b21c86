/*
 * Declares the label row binding: one TextView and a bindable CreationListLabelViewModel field.
 * ListItemFormListLabelBindingImpl sets that field and reads it when binding, and the constructor
 * only stores the TextView.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.list.CreationListLabelViewModel;

public abstract class ListItemFormListLabelBinding extends ViewDataBinding {
    @Bindable
    public CreationListLabelViewModel viewModel;
    @NonNull
    public final TextView textView;
    public ListItemFormListLabelBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
