/*
 * Backs a chat row for a file attachment, turning the attachment's transfer state into progress,
 * status text, icon and failure flags for data binding. isFailed and isInProgress sort the
 * transfer states into groups. download and onItemClick use that grouping to decide whether a tap
 * opens the stored file or asks the session to download it again. Subclasses override isFailed and
 * isInProgress, and those overrides also change what download does.
 */
package com.syrorix.edu.im.ui.chat.adapter.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.syrorix.edu.im.R;
import com.syrorix.edu.im.ui.chat.adapter.ChatSetAdapter;
import com.syrorix.edu.im.ui.viewmodel.AttachmentViewModel;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.chat.LTMTransferState;
import com.syrorix.im.entity.LTMAttachment;
import com.syrorix.im.entity.LTMessage;

import java.io.File;

import unnamed.ChatUtils;
import com.syrorix.commontools.util.FileUtils;
import unnamed.ImSession;

public class AttachmentChatItemViewModel extends BaseChatItemViewModel {
    public AttachmentChatItemViewModel(LTMessage message, MutableLiveData<ChatSetAdapter.StatusEvent> events) {
        super(message, events);
    }

    public LTMAttachment getAttachment() {
        return message.getAttachment().getTarget();
    }

    @Bindable
    public int getProgress() {
        // Outside START and PROGRESS, including when the attachment is missing, this reports 100
        // so a progress bar reads as full rather than empty.
        LTMAttachment attachment = getAttachment();
        if (attachment != null && (attachment.getTransferState() == LTMTransferState.START || attachment.getTransferState() == LTMTransferState.PROGRESS)) {
            return attachment.getProgress();
        }
        return 100;
    }

    public String getFileSize() {
        return FileUtils.formatSize(getAttachment().getSize());
    }

    @Bindable
    public String getStatusText() {
        LTMAttachment attachment = getAttachment();
        // A failed send yields an empty string, as do START, PROGRESS and SUCCESS, so the status
        // line stays blank while the retry control or the progress shows.
        if (!isSendFailed()) {
            Application app = getApplication();
            LTMTransferState state = attachment.getTransferState();
            if (state == LTMTransferState.NONE) {
                return app.getString(R.string.im_click_to_download);
            } else if (state == LTMTransferState.FILE_LOSE) {
                return app.getString(R.string.im_file_deleted);
            } else if (state == LTMTransferState.FAILED) {
                return app.getString(R.string.im_download_fail);
            } else if (state == LTMTransferState.CONNECT_FAILED) {
                return app.getString(R.string.im_download_fail);
            } else if (state == LTMTransferState.CANCEL) {
                return app.getString(R.string.canceled);
            }
        }
        return "";
    }

    public int getIconRes() {
        LTMAttachment attachment = getAttachment();
        return AttachmentViewModel.iconForFileName(attachment.getFileName());
    }

    public boolean isOutgoing() {
        return message.getDirection() == LTMDirection.OUT;
    }

    @Bindable
    public boolean isFailed() {
        LTMTransferState state = getAttachment().getTransferState();
        // These four states are the ones after which a new download may be requested; download()
        // retries only in them.
        return state == LTMTransferState.FILE_LOSE || state == LTMTransferState.FAILED ||
                state == LTMTransferState.CONNECT_FAILED || state == LTMTransferState.CANCEL;
    }

    @Bindable
    public boolean isInProgress() {
        LTMTransferState state = getAttachment().getTransferState();
        return state == LTMTransferState.START || state == LTMTransferState.PROGRESS;
    }

    public void download() {
        if (isFailed()) {
            ImSession.getInstance().downloadAttachment(message);
        }
    }

    public void onItemClick(View view) {
        LTMAttachment attachment = getAttachment();
        LTMTransferState state = attachment.getTransferState();

        // START and PROGRESS fall through both branches, so tapping while a transfer runs does
        // nothing.
        if (state == LTMTransferState.SUCCESS) {
            Activity activity = getActivity();
            if (activity != null) {
                ChatUtils.openFile(activity, new File(attachment.getLocalPath()));
            }
        } else if (state == LTMTransferState.NONE || isFailed()) {
            ImSession.getInstance().downloadAttachment(message);
        }
    }
}
