/*
 * Base binding for a user class row. It declares only the bindable UserClassItemViewModel field
 * and leaves view lookup and binding to ListItemUserClassBindingImpl.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.UserClassItemViewModel;

public abstract class ListItemUserClassBinding extends ViewDataBinding {

    @Bindable
    public UserClassItemViewModel viewModel;

    public ListItemUserClassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
