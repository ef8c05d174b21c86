/*
 * Keeps the eleven views of a conversation row in final fields, including the Barrier and
 * Guideline helpers, which only position the visible views. A concrete subclass inflates the
 * layout and hands each view to the constructor, which stores it once. The row's
 * ConversationItemViewModel reaches the binding through the abstract setViewModel, and the
 * subclass maps its values onto the views.
 */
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
 * Holds the views of one conversation row (list_item_conversation).
 */
public abstract class ListItemConversationBinding extends ViewDataBinding {
    /**
     * A Barrier draws nothing. It lines up the views after it against the furthest edge of the
     * views it references.
     */
    @NonNull
    public final Barrier barrierConversationContentLabel;
    /**
     * An invisible Guideline that other views are placed against. The name is kept as it stands.
     */
    @NonNull
    public final Guideline guideline5;
    @NonNull
    public final ImageView unreadBadge;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView sendFailedIcon;
    @NonNull
    public final ImageView sendingIcon;
    @NonNull
    public final TextView lastMessageText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView displayNameText;
    @NonNull
    public final TextView unreadCountText;

    /**
     * ConversationItemViewModel's getters give the display name, time text, last message, group
     * tag, unread count or muted dot, and the sending and send-failed visibilities.
     */
    @Bindable
    public ConversationItemViewModel viewModel;

    public ListItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Barrier barrierConversationContentLabel
            , Guideline guideline5
            , ImageView unreadBadge
            , ImageView avatarImage
            , ImageView sendFailedIcon
            , ImageView sendingIcon
            , TextView lastMessageText
            , TextView tagText
            , TextView titleText
            , TextView displayNameText
            , TextView unreadCountText
    ) {
        // Java needs the super call first, so the binding component, root and local field count
        // are passed before any view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrierConversationContentLabel = barrierConversationContentLabel;
        this.guideline5 = guideline5;
        this.unreadBadge = unreadBadge;
        this.avatarImage = avatarImage;
        this.sendFailedIcon = sendFailedIcon;
        this.sendingIcon = sendingIcon;
        this.lastMessageText = lastMessageText;
        this.tagText = tagText;
        this.titleText = titleText;
        this.displayNameText = displayNameText;
        this.unreadCountText = unreadCountText;
    }

    public abstract void setViewModel(@Nullable ConversationItemViewModel viewModel);
}
