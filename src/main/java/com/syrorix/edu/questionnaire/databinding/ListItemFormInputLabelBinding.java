/*
 * Declares the three text views of a label form row (title, subtitle and value) and the bindable
 * LabelInputViewModel that the implementation uses to fill them.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.LabelInputViewModel;

public abstract class ListItemFormInputLabelBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView valueView;
    @Bindable
    public LabelInputViewModel viewModel;

    /**
     * The local observable field count goes to ViewDataBinding, and the three views are stored in
     * the order they are given.
     */
    public ListItemFormInputLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView subtitleView
        , TextView valueView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
