/*
 * Declares the binding for the form-creation type list screen, holding only a bindable
 * CreationTypeListViewModel; the constructor forwards the local field count, and a subclass
 * supplies the binding logic.
 */
package com.syrorix.edu.questionnaire.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.questionnaire.creation.CreationTypeListViewModel;

public abstract class FragmentFormCreationTypesBinding extends ViewDataBinding {
    @Bindable
    public CreationTypeListViewModel mViewModel;

    public FragmentFormCreationTypesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
