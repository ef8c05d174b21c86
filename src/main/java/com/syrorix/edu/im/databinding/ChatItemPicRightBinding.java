/*
 * Binding base for an outgoing picture row. The generated subclass passes the included status
 * binding and five views, and binds mViewModel, a PictureChatItemViewModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel;
import com.syrorix.edu.im.ui.view.BubbleImageView;

/**
 * Holds the views of a sent picture row (chat_item_pic_right) and its included send status.
 */
public abstract class ChatItemPicRightBinding extends ViewDataBinding {

    /**
     * The field may be null, so use it only after a check.
     */
    @Nullable
    public final ChatViewStatusRightBinding statusLayout;

    @NonNull
    public final BubbleImageView pictureImage;

    @NonNull
    public final ImageView progressImage;

    @NonNull
    public final ImageView failedImage;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView nameText;

    @Bindable
    public PictureChatItemViewModel mViewModel;

    /**
     * progressImage, failedImage and avatar are all ImageViews, so only their order here keeps
     * them apart.
     */
    public ChatItemPicRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ChatViewStatusRightBinding statusLayout
        , BubbleImageView pictureImage
        , ImageView progressImage
        , ImageView failedImage
        , ImageView avatar
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.statusLayout = statusLayout;
        // Makes statusLayout a child binding, so its pending bindings run along with this
        // binding's; the call reads the field, so it stays after the assignment.
        setContainedBinding(this.statusLayout);
        this.pictureImage = pictureImage;
        this.progressImage = progressImage;
        this.failedImage = failedImage;
        this.avatar = avatar;
        this.nameText = nameText;
    }
}
