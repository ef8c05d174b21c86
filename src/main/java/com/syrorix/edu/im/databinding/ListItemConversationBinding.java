package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.conversation.viewmodel.ConversationItemViewModel;

/**
 * Base of ListItemConversationBindingImpl (list_item_conversation): the row's views and its model.
 */
public abstract class ListItemConversationBinding extends ViewDataBinding {
    @NonNull
    public final ImageView unreadBadge;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView sendingIcon;
    @NonNull
    public final ImageView sendFailedIcon;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView unreadCountText;
    @NonNull
    public final TextView lastMessageText;
    @NonNull
    public final TextView displayNameText;

    @Bindable
    @Nullable
    public ConversationItemViewModel viewModel;

    public ListItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier contentLabelBarrier, Guideline guideline, ImageView unreadBadge, ImageView avatarImage,
            ImageView sendingIcon, ImageView sendFailedIcon, TextView tagText, TextView titleText,
            TextView unreadCountText, TextView lastMessageText, TextView displayNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unreadBadge = unreadBadge;
        this.avatarImage = avatarImage;
        this.sendingIcon = sendingIcon;
        this.sendFailedIcon = sendFailedIcon;
        this.tagText = tagText;
        this.titleText = titleText;
        this.unreadCountText = unreadCountText;
        this.lastMessageText = lastMessageText;
        this.displayNameText = displayNameText;
    }
}
