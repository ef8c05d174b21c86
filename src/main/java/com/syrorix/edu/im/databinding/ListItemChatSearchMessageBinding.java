/*
 * Declares the data-binding base for a chat search message row. It holds only the title text view
 * and the bindable message view model; the subclass finds the other views and writes the model
 * field.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.search.viewmodel.ChatMessageItemViewModel;

public abstract class ListItemChatSearchMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @Bindable
    public ChatMessageItemViewModel viewModel;

    public ListItemChatSearchMessageBinding(Object _bindingComponent, View _root, int
        _localFieldCount
        , TextView titleView
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
}
