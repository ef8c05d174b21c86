/*
 * Base binding for a share list row. It only declares the bindable ShareItemViewModel field and an
 * abstract setter, leaving view lookup and binding to ListItemShareBindingImpl.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.share.viewmodel.ShareItemViewModel;

public abstract class ListItemShareBinding extends ViewDataBinding {

    @Bindable
    public ShareItemViewModel viewModel;

    public ListItemShareBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The implementation also registers the model for change callbacks and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ShareItemViewModel viewModel);
}
