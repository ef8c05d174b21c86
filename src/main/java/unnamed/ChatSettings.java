/*
 * Keeps per-chat settings (pinned, muted, type, draft text, receipt flag) in default
 * SharedPreferences under keys made of the chat id plus a suffix, with a static in-memory cache in
 * front. loadSettings fills the cache on first read. saveSettings updates the cache, writes every
 * field and broadcasts a chat-list change. setMuted changes the muted flag, going through the IM
 * session for non-empty chat ids and saving only after the server answers.
 */
package unnamed;

import com.syrorix.commontools.util.ToastUtils;

import com.syrorix.commontools.ui.IProgressDialog;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.listener.LTIMPacketListener;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketPacket;

import java.util.HashMap;
import java.util.Map;

public class ChatSettings {
    /**
     * Keyed by chatId; once an entry exists, loadSettings returns that same object without reading
     * preferences again, so changes must go through saveSettings to stay in step.
     */
    public static Map<String, ChatSettings> cache = new HashMap<>();

    public String chatId;//group/user的uid
    public boolean top;//chat列表中是否置顶
    public boolean noDisturb;//是否免打扰
    public String type;
    public String draftText;
    public boolean receiptEnabled;

    public static ChatSettings loadSettings(Context context, String chatId, LTChatType chatType) {
        ChatSettings data = cache.get(chatId);
        if (data == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            data = new ChatSettings();
            data.top = sharedPreferences.getBoolean(chatId + "_is_top", false);
            // An empty or null chat id reads the muted flag from preferences; any other id asks
            // the IM session, and with a null chatType the flag stays false.
            if (TextUtils.isEmpty(chatId))
                data.noDisturb = sharedPreferences.getBoolean(chatId + "_is_no_disturb", false);
            else if (chatType != null) {
                data.noDisturb = ImSession.getInstance().isChatSilence(chatType, chatId);
            }
            data.type = sharedPreferences.getString(chatId + "_type", null);
            data.draftText = sharedPreferences.getString(chatId + "_draft_text", null);
            data.receiptEnabled = sharedPreferences.getBoolean(chatId + "_is_receipt_msg", false);
            data.chatId = chatId;
            // The cached object is shared, so callers that edit its fields change what later loads
            // return, even before saving.
            cache.put(chatId, data);
        }
        return data;
    }

    public static void saveSettings(Context context, ChatSettings settings) {
        // The cache is updated before the write, and apply() writes to disk asynchronously, so
        // loadSettings sees the new values at once.
        cache.put(settings.chatId, settings);
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(settings.chatId + "_is_top", settings.top)
                .putBoolean(settings.chatId + "_is_no_disturb", settings.noDisturb)
                .putString(settings.chatId + "_type", settings.type)
                .putString(settings.chatId + "_draft_text", settings.draftText)
                .putBoolean(settings.chatId + "_is_receipt_msg", settings.receiptEnabled)
                .apply();
        // After every save, local listeners for the IM list-changed action are told to refresh.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppUrls.getImListChangedAction()));
    }

    public static void setMuted(FragmentActivity activity, ChatSettings settings, LTChatType type, boolean isMuted) {
        // Empty chat ids are muted locally only, with no server call.
        if (TextUtils.isEmpty(settings.chatId)) {
            settings.noDisturb = isMuted;
            saveSettings(activity, settings);
        } else if (isMuted != settings.noDisturb) {
            // Non-empty ids call the server only when the value changes; the progress dialog
            // cannot be cancelled, so it stays up until a callback dismisses it.
            final IProgressDialog dialog = new IProgressDialog(activity, activity.getString(R.string.im_setting));
            dialog.setCancelable(false);
            dialog.show();

            // The callbacks use the Application for toasts and saving rather than the activity.
            Application application = activity.getApplication();
            ImSession.getInstance().setPushSilence(type, settings.chatId, isMuted,
                    new LTIMPacketListener.LTIMSimplePacketListener() {
                        @Override
                        public void onSendPacketTimeout(@NonNull LTSocketPacket request) {
                            dialog.dismiss();
                            ToastUtils.show(application, application.getString(R.string.im_silence_set_timeout));
                        }

                        @Override
                        public void onSendPacketFailed(@NonNull LTSocketPacket request) {
                            dialog.dismiss();
                            ToastUtils.show(application, application.getString(R.string.im_silence_set_fail));
                        }

                        @Override
                        public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                            dialog.dismiss();
                            // Only a successful response updates and saves noDisturb; a timeout, a
                            // send failure or an error response leaves it unchanged.
                            settings.noDisturb = isMuted;
                            ChatSettings.saveSettings(application, settings);
                        }

                        @Override
                        public void onResponseError(LTRequestPacket request, String message, String details) {
                            dialog.dismiss();
                            // The server-provided details are appended to the failure text.
                            ToastUtils.show(application, application.getString(R.string.im_silence_set_fail) + ", " + details);
                        }

                    });
        }
    }

}
