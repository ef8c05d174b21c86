/*
 * Turns a message into the one-line text shown for it, choosing by chat type and message type.
 * Shake messages in a user chat and notice messages use their content, except that a shake sent by
 * the local user gets a fixed string. Fire messages and DIR messages get resource strings.
 * Picture, voice, video and file messages replace their content with a label, and outside user
 * chats the text is prefixed with the sender name.
 */
package com.syrorix.im.content;

import unnamed.BoxStoreHolder;

import android.text.TextUtils;

import com.syrorix.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMType;
import com.syrorix.im.entity.LTMessage;

public class LTDefaultMsgSummaryGenerator implements LTMsgSummaryGenerator {
    @Override
    public boolean processAlways() {
        return false;
    }

    @Override
    public String getSummary(LTMessage message) {
        if (message.getChatType() == LTChatType.USER && message.getMessageType() == LTMType.SHAKE) {
            // The local user is recognised by comparing the database name with the sender.
            if (TextUtils.equals(BoxStoreHolder.getDbName(), message.getFrom())) {
                return BoxStoreHolder.getContext().getString(R.string.lt_shake_notice_send_by_self);
            } else {
                return message.getContent();
            }
        } else if (message.isFireMsg()) {
            return BoxStoreHolder.getContext().getString(R.string.lt_summary_fire_msg);
        } else if (message.getMessageType() == LTMType.NOTICE) {
            return message.getContent();
        } else if (message.getMessageType() == LTMType.DIR) {
            return BoxStoreHolder.getContext().getString(R.string.lt_summary_dir, message.getSenderName());
        } else {
            String content = message.getContent();
            if (message.getMessageType() == LTMType.PICTURE)
                content = BoxStoreHolder.getContext().getString(R.string.lt_summary_picture);
            else if (message.getMessageType() == LTMType.VOICE)
                content = BoxStoreHolder.getContext().getString(R.string.lt_summary_voice);
            else if (message.getMessageType() == LTMType.VIDEO)
                content = BoxStoreHolder.getContext().getString(R.string.lt_summary_video);
            else if (message.getMessageType() == LTMType.FILE)
                content = BoxStoreHolder.getContext().getString(R.string.lt_summary_file);

            if (message.getChatType() == LTChatType.USER) {
                return content;
            } else {
                // For example, a picture in a non-user chat yields the sender name, a colon and a
                // space, then the picture label.
                return String.format("%s: %s", message.getSenderName(), content);
            }
        }
    }
}
