package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.databindingtools.databinding.LayoutListLiveBindingBinding;
import com.syrorix.edu.im.ui.viewmodel.UserProfileViewModel;

/**
 * Base class for the user info screen binding. It keeps the buttons, the avatar, the text fields
 * and one included list layout.
 */
public abstract class ActivityUserInfoBinding extends ViewDataBinding {
    @NonNull
    public final Button buttonOne;
    @NonNull
    public final Button buttonTwo;
    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LayoutListLiveBindingBinding liveListBinding;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView phoneText;
    @NonNull
    public final TextView statusText;

    @Bindable
    public UserProfileViewModel viewModel;

    /**
     * Parameter order must match the generated Impl's casts. The barrier, spaces, divider, hint
     * text and text2 are accepted but not stored.
     */
    public ActivityUserInfoBinding(Object bindingComponent, View root,
                                      int localFieldCount,
                                      Barrier barrier3,
                                      Button buttonOne,
                                      Button buttonTwo,
                                      ImageView avatarImage,
                                      LayoutListLiveBindingBinding listLiveBinding,
                                      Space space1,
                                      Space space2,
                                      View divider,
                                      TextView titleText,
                                      TextView subtitleText,
                                      TextView hintText,
                                      TextView labelText,
                                      TextView valueText,
                                      TextView remarkText,
                                      TextView text2,
                                      TextView phoneText,
                                      TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.avatarImage = avatarImage;
        this.liveListBinding = listLiveBinding;
        // Registering the include as contained lets it follow this binding's lifecycle owner and
        // take part in its pending-binding checks.
        setContainedBinding(this.liveListBinding);

        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.remarkText = remarkText;
        this.phoneText = phoneText;
        this.statusText = statusText;
    }
}
