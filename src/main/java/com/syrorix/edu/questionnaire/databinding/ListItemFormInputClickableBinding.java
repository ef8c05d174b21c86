/*
 * Base type for a clickable input row binding with title and subtitle text views and a bindable
 * ClickableInputViewModel.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.ClickableInputViewModel;

public abstract class ListItemFormInputClickableBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    public ClickableInputViewModel mViewModel;

    public ListItemFormInputClickableBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Declared abstract so callers holding the base type can bind the view model; the subclass
     * supplies the body that stores it.
     */
    public abstract void setViewModel(@Nullable ClickableInputViewModel ViewModel);
}
