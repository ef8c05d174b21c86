/*
 * Declares the data-binding base for a receipt user row: it holds the avatar image view, the name
 * text view and the bindable receipt user view model, and leaves all binding logic to the subclass
 * that fills the model field.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.receipt.ReceiptUserItemViewModel;

public abstract class ListItemChatReceiptUserBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView nameText;
    @Bindable
    public ReceiptUserItemViewModel viewModel;

    public ListItemChatReceiptUserBinding(Object _bindingComponent, View _root, int
        _localFieldCount
        , ImageView avatar
        , TextView nameText
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
    }
}
