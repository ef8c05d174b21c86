/*
 * Base type for a button input row binding that holds only a bindable ButtonInputViewModel; the
 * Impl subclass finds the button and its frame and applies the model to them.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.ButtonInputViewModel;

public abstract class ListItemFormInputButtonBinding extends ViewDataBinding {
    @Bindable
    public ButtonInputViewModel mViewModel;

    public ListItemFormInputButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
