/*
 * Data-binding base for an incoming file message row. The generated subclass passes the row's
 * eight views to the constructor and binds mViewModel, an AttachmentChatItemViewModel, to them.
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
 * Holds the views of a received file row (chat_item_file_left).
 */
public abstract class ChatItemFileLeftBinding extends ViewDataBinding {

    @NonNull
    public final Space spaceFile;

    /**
     * BubbleFrameLayout comes from the bubbleview library and draws the row's speech-bubble frame.
     */
    @NonNull
    public final BubbleFrameLayout bubbleFile;

    @NonNull
    public final LoadingImageView ivFileLoading;

    @NonNull
    public final TextView tvFileName;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvFileProgress;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvAccountName;

    /**
     * This field is named mViewModel here but viewModel in the sent file row, so code that touches
     * the field directly must use each class's own name.
     */
    @Bindable
    public AttachmentChatItemViewModel mViewModel;

    /**
     * The four TextView parameters are told apart only by position, so swapping two of them
     * compiles but points the fields at the wrong views.
     */
    public ChatItemFileLeftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Space spaceFile
        , BubbleFrameLayout bubbleFile
        , LoadingImageView ivFileLoading
        , TextView tvFileName
        , TextView tvFileSize
        , TextView tvFileProgress
        , ImageView ivAvatar
        , TextView tvAccountName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.spaceFile = spaceFile;
        this.bubbleFile = bubbleFile;
        this.ivFileLoading = ivFileLoading;
        this.tvFileName = tvFileName;
        this.tvFileSize = tvFileSize;
        this.tvFileProgress = tvFileProgress;
        this.ivAvatar = ivAvatar;
        this.tvAccountName = tvAccountName;
    }
}
