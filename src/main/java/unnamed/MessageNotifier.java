/*
 * Reacts to IM message events by alerting the user about incoming messages and by marking outgoing
 * messages read before they are stored. The single-message and batch callbacks both feed
 * notifyMessages, which reads the reminder preferences once per batch. It skips outgoing messages,
 * the chat on screen and muted chats, plays sound and vibration at most once per batch, and posts
 * a system notification per message when notifications are enabled. The other message callbacks do
 * nothing.
 */
package unnamed;

import com.syrorix.im.logic.LTChatManager;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import cn.com.syrorix.edu.repository2.NotifyType;

import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.chat.LTMDirection;
import com.syrorix.im.entity.LTMessage;

import java.util.Collections;
import java.util.List;

public class MessageNotifier implements LTChatManager.LTMessageListener, LTChatManager.LTMessageSaveInterceptor {
    public Application application;
    public String currentChatId;//当前出现在屏幕中的chatId

    public MessageNotifier(Application application, ChatSdkManager chatSdkManager) {
        this.application = application;
    }

    @Override
    public boolean canSaveMessageToDb(LTMessage message) {
        // Outgoing messages are stored already read, and returning true lets every message be
        // saved.
        if (message.getDirection() == LTMDirection.OUT)
            message.setRead(true);
        return true;
    }

    public void setCurrentChatId(String currentChatId) {
        this.currentChatId = currentChatId;
    }

    public final String getCurrentChatId() {
        return currentChatId;
    }

    public final Uri getRingtoneUri(SharedPreferences sp) {
        String alert = sp.getString(application.getString(R.string.preference_message_remind_audio_name), null);
        // A stored ringtone preference is parsed as a URI; with none set, the system default
        // notification sound is used.
        return alert == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(alert);
    }

    public final void notifyMessages(List<LTMessage> messages) {
        // Nothing is alerted while the profile has no user id.
        if (AppManager.INSTANCE.getProfileOrDefault().getUserId() == null)//未登录不通知
            return;

        if (messages != null) {
            Uri ringtoneUri = null;
            boolean remindOnMessage = false;
            boolean remindMessageAudio = false;
            boolean remindMessageVibrate = false;
            boolean remindNotification = false;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(application);
            ringtoneUri = getRingtoneUri(sp);
            // Every reminder switch defaults to on when it has never been set.
            remindOnMessage = sp.getBoolean(application.getString(R.string.preference_message_remind), true);
            remindMessageAudio = sp.getBoolean(application.getString(R.string.preference_message_remind_audio), true);
            remindMessageVibrate = sp.getBoolean(application.getString(R.string.preference_message_remind_vibrate), true);
            remindNotification = sp.getBoolean(application.getString(R.string.preference_message_remind_notification), true);
            boolean notified = false;
            for (LTMessage message : messages) {
                //只处理收到的消息
                if (message.getDirection() != LTMDirection.IN)
                    continue;
                // A new-message notify is recorded for each incoming message, before and
                // regardless of the muting, current-chat and preference checks below.
                NotifyManager.INSTANCE.addNotify(NotifyType.TYPE_NEW_MESSAGE);
                // Everything below runs only while ChatSdkManager.INSTANCE.isNotInitialized()
                // returns true.
                if (ChatSdkManager.INSTANCE.isNotInitialized()) {
                    // getPeerUid() is dereferenced here, so an incoming message with a null peer
                    // uid throws.
                    if (!message.getPeerUid().equals(getCurrentChatId())) {
                        if (remindOnMessage) {
                            // Uses the cached per-chat settings; with a chat type, the muted flag
                            // comes from the IM session on first load.
                            ChatSettings data = ChatSettings.loadSettings(application, message.getPeerUid(), message.getChatType());
                            if (!data.noDisturb) {
                                // sound and vibration only once per batch
                                if (!notified) {
                                    // Example: a batch of three incoming unmuted messages from
                                    // other chats gives one sound and one vibration but three
                                    // notifyMessage calls.
                                    notified = true;
                                    if (remindMessageAudio)
                                        AlertEffects.INSTANCE.playRingtone(application, getRingtoneUri(sp));
                                    if (remindMessageVibrate)
                                        AlertEffects.INSTANCE.vibrate(application, 300L);
                                }
                                // If system notifications are off for the app, sound and vibration
                                // still play but nothing is posted.
                                if (NotificationManagerCompat.from(application).areNotificationsEnabled()) {
                                    // When the sound or vibration preference is off, null is
                                    // passed, so the notification carries neither.
                                    SyncManager.INSTANCE.notifyMessage(message,
                                            remindNotification,
                                            remindMessageAudio ? ringtoneUri : null,
                                            remindMessageVibrate ? AlertEffects.vibratePattern(300L) : null
                                    );
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onNewMessage(LTMessage message) {
        notifyMessages(Collections.singletonList(message));
    }

    @Override
    public void onMessageSateChange(LTMessage message) {
    }

    @Override
    public void onMessageDelete(LTMessage message) {
    }

    @Override
    public void onMessageWithDraw(LTMessage message) {
    }

    @Override
    public void onMessagesRead(String peerId, LTChatType chatType) {
    }

    @Override
    public void onNewMessages(LTChatManager.LTNewMsgType syncType, LTChatType chatType, String chatId, String peerId, List<LTMessage> messages) {
        notifyMessages(messages);
    }
}
