/*
 * Declares the footer row binding; it holds only the bindable footer view model, and a subclass
 * maps the views and carries out the binding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.list.CreationListFooterViewModel;

public abstract class ListItemFormListFooterBinding extends ViewDataBinding {

    @Bindable
    public CreationListFooterViewModel viewModel;

    public ListItemFormListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
