/*
 * Declares an edit form row's AppCompatEditText and helper TextView, and three bindable values:
 * the EditInputViewModel, the soft-keyboard OK listener and the IME options. The implementation
 * stores each value in these fields and then schedules a rebind.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.EditInputViewModel;

import com.syrorix.databindingtools.OnOkInSoftKeyboardListener;

public abstract class ListItemFormInputEditBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final TextView helperText;
    @Bindable
    public EditInputViewModel viewModel;
    @Bindable
    public OnOkInSoftKeyboardListener onOkInSoftKeyboardListener;
    /**
     * Applied to the edit text whenever it changes or the row is fully rebound.
     */
    @Bindable
    public int imeOptions;

    public ListItemFormInputEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText editText
        , TextView helperText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.helperText = helperText;
    }
    /**
     * Implementations store the view model and observe it for field changes.
     */
    public abstract void setViewModel(@Nullable EditInputViewModel viewModel);
    public abstract void setOnOkInSoftKeyboardListener(@Nullable OnOkInSoftKeyboardListener onOkInSoftKeyboardListener);
}
