/*
 * Declares the data-binding base for a contact search row, holding the name text view and the
 * bindable contact view model that a subclass fills and binds.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.search.viewmodel.ContactItemViewModel;

public abstract class ListItemContactBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameView;
    @Bindable
    public ContactItemViewModel viewModel;

    public ListItemContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView nameView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.nameView = nameView;
    }
}
