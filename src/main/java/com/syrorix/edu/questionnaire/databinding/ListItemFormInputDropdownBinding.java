/*
 * Declares the two text views of a dropdown form row, the value view and the hint view, along with
 * the bindable DropdownInputViewModel that the implementation fills them from.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.DropdownInputViewModel;

public abstract class ListItemFormInputDropdownBinding extends ViewDataBinding {
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView hintView;
    /**
     * Set by setViewModel in the implementation and read on each binding pass.
     */
    @Bindable
    public DropdownInputViewModel viewModel;

    public ListItemFormInputDropdownBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView valueView
        , TextView hintView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.valueView = valueView;
        this.hintView = hintView;
    }
}
