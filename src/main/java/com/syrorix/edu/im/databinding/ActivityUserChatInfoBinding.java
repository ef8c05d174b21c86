/*
 * Declares the abstract binding base for the user chat-info screen. It keeps the avatar,
 * create-discuss button, name text, two switches and search-history text as final fields, and
 * holds a bindable UserChatInfoViewModel for a subclass to fill.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.UserChatInfoViewModel;

public abstract class ActivityUserChatInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView createDiscussButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final Switch muteSwitch;
    @NonNull
    public final Switch pinnedSwitch;
    @NonNull
    public final TextView searchHistoryText;

    /**
     * Assigned by the subclass's setViewModel and read at event time by its listeners and click
     * callback.
     */
    @Bindable
    public UserChatInfoViewModel viewModel;

    /**
     * Parameters are positional and must line up with the arguments the subclass constructor
     * passes; _localFieldCount sizes the base class's table of observed objects.
     */
    public ActivityUserChatInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView createDiscussButton, TextView nameText, ImageView avatarImage, Space space1, Switch muteSwitch, Switch switchUserInfoShield, Switch pinnedSwitch, TextView textView22, TextView textView23, TextView textView8, TextView searchHistoryText, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.createDiscussButton = createDiscussButton;
        this.nameText = nameText;
        this.avatarImage = avatarImage;

        this.muteSwitch = muteSwitch;
        this.pinnedSwitch = pinnedSwitch;

        this.searchHistoryText = searchHistoryText;
    }
}
