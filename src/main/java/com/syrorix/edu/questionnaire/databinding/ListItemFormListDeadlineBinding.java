/*
 * Declares the deadline row binding; it holds only the bindable deadline view model, and a
 * subclass maps the views and performs the binding.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.list.CreationListDeadlineViewModel;

public abstract class ListItemFormListDeadlineBinding extends ViewDataBinding {

    @Bindable
    public CreationListDeadlineViewModel viewModel;

    public ListItemFormListDeadlineBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
