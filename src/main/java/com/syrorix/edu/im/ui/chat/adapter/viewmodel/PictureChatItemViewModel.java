/*
 * Adds thumbnail handling for image attachments. The constructor starts a download for attachments
 * never transferred, then fixes the thumbnail size once from the image dimensions, screen width
 * and density. For outgoing messages not yet sent, the local file is shown and isFailed and
 * isInProgress ignore the attachment's transfer state. Taps open the picture viewer only after a
 * successful download.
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
import com.syrorix.edu.im.ui.display.PicturePagerViewActivity;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import unnamed.ContextUtils;
import unnamed.PictureNavigator;
import unnamed.ImageRequestOptions;
import unnamed.ImSession;

/**
 * 带图片的附件
 */
public class PictureChatItemViewModel extends AttachmentChatItemViewModel {

    /**
     * Width at index 0 and height at index 1, in pixels, computed once in the constructor.
     */
    public int[] thumbnailSize;

    public PictureChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> events) {
        super(message, events);

        LTMAttachment attachment = getAttachment();
        // Building a row is enough to start downloading an attachment that has never been
        // transferred.
        if (attachment.getTransferState() == LTMTransferState.NONE) {
            ImSession.getInstance().downloadAttachment(message);
        }

        // Scale bitmap: width limited to max, height to twice the max, each side at least 40dp
        int max = getMaxThumbnailSize();
        thumbnailSize = calculateThumbSize(attachment.getWidth(),
                attachment.getHeight(), max, 2 * max);
    }

    public int getMaxThumbnailSize() {
        return ContextUtils.getScreenWidth(getApplication()) / 4;
    }

    public int getThumbHeight() {
        return thumbnailSize[1];
    }

    public int getThumbWidth() {
        return thumbnailSize[0];
    }

    @Override
    @Bindable
    public boolean isFailed() {
        // While an outgoing message is unsent, its attachment states describe the upload, so
        // neither failure nor progress is reported here.
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return false;
        } else {
            return super.isFailed();
        }
    }

    @Override
    @Bindable
    public boolean isInProgress() {
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return false;
        }
        return super.isInProgress();
    }

    @Override
    public void onItemClick(final View v) {
        LTMAttachment attachment = getAttachment();
        LTMTransferState state = attachment.getTransferState();

        FragmentActivity ctx = (FragmentActivity) getActivity();
        // Does nothing outside ChatActivity or before the download succeeds. With a chat fragment
        // the navigator opens the picture by message id; otherwise the pager activity opens the
        // local file.
        if (!(ctx instanceof ChatActivity) || state != LTMTransferState.SUCCESS) {
            return;
        }

        ChatFragment fragment = ((ChatActivity) ctx).getChatFragment();
        if (fragment != null) {
            PictureNavigator.openPicture(fragment, message.getId(), v);
        } else {
            PicturePagerViewActivity.start(ctx, message, attachment.getLocalPath());
        }
    }

    public int getLoadingPlaceholderRes() {
        return R.drawable.ic_avatar_loading_radius_with_size;
    }

    /**
     * 优先级：
     * 1. 没上传成功使用本地资源
     * 2. 下载成功使用本地资源
     * 3. 下载失败
     * 4. 下载
     */
    @Bindable
    public String getImagePath() {
        LTMAttachment attachment = getAttachment();
        LTMTransferState state = attachment.getTransferState();

        // 1. 没上传成功使用本地资源
        if (isOutgoing() && message.getState() != LTMState.SEND_SUCCESS) {
            return attachment.getLocalPath();
        }

        // isFailed is the overridable one, so a subclass override changes which image is chosen.
        if (state == LTMTransferState.SUCCESS) {
            // 2. 下载成功使用本地资源
            return attachment.getLocalPath();
        } else if (isFailed()) {
            // 3. 下载失败
            return ImageRequestOptions.drawableUri(R.drawable.upload_failure_pic);
        } else {
            // 4. 下载
            return ImageRequestOptions.drawableUri(R.drawable.upload_pic);
        }
    }

    /**
     * Scales the image size by screen density, caps the width and then the height while keeping
     * the raw aspect ratio, then raises each side to at least 40 dp. Example at density 2 with
     * caps 270 and 540: a 600x300 image becomes 1200 px wide, which is capped to 270 with height
     * 300*270/600 = 135, giving {270, 135}. A 100x1000 image becomes 200x2000; its height is
     * capped to 540 and its width becomes 100*540/1000 = 54, then rises to the 80 px minimum,
     * giving {80, 540}.
     */
    public final int[] calculateThumbSize(int width, int height, int maxWidth, int maxHeight) {
        Application ctx = getApplication();
        float density = ContextUtils.getDensity(ctx);
        int w = (int)(width * density);
        int h = (int)(height * density);
        int rw, rh;

        if (w >= maxWidth) {
            rw = maxWidth;
            rh = height * rw / width;
        } else {
            rw = w;
            rh = h;
        }

        if (rh > maxHeight) {
            rh = maxHeight;
            rw = width * rh / height;
        }

        int minLength = ContextUtils.dpToPx(ctx, 40.0F);

        if (rw < minLength) {
            rw = minLength;
        }

        if (rh < minLength) {
            rh = minLength;
        }

        return new int[] { rw, rh };
    }
}
