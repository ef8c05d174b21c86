/*
 * Declares the notice row binding: a FrameLayout root, the notice TextView and a bindable
 * BaseChatItemViewModel field that ChatItemNoticeBindingImpl sets and reads.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

public abstract class ChatItemNoticeBinding extends ViewDataBinding {

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final FrameLayout container;

    @Bindable
    public BaseChatItemViewModel viewModel;

    /**
     * The views arrive already located; the subclass passes the slot 0 and slot 1 views from
     * mapBindings.
     */
    public ChatItemNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, TextView noticeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.noticeText = noticeText;
    }

}
