/*
 * Abstract binding for the receipt view: it holds the current receipt state in mReceiptStatus and
 * leaves setReceiptStatus to the implementation that updates the view.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

public abstract class ChatViewReceiptBinding extends ViewDataBinding {
    public ChatViewReceiptBinding(Object _bindingComponent, View _root, int _localFieldCount
       ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setReceiptStatus(@Nullable BaseChatItemViewModel.ReceiptState receiptStatus);

    @Bindable
    public BaseChatItemViewModel.ReceiptState mReceiptStatus;
}
