/*
 * Declares the single bound edit field and the bindable CreationInputUploadViewModel for the
 * upload-question editor layout. The edit field is handed in through the constructor and stays
 * fixed afterwards, while viewModel is the @Bindable slot that holds the current model.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.input.CreationInputUploadViewModel;

public abstract class FragmentFormCreationInputUploadBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText uploadEdit;

    @Bindable
    public CreationInputUploadViewModel viewModel;

    public FragmentFormCreationInputUploadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText uploadEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.uploadEdit = uploadEdit;
    }
}
