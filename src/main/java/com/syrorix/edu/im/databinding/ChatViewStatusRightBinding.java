/*
 * Abstract binding for the send-status area on the right side. It holds the retry icon, the
 * progress bar and the BaseChatItemViewModel they reflect, and leaves setViewModel to the
 * implementation.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.BaseChatItemViewModel;

public abstract class ChatViewStatusRightBinding extends ViewDataBinding {
    public ChatViewStatusRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView statusIcon
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusIcon = statusIcon;
        this.progressBar = progressBar;
    }
    /**
     * Both views are handed in by the subclass constructor from the views it maps.
     */
    @NonNull
    public final ImageView statusIcon;
    @NonNull
    public final ProgressBar progressBar;

    public abstract void setViewModel(@Nullable BaseChatItemViewModel viewModel);

    @Bindable
    public BaseChatItemViewModel mViewModel;
}
