/*
 * Abstract data-binding base for the discussion info screen. A generated subclass inflates the
 * layout, hands the views to the constructor and binds viewModel to them, while the public fields
 * let Java code reach the same views directly.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.viewmodel.DiscussProfileViewModel;

/**
 * Base class for the discussion info screen binding. It keeps only the views that the Impl binds;
 * the parameter order matches the casts in the Impl constructor.
 */
public abstract class ActivityDiscussInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button ownerButton;
    @NonNull
    public final Button nonOwnerButton;
    /**
     * Avatar and name slots run from 0 to 4. Adding a slot means a new view in the layout, a new
     * field and a new constructor parameter at the matching position.
     */
    @NonNull
    public final ImageView memberAvatar0;
    @NonNull
    public final ImageView memberAvatar1;
    @NonNull
    public final ImageView memberAvatar2;
    @NonNull
    public final ImageView memberAvatar3;
    @NonNull
    public final ImageView memberAvatar4;
    @NonNull
    public final ImageView discussAvatar;
    /**
     * secondOptionSwitch is declared before firstOptionSwitch and also comes first in the
     * parameter list; the order of the parameters, not their names, decides which view lands in
     * which field.
     */
    @NonNull
    public final Switch secondOptionSwitch;
    @NonNull
    public final Switch firstOptionSwitch;
    @NonNull
    public final TextView memberEditText;
    @NonNull
    public final TextView memberName0;
    @NonNull
    public final TextView memberName1;
    @NonNull
    public final TextView memberName2;
    @NonNull
    public final TextView memberName3;
    @NonNull
    public final TextView memberName4;
    @NonNull
    public final TextView memberCountText;
    @NonNull
    public final TextView myNickText;
    @NonNull
    public final TextView myNickLabel;
    @NonNull
    public final TextView discussNameText;
    @NonNull
    public final TextView bottomOptionText;
    @NonNull
    public final View headerView;

    @Bindable
    public DiscussProfileViewModel viewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks, passed to
     * ViewDataBinding unchanged.
     */
    public ActivityDiscussInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button ownerButton, Button nonOwnerButton, ImageView imageView3,
            ImageView memberAvatar0, ImageView memberAvatar1, ImageView memberAvatar2,
            ImageView memberAvatar3, ImageView memberAvatar4, ImageView discussAvatar,
            Space space, Space space1, Switch secondOptionSwitch, Switch firstOptionSwitch,
            TextView textView13, TextView textView22, TextView textView23, TextView memberEditText,
            TextView memberName0, TextView memberName1, TextView memberName2, TextView memberName3,
            TextView memberName4, TextView memberCountText, TextView myNickText, TextView myNickLabel,
            TextView discussNameText, TextView bottomOptionText, TextView typeText, View view2,
            View headerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field must be assigned here, or the class does not compile.
        this.ownerButton = ownerButton;
        this.nonOwnerButton = nonOwnerButton;
        this.memberAvatar0 = memberAvatar0;
        this.memberAvatar1 = memberAvatar1;
        this.memberAvatar2 = memberAvatar2;
        this.memberAvatar3 = memberAvatar3;
        this.memberAvatar4 = memberAvatar4;
        this.discussAvatar = discussAvatar;
        this.secondOptionSwitch = secondOptionSwitch;
        this.firstOptionSwitch = firstOptionSwitch;
        this.memberEditText = memberEditText;
        this.memberName0 = memberName0;
        this.memberName1 = memberName1;
        this.memberName2 = memberName2;
        this.memberName3 = memberName3;
        this.memberName4 = memberName4;
        this.memberCountText = memberCountText;
        this.myNickText = myNickText;
        this.myNickLabel = myNickLabel;
        this.discussNameText = discussNameText;
        this.bottomOptionText = bottomOptionText;
        this.headerView = headerView;
    }
}
