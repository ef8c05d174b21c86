/*
 * Base binding for a users list row. It holds the avatar ImageView and username TextView handed to
 * its constructor, plus a bindable UserItem model field.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import unnamed.UserItem;

public abstract class ListItemUsersBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView usernameText;

    @Bindable
    public UserItem viewModel;

    /**
     * The views arrive already looked up. The constructor passes the local field count to
     * ViewDataBinding and only stores them.
     */
    public ListItemUsersBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, TextView usernameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.usernameText = usernameText;
    }

}
