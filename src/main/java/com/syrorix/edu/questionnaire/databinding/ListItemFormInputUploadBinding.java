/*
 * Declares the upload row binding. It keeps the title TextView and exposes the upload view model
 * as a bindable field. A subclass must implement setViewModel and supply the views through this
 * constructor.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.input.UploadInputViewModel;

public abstract class ListItemFormInputUploadBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @Bindable
    public UploadInputViewModel viewModel;

    public ListItemFormInputUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView paddingEdit
        , TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
    public abstract void setViewModel(@Nullable UploadInputViewModel ViewModel);
}
