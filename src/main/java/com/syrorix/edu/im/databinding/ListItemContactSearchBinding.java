/*
 * Abstract base for the contact search row binding: it holds the title TextView handed in by the
 * subclass constructor and the bindable ContactNetworkItemViewModel that the subclass sets in
 * setViewModel and reads in executeBindings.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.search.viewmodel.ContactNetworkItemViewModel;

public abstract class ListItemContactSearchBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @Bindable
    public ContactNetworkItemViewModel viewModel;

    public ListItemContactSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
