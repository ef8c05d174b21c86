/*
 * Binding base for an outgoing file message row, shaped like the received row but with its own
 * field names. The generated subclass passes eight views in order and binds viewModel, an
 * AttachmentChatItemViewModel.
 */
package com.syrorix.edu.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cpiz.android.bubbleview.BubbleFrameLayout;
import com.syrorix.edu.im.ui.chat.adapter.viewmodel.AttachmentChatItemViewModel;
import com.syrorix.edu.im.ui.view.LoadingImageView;

/**
 * Holds the views of a sent file row (chat_item_file_right).
 */
public abstract class ChatItemFileRightBinding extends ViewDataBinding {

    @NonNull
    public final Space spaceFile;

    /**
     * The bubble frame here is named bubble, not bubbleFile as in the received row, so shared code
     * cannot treat the two bindings alike by field name.
     */
    @NonNull
    public final BubbleFrameLayout bubble;

    @NonNull
    public final LoadingImageView loadingImage;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView fileSizeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView senderNameText;

    @Bindable
    public AttachmentChatItemViewModel viewModel;

    /**
     * fileNameText, fileSizeText, statusText and senderNameText are all TextViews, so only their
     * position in this list keeps them apart.
     */
    public ChatItemFileRightBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space spaceFile
        , BubbleFrameLayout bubble
        , LoadingImageView loadingImage
        , TextView fileNameText
        , TextView fileSizeText
        , TextView statusText
        , ImageView avatar
        , TextView senderNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spaceFile = spaceFile;
        this.bubble = bubble;
        this.loadingImage = loadingImage;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.statusText = statusText;
        this.avatar = avatar;
        this.senderNameText = senderNameText;
    }
}
