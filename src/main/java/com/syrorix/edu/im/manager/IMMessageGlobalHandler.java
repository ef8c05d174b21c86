/*
 * Receives new IM messages and decides, for each incoming one, whether to record a reminder, play
 * a sound, vibrate and post a notification. The decision uses the preference switches, the global
 * notice flag, per-conversation no-disturb and the peer currently open on screen. The same object
 * acts as save interceptor: it marks outgoing messages read before they are stored and never
 * blocks a save.
 */
package com.syrorix.edu.im.manager;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import cn.com.syrorix.edu.repository2.NotifyType;
import cn.com.syrorix.edu.repository2.entity.DiscussProfile;

import com.syrorix.edu.im.MainManager;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.entity.ConversationConfig;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.logic.LTIMClient;

import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;

/**
 * 全局会话，消息处理类
 */

public class IMMessageGlobalHandler implements LTChatManager.LTMessageListener, LTChatManager.LTMessageSaveInterceptor {

    public Application application;
    public MainManager mainManager;
    /**
     * Peer uid of the chat shown on screen, set through setChattingWith. Incoming messages from
     * that peer get no sound, vibration or notification.
     */
    public String chattingWith;

    public IMMessageGlobalHandler(Application application, MainManager mainManager) {
        this.application = application;
        this.mainManager = mainManager;
    }

    @Override
    public void onNewMessage(LTMessage msg) {
        // A single message is wrapped in a list so both callbacks share one path.
        onNewMessageList(Collections.singletonList(msg));
    }

    @Override
    public void onNewMessages(LTChatManager.LTNewMsgType type, LTChatType chatType, String chatWithId, String nextLoadId, List<LTMessage> msgList) {
        // Only the message list is used; type, chat and paging arguments are ignored.
        onNewMessageList(msgList);
    }

    @Override
    public boolean canSaveMessageToDb(LTMessage msg) {
        // Outgoing messages are stored as already read. Returning true lets every message be
        // saved.
        if (msg.getDirection() == LTMDirection.OUT) {
            msg.setRead(true);
        }
        return true;
    }

    @Override
    public void onMessageWithDraw(LTMessage msg) {

    }

    @Override
    public void onMessageDelete(LTMessage msg) {

    }

    @Override
    public void onMessagesRead(String actualChatWithId, LTChatType chatType) {
    }

    @Override
    public void onMessageSateChange(LTMessage msg) {

    }

    public void OnNewDiscussJoin(DiscussProfile res) {
        // Posts a local notice into the joined discussion, addressed by its id and name.
        LTIMClient.getChatManager().sendLocalNotice(res.getId(), res.getName(), "您已加入该群聊", null);
    }

    private void onNewMessageList(List<LTMessage> ltMessages) {
        // No JWT token means no signed-in profile, so no reminders are given.
        if (AppContextHolder.I.getMyProfile().getJwtToken() == null) return;
        if (ltMessages != null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
            // Preferences are read once per batch, and each switch defaults to true when unset.
            Uri soundUri = getSoundUri(sharedPreferences);
            boolean remind = sharedPreferences.getBoolean(application.getString(R.string.preference_message_remind), true);
            boolean audioRemind = sharedPreferences.getBoolean(application.getString(R.string.preference_message_remind_audio), true);
            boolean vibrateRemind = sharedPreferences.getBoolean(application.getString(R.string.preference_message_remind_vibrate), true);
            boolean notificationRemind = sharedPreferences.getBoolean(application.getString(R.string.preference_message_remind_notification), true);
            // Sound and vibration happen at most once per batch; notifications are added per
            // message. Example: three incoming messages from other peers give one sound, one
            // vibration and up to three notifications.
            boolean willRemind = true;
            for (LTMessage msg : ltMessages) {
                if (msg.getDirection() == LTMDirection.IN) {
                    // A reminder record is made for every incoming message, even when notices are
                    // off or the peer is open.
                    TempRemindManager.I.create(NotifyType.TYPE_NEW_MESSAGE);
                    if (MainManager.I.isEnableNotice() && (!msg.getPeerUid().equals(getChattingWith()))) {
                        // The master remind switch and the conversation's no-disturb flag are
                        // checked for each message.
                        if (remind && !ConversationConfig.getConfigByUid(application, msg.getPeerUid(), msg.getChatType()).isNoDisturb) {
                            if (willRemind) {
                                willRemind = false;
                                if (audioRemind) {
                                    MediaManager.I.playSound(application, getSoundUri(sharedPreferences));
                                }
                                if (vibrateRemind) {
                                    MediaManager.I.vibrate(application, 300);
                                }
                            }
                            // Nothing is posted when the system has notifications turned off for
                            // the app. Sound and vibration pattern are passed only when their
                            // switches are on.
                            if (NotificationManagerCompat.from(application).areNotificationsEnabled()) {
                                INotificationManager.I.addNewMessage(msg, notificationRemind, audioRemind ? soundUri : null, vibrateRemind ? MediaManager.getVibratePattern(300) : null);
                            }
                        }
                    }
                }
            }
        }
    }

    private Uri getSoundUri(SharedPreferences sharedPreferences) {
        String value = sharedPreferences.getString(application.getString(R.string.preference_message_remind_audio_name), null);
        // With no stored choice the default notification ringtone is used; otherwise the stored
        // string is parsed as a Uri.
        return value == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(value);
    }

    public void setChattingWith(String chattingWith) {
        this.chattingWith = chattingWith;
    }

    private String getChattingWith() {
        return chattingWith;
    }
}
