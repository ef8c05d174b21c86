/*
 * Sizes, thumbnails and opens video messages in the chat list. The constructor fixes the bubble
 * size once from the screen width. onItemClick sets pendingPlay and then either plays a downloaded
 * video through playVideo or asks MessageManager2 to resend or fetch it. playVideo clears the flag
 * before opening the viewer, so one tap opens it at most once.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edu.im.ui.chat.ChatFragment;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import unnamed.ContextUtils;
import unnamed.ImageRequestOptions;
import unnamed.MessageManager2;
import unnamed.PictureNavigator;

public class VideoChatItemViewModel extends AttachmentChatItemViewModel {
    public int[] size;

    public VideoChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> mutableLiveData) {
        super(message, mutableLiveData);
        int defaultSize = getDefaultSize();
        // Both the source box and the limits derive from a quarter of the screen width. On a 1080
        // px screen at density 3 the call is computeSize(270, 360, 270, 270): it scales to
        // 810×1080, is clamped to width 270 and height 270*360/270 = 360, and stays above the 120
        // px minimum, giving 270×360.
        int screenWidth = ContextUtils.getScreenWidth(getApplication()) / 4;
        size = computeSize(screenWidth, screenWidth * 4 / 3, defaultSize, defaultSize);
    }

    public void playVideo(View view) {
        if (pendingPlay) {
            pendingPlay = false;
            FragmentActivity activity = (FragmentActivity) getActivity2();
            // The viewer is opened from the chat fragment, so outside ChatActivity, or before its
            // fragment exists, the flag is consumed without navigating.
            if (activity instanceof ChatActivity) {
                ChatFragment fragment = ((ChatActivity) activity).getChatFragment();
                if (fragment != null) {
                    PictureNavigator.navigate(fragment, message.getId(), view);
                }
            }
        }
    }

    public int getHeight() {
        return size[1];
    }


    public int getWidth() {
        return size[0];
    }

    @Override
    public void onItemClick(View view) {
        LTMAttachment attachment = getAttachment();
        pendingPlay = true;
        // START and PROGRESS leave the transfer running and only SUCCESS plays; pendingPlay stays
        // true in the in-flight case.
        if (attachment.getTransferState() == LTMTransferState.START || attachment.getTransferState() == LTMTransferState.PROGRESS || attachment.getTransferState() == LTMTransferState.SUCCESS) {
            if (attachment.getTransferState() == LTMTransferState.SUCCESS) {
                playVideo(view);
            }
        } else {
            // Any other transfer state sends one's own message again, or downloads a received one.
            MessageManager2.getInstance().resend(message);
        }
    }

    /**
     * 是否播放视频
     */
    public boolean pendingPlay;

    @Bindable
    public String getThumbnailUrl() {
        LTMAttachment attachment = getAttachment();
        LTMTransferState state = attachment.getTransferState();
        // An outgoing message not yet confirmed as sent still has its file on the device, so its
        // local path serves as the thumbnail before the SUCCESS check.
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            //sending
            return attachment.getLocalPath();
        }
        if (state == LTMTransferState.SUCCESS) {
            return attachment.getLocalPath();
        }
        if (isFailed()) {
            return ImageRequestOptions.toUrl(R.drawable.img_video_default);
        }
        return ImageRequestOptions.toUrl(R.drawable.img_video_default);
    }

    @Override
    @Bindable
    public boolean isFailed() {
        // A message that is still being sent is never shown as failed; received messages and
        // confirmed sent ones use the base rule.
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return false;
        }
        return super.isFailed();
    }

    /**
     * Each clamp recomputes the other side from the original aspect ratio. The 40dp minimum runs
     * last, so it wins over the maximums, and height is cut back only when it exceeds twice
     * maxHeight. Integer division truncates each recomputed side.
     */
    public int[] computeSize(int origWidth, int origHeight, int maxWidth, int maxHeight) {
        Application application = getApplication();
        float density = ContextUtils.getDensity(application);
        int width = (int) (origWidth * density);
        int height = (int) (origHeight * density);
        if (width >= maxWidth) {
            width = maxWidth;
            height = (width * origHeight) / origWidth;
        }
        if (height > maxHeight * 2) {
            height = maxHeight;
            width = (height * origWidth) / origHeight;
        }
        int min = ContextUtils.dpToPx(application, 40.0F);//最小宽度高度40dp
        if (height < min) {
            height = min;
            width = (height * origWidth) / origHeight;
        }
        if (width < min) {
            width = min;
            height = (width * origHeight) / origWidth;
        }
        return new int[]{width, height};
    }

    public int getDefaultSize() {
        return ContextUtils.getScreenWidth(getApplication()) / 4;
    }
}
