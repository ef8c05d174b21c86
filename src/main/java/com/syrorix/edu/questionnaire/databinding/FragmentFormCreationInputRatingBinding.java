/*
 * Declares the bound content edit field and the bindable rating view model for the rating-question
 * editor layout. The subclass maps the inflated views and passes the edit field up through this
 * constructor, where it stays fixed; viewModel is replaced each time a model is set.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.input.CreationInputRatingViewModel;

public abstract class FragmentFormCreationInputRatingBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText contentEdit;

    @Bindable
    public CreationInputRatingViewModel viewModel;

    public FragmentFormCreationInputRatingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText contentEdit
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEdit = contentEdit;
    }
}
