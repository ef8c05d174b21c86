/*
 * Keeps per-conversation settings (pinned, muted, type, draft text, receipt flag) keyed by
 * conversation uid, in a static in-memory cache backed by the default SharedPreferences under keys
 * made of the uid plus a suffix. getConfigByUid returns the cached object, or builds one from
 * preferences on first lookup. saveConfig updates the cache and preferences, then sends a local
 * broadcast. setNoDisturb changes the mute flag: it saves locally for an empty uid, and otherwise
 * saves only after the chat server confirms.
 */
package com.syrorix.edu.im.entity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.edu.im.R;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.listener.LTIMPacketListener;
import com.syrorix.im.logic.LTIMClient;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketPacket;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppAuthorityProvider;

public class ConversationConfig {
    public String uid;
    public boolean isTop;
    public boolean isNoDisturb;
    public String type;
    public String draftText;
    public boolean isReceiptMsg;

    /**
     * Entries are never removed here, so each uid resolves to one shared instance, and callers
     * that change its fields change it for every other holder.
     */
    public static Map<String, ConversationConfig> cacheMap = new HashMap<>();

    public static ConversationConfig getConfigByUid(Context context, String uid, LTChatType chatType) {
        // A cache hit ignores chatType, so the mute state is read from the chat manager only on
        // the first lookup for a uid.
        ConversationConfig result = cacheMap.get(uid);
        if (result == null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            result = new ConversationConfig();
            result.isTop = preferences.getBoolean(uid + "_is_top", false);
            // An empty uid takes the mute flag from preferences, and a non-empty uid takes it from
            // the chat manager's silence state. A non-empty uid with a null chatType leaves it
            // false.
            if (TextUtils.isEmpty(uid)) {
                result.isNoDisturb = preferences.getBoolean(uid + "_is_no_disturb", false);
            } else if (chatType != null) {
                result.isNoDisturb = LTIMClient.getChatManager().isChatSilence(chatType, uid);
            }
            result.type = preferences.getString(uid + "_type", null);
            result.draftText = preferences.getString(uid + "_draft_text", null);
            result.isReceiptMsg = preferences.getBoolean(uid + "_is_receipt_msg", false);
            result.uid = uid;
            cacheMap.put(uid, result);
        }
        return result;
    }

    public static void saveConfig(Context context, ConversationConfig config) {
        // The cache is updated first, so getConfigByUid sees the new values even before the
        // asynchronous preference write completes.
        cacheMap.put(config.uid, config);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // apply() writes in the background. On Android, putString with null removes the key, so a
        // null type or draft reads back as the null default.
        preferences.edit()
                .putBoolean(config.uid + "_is_top", config.isTop)
                .putBoolean(config.uid + "_is_no_disturb", config.isNoDisturb)
                .putString(config.uid + "_type", config.type)
                .putString(config.uid + "_draft_text", config.draftText)
                .putBoolean(config.uid + "_is_receipt_msg", config.isReceiptMsg)
                .apply();
        // Lets local listeners for this action know that a conversation's settings changed.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(AppAuthorityProvider.getAction()));
    }

    public static void setNoDisturb(FragmentActivity activity, ConversationConfig config, LTChatType chatType, boolean isNoDisturb) {
        if (TextUtils.isEmpty(config.uid)) {
            config.isNoDisturb = isNoDisturb;
            saveConfig(activity, config);
        } else if (isNoDisturb != config.isNoDisturb) {
            IProgressDialog progressDialog = new IProgressDialog(activity, activity.getString(R.string.im_setting));
            // The dialog cannot be cancelled, and every one of the four callbacks below dismisses
            // it, so it stays up until the request ends one way or another.
            progressDialog.setCancelable(false);
            progressDialog.show();

            // The callbacks use the application context, not the activity, to show toasts and
            // save.
            Application application = activity.getApplication();
            LTIMClient.getChatManager().setPushSilence(chatType, config.uid, isNoDisturb, new LTIMPacketListener.LTIMSimplePacketListener() {

                @Override
                public void onResponseError(LTRequestPacket packet, String errorCode, String errorMessage) {
                    progressDialog.dismiss();
                    ToastUtils.show(application, application.getString(R.string.im_silence_set_fail) + ", " + errorMessage);
                }

                @Override
                public void onResponse(LTRequestPacket packet, LTResponsePacket responsePacket) {
                    progressDialog.dismiss();
                    // The local flag changes only after the server acknowledges. On an error, a
                    // send failure or a timeout, config keeps its old value.
                    config.isNoDisturb = isNoDisturb;
                    saveConfig(application, config);
                }

                @Override
                public void onSendPacketFailed(@NonNull LTSocketPacket packet) {
                    progressDialog.dismiss();
                    ToastUtils.show(application, application.getString(R.string.im_silence_set_fail));
                }

                @Override
                public void onSendPacketTimeout(@NonNull LTSocketPacket packet) {
                    progressDialog.dismiss();
                    ToastUtils.show(application, application.getString(R.string.im_silence_set_timeout));
                }
            });
        }
    }
}
