/*
 * Declares the left-side picture row binding: the bubble image, three plain image views, a text
 * view and the bindable PictureChatItemViewModel that ChatItemPicLeftBindingImpl sets and reads.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.syrorix.edu.im.ui.chat.adapter.viewmodel.PictureChatItemViewModel;
import com.syrorix.edu.im.ui.view.BubbleImageView;

public abstract class ChatItemPicLeftBinding extends ViewDataBinding {

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final BubbleImageView bubbleImage;

    /**
     * Holds the model only; ChatItemPicLeftBindingImpl.setViewModel also registers it for property
     * changes and schedules a rebind.
     */
    @Bindable
    public PictureChatItemViewModel viewModel;

    /**
     * The views arrive already located; the subclass supplies them from slots 4, 5, 6, 2 and 3, in
     * parameter order.
     */
    public ChatItemPicLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BubbleImageView bubbleImage, ImageView firstImage, ImageView secondImage, ImageView thirdImage
            , TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleImage = bubbleImage;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.timeText = timeText;
    }

}
