/*
 * Binding base for an outgoing location row. Beside seven views it holds statusBinding, the
 * binding of an included send-status layout, and ties that binding to this one so both update
 * together.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleLinearLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.LocationChatItemViewModel;

/**
 * Holds the views of a sent location row (chat_item_location_right) and its included send status.
 */
public abstract class ChatItemLocationRightBinding extends ViewDataBinding {

    @Nullable
    public final ChatViewStatusRightBinding statusBinding;

    @NonNull
    public final ImageView locationImage;

    @NonNull
    public final ImageView uploadingImage;

    @NonNull
    public final BubbleLinearLayout bubbleLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final TextView senderNameText;

    @NonNull
    public final TextView locationAddressText;

    @NonNull
    public final TextView locationTitleText;

    @Bindable
    public LocationChatItemViewModel viewModel;

    /**
     * The status binding comes first, ahead of the views, and the subclass passes its arguments in
     * this exact order.
     */
    public ChatItemLocationRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChatViewStatusRightBinding statusBinding
        , ImageView locationImage
        , ImageView uploadingImage
        , BubbleLinearLayout bubbleLayout
        , ImageView avatarImage
        , TextView senderNameText
        , TextView locationAddressText
        , TextView locationTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusBinding = statusBinding;
        // setContainedBinding registers statusBinding as a child of this binding, so its pending
        // bindings run when this binding executes its own; the call reads the field, so it must
        // follow the assignment.
        setContainedBinding(this.statusBinding);
        this.locationImage = locationImage;
        this.uploadingImage = uploadingImage;
        this.bubbleLayout = bubbleLayout;
        this.avatarImage = avatarImage;
        this.senderNameText = senderNameText;
        this.locationAddressText = locationAddressText;
        this.locationTitleText = locationTitleText;
    }
}
