/*
 * Base for the friend request screen's binding. It keeps the message input, avatar image and name
 * text views passed in by its subclass, and holds a bindable FriendRequestViewModel that the
 * subclass's setViewModel assigns.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.FriendRequestViewModel;

public abstract class ActivityFriendRequestBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText messageInput;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final TextView nameText;

    /**
     * Stays null until the subclass's setViewModel writes it.
     */
    @Bindable
    public FriendRequestViewModel viewModel;

    public ActivityFriendRequestBinding(Object _bindingComponent, View _root, int _localFieldCount
                                           , AppCompatEditText messageInput
                                           , ImageView avatarImage
                                           , Space space
                                           , TextView nameText
                                           , View tvFriendRequestUser
    ) {
        // _localFieldCount is how many observables the binding can track. The subclass passes 1
        // for its view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.messageInput = messageInput;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
    }

}
