package com.syrorix.edu.im.ui.conversation.viewmodel;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import cn.com.syrorix.edu.repository2.entity.DiscussProfile;
import cn.com.syrorix.edu.repository2.entity.UserProfile;

import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTConversation;

import unnamed.TimeFormatter;

/**
 * One row of the conversation list: who, the last message, when, and how many are unread.
 */
public class ConversationItemViewModel extends ViewModelObservable {
    public final LTConversation conversation;

    public ConversationItemViewModel(@NonNull Application application, LTConversation conversation) {
        super(application);
        this.conversation = conversation;
    }

    /** The chat type, which tells the avatar binding what getAvatar holds. */
    @Bindable
    public String getChatId() {
        return conversation.getType();
    }

    @Bindable
    public Object getAvatar() {
        if (LTChatType.DISCUSS == LTChatType.fromString(conversation.getType())) {
            return DiscussProfile.findById(conversation.getUid());
        }
        return UserProfile.findOrCreate(conversation.getUid());
    }

    @Bindable
    public String getDisplayName() {
        return conversation.getName();
    }

    @Bindable
    public String getLastMessageText() {
        return conversation.getContent();
    }

    @Bindable
    public String getTitleText() {
        return conversation.getTime() > 0 ? TimeFormatter.formatChatTime(System.currentTimeMillis(), conversation.getTime()) : null;
    }

    @Bindable
    public String getUnreadCountText() {
        int count = conversation.getUnReadCount();
        return count > 99 ? "99+" : String.valueOf(count);
    }

    @Bindable
    public int getUnreadVisibility() {
        return conversation.getUnReadCount() > 0 ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public Drawable getUnreadDrawable() {
        GradientDrawable badge = new GradientDrawable();
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(Color.rgb(0xE5, 0x39, 0x35));
        return badge;
    }

    public int getSendingVisibility() {
        return conversation.sending ? View.VISIBLE : View.GONE;
    }

    public int getSendFailedVisibility() {
        return View.GONE;
    }

    public String getTagText() {
        return conversation.isAtMe() ? "@" : null;
    }

    public int getTagVisibility() {
        return conversation.isAtMe() ? View.VISIBLE : View.GONE;
    }

    /** Pinned chats stand out on a grey background. */
    public Drawable getBackgroundDrawable() {
        return conversation.isTop() ? new ColorDrawable(Color.rgb(0xEE, 0xEE, 0xEE)) : null;
    }
}
