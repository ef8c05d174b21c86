/*
 * Binding base for an incoming location message row. The generated subclass passes seven views in
 * order and binds viewModel, a LocationChatItemViewModel, to them.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LocationChatItemViewModel;

/**
 * Holds the views of a received location row (chat_item_location_left).
 */
public abstract class ChatItemLocationLeftBinding extends ViewDataBinding {

    @NonNull
    public final ImageView locationImage;

    @NonNull
    public final ImageView sendingIcon;

    /**
     * BubbleLinearLayout is the bubbleview library's linear bubble container, unlike the frame
     * layout used in the file rows.
     */
    @NonNull
    public final BubbleLinearLayout bubble;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView senderNameText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView locationTitleText;

    @Bindable
    public LocationChatItemViewModel viewModel;

    /**
     * Three ImageViews and three TextViews come in fixed positions; swapping same-typed parameters
     * compiles but binds fields to the wrong views.
     */
    public ChatItemLocationLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView locationImage
        , ImageView sendingIcon
        , BubbleLinearLayout bubble
        , ImageView avatar
        , TextView senderNameText
        , TextView addressText
        , TextView locationTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.locationImage = locationImage;
        this.sendingIcon = sendingIcon;
        this.bubble = bubble;
        this.avatar = avatar;
        this.senderNameText = senderNameText;
        this.addressText = addressText;
        this.locationTitleText = locationTitleText;
    }
}
