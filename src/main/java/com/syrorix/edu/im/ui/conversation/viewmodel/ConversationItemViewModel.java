package com.syrorix.edu.im.ui.conversation.viewmodel;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMState;
import com.syrorix.im.entity.LTConversation;
import com.syrorix.im.entity.LTMessage;

import unnamed.ImSession;
import unnamed.TimeFormatter;

/**
 * One row of the conversation list: who (the friend's or group's name and picture, a group's
 * kind as tag), the last message and its time, the unread count (a dot only for a muted chat),
 * and whether the last message is still sending or failed. Pinned chats have a grey background.
 */
public class ConversationItemViewModel extends ViewModelObservable {
    public final LTConversation conversation;
    public final LTChatType chatType;
    public final boolean muted;

    public ConversationItemViewModel(Application application, LTConversation conversation) {
        super(application);
        this.conversation = conversation;
        this.chatType = LTChatType.fromName(conversation.getType());
        this.muted = chatType != null && ImSession.getInstance().isChatSilence(chatType, conversation.getUid());
    }

    /** The picture's owner: the friend's profile, or the group's. */
    public Object getAvatar() {
        return chatType == LTChatType.DISCUSS ? DiscussProfile.findById(conversation.getUid())
                : UserProfile.findOrCreate(conversation.getUid());
    }

    /** The chat's kind (LTChatType's name), which tells the avatar loader whose picture it shows. */
    public String getChatId() {
        return conversation.getType();
    }

    public String getDisplayName() {
        String name = null;
        if (chatType == LTChatType.DISCUSS) {
            DiscussProfile profile = DiscussProfile.findById(conversation.getUid());
            name = profile != null ? profile.getName() : null;
        } else {
            name = UserProfile.findOrCreate(conversation.getUid()).getDisplayName();
        }
        return TextUtils.isEmpty(name) ? conversation.getName() : name;
    }

    public String getTitleText() {
        return TimeFormatter.format(conversation.getTime(), false);
    }

    public String getLastMessageText() {
        return conversation.getContent();
    }

    public String getTagText() {
        if (chatType != LTChatType.DISCUSS) {
            return null;
        }
        DiscussProfile profile = DiscussProfile.findById(conversation.getUid());
        return profile != null && profile.getDiscussType() != null ? profile.getDiscussType().getLabel(getApplication()) : null;
    }

    public int getTagVisibility() {
        return getTagText() != null ? View.VISIBLE : View.GONE;
    }

    public String getUnreadCountText() {
        int count = conversation.getUnReadCount();
        if (count <= 0 || muted) {
            return "";
        }
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public Drawable getUnreadDrawable() {
        return conversation.getUnReadCount() > 0 && !muted ? ContextCompat.getDrawable(getApplication(), R.drawable.bg_circle_red_light) : null;
    }

    /** The dot a muted chat shows instead of its count. */
    public int getUnreadVisibility() {
        return conversation.getUnReadCount() > 0 && muted ? View.VISIBLE : View.GONE;
    }

    public int getSendingVisibility() {
        return conversation.sending ? View.VISIBLE : View.GONE;
    }

    public int getSendFailedVisibility() {
        if (conversation.sending || chatType == null) {
            return View.GONE;
        }
        LTMessage last = ImSession.getInstance().getLastLTMessage(conversation.getUid(), chatType);
        return last != null && (last.getState() == LTMState.SEND_FAILED || last.getState() == LTMState.SEND_TIMEOUT) ? View.VISIBLE : View.GONE;
    }

    public Drawable getBackgroundDrawable() {
        return conversation.isTop() ? new ColorDrawable(ContextCompat.getColor(getApplication(), R.color.colorGrayWhite)) : null;
    }
}
