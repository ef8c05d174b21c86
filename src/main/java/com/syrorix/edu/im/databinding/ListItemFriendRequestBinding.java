/*
 * Keeps the six views of a friend request row in final fields. A MaterialButton holds the row's
 * action, and a Guideline lines up the avatar and texts. A concrete subclass hands the inflated
 * views to the constructor once. The row's FriendRequestItemViewModel arrives through the abstract
 * setViewModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.syrorix.edu.im.ui.viewmodel.FriendRequestItemViewModel;

/**
 * Holds the views of one friend request row (list_item_friend_request).
 */
public abstract class ListItemFriendRequestBinding extends ViewDataBinding {

    /**
     * A MaterialButton, so it takes the Material theme's button styling.
     */
    @NonNull
    public final MaterialButton actionButton;

    /**
     * An invisible Guideline that only positions other views.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView avatarView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView statusView;

    @NonNull
    public final TextView messageView;

    @Bindable
    public FriendRequestItemViewModel mViewModel;

    public ListItemFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton actionButton
        , Guideline guideline
        , ImageView avatarView
        , TextView nameView
        , TextView statusView
        , TextView messageView
    ) {
        // The base class is set up with the binding component, root and local field count before
        // the views are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.guideline = guideline;
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.statusView = statusView;
        this.messageView = messageView;
    }

    public abstract void setViewModel(@Nullable FriendRequestItemViewModel viewModel);
}
