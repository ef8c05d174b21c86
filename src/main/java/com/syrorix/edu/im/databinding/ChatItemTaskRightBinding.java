/*
 * Abstract binding for the right-hand task chat row: it holds the bubble, avatar and content text
 * views, assigned once by the constructor from views the caller has already resolved, plus the
 * bindable view-model field.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.TaskChatItemViewModel;

public abstract class ChatItemTaskRightBinding extends ViewDataBinding {
    @NonNull
    public final BubbleFrameLayout bubble;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView contentText;
    // variable viewModel;
    @Bindable
    public TaskChatItemViewModel viewModel;

    public ChatItemTaskRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       BubbleFrameLayout bubble, ImageView avatar, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubble = bubble;
        this.avatar = avatar;
        this.contentText = contentText;
    }

}
