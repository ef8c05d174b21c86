/*
 * Declares the views and the bindable model for the choice-question editor. The subclass passes up
 * the content field and the option list, taken from bindings 1 and 2, and both stay fixed;
 * viewModel is replaced each time a CreationInputChoiceViewModel is set.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.syrorix.edu.questionnaire.creation.input.CreationInputChoiceViewModel;

public abstract class FragmentFormCreationInputSelectionsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatEditText contentEdit;
    @NonNull
    public final RecyclerView optionList;

    @Bindable
    public CreationInputChoiceViewModel viewModel;

    public FragmentFormCreationInputSelectionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText contentEdit
        , RecyclerView optionList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentEdit = contentEdit;
        this.optionList = optionList;
    }
}
