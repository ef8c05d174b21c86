/*
 * Drives the playing state of voice message bubbles through the shared AudioPlayer singleton. The
 * constructor restores the playing flag when the player is already on this item's file and
 * registers itself as the listener. Taps start playback only for a complete download, and the
 * ImageResultListener callbacks turn the bindable playing flag on or off. Clearing the view model
 * stops the shared player and removes the listener.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;

import unnamed.AudioPlayer;
import com.syrorix.databindingtools.BR;
import unnamed.ContextUtils;
import unnamed.ImageResultListener;
import unnamed.MessageManager2;

public class VoiceChatItemViewModel extends AttachmentChatItemViewModel implements ImageResultListener {
    public boolean playing;

    public VoiceChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> mutableLiveData) {
        super(message, mutableLiveData);
        LTMAttachment attachment = getAttachment();
        LTMTransferState state = attachment.getTransferState();
        // A NONE transfer state, each time this view model is built, sends one's own message again
        // or downloads a received one.
        if (state == LTMTransferState.NONE) {
            MessageManager2.getInstance().resend(message);
        } else if (state == LTMTransferState.SUCCESS) {
            Uri uri = AudioPlayer.getInstance().getCurrentUri();
            // Playing is detected by comparing file paths, so an item rebuilt while its clip plays
            // shows the playing state again.
            playing = uri != null && TextUtils.equals(uri.getPath(), attachment.getLocalPath());
            if (playing) {
                AudioPlayer.getInstance().setListener(this);
            }
        }
    }

    @Override
    public void onCameraResult(Uri uri) {
        // Only a URI pointing at this attachment's file turns playing on; onAlbumResult and
        // onCropResult turn it off for any URI.
        if (isSameFile(uri)) {
            setPlaying(true);
        }
    }

    public final boolean isSameFile(Uri uri) {
        return TextUtils.equals(getAttachment().getLocalPath(), uri.getPath());
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        // Notifying BR.PLAYING lets data binding re-read isPlaying.
        notifyPropertyChanged(BR.PLAYING);
    }

    @Override
    public void onAlbumResult(Uri uri) {
        setPlaying(false);
    }

    @Override
    public void onCleared() {
        AudioPlayer.getInstance().stop();
        AudioPlayer.getInstance().setListener(null);
        super.onCleared();
    }

    @Override
    public void onItemClick(View view) {
        LTMAttachment attachment = getAttachment();
        if (attachment.getTransferState() == LTMTransferState.SUCCESS) {
            File file = new File(attachment.getLocalPath());
            // Plays only a complete file: it must exist and its length must equal the attachment's
            // recorded size, otherwise the tap does nothing.
            if (file.exists() && file.length() == attachment.getFileSize()) {
                AudioPlayer.getInstance().play(getApplication(), Uri.fromFile(file), this);
            }
        }
    }

    public String getDurationText() {
        // A 12 second clip reads 12''.
        return getAttachment().getDuration() + "''";
    }

    @Bindable
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void onCropResult(Uri uri) {
        setPlaying(false);
    }

    @Override
    @Bindable
    public boolean isFailed() {
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return false;
        }
        return super.isFailed();
    }

    public int computeBubbleWidth() {
        //60s 为一半
        LTMAttachment attachment = getAttachment();
        // Width grows linearly with duration from a 60dp floor and is capped at half the screen:
        // at 1080 px and density 3 the cap is 540, the floor 180 and the unit 9, so a 10 second
        // clip gets 270 and a 45 second one is capped at 540.
        int maxWidth = ContextUtils.getScreenWidth(getApplication()) / 2;
        int min = ContextUtils.dpToPx(getApplication(), 60.0F);
        int unit = maxWidth / 60;
        int currentWidth = min + unit * attachment.getDuration();
        if (currentWidth > maxWidth) {
            currentWidth = maxWidth;
        }
        return currentWidth;
    }
}
