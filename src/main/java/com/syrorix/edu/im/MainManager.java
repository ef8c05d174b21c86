/*
 * Single shared entry point that starts the IM client and holds the managers the module uses. init
 * sets up crash reporting, time utilities, the global message handler, activity tracking and a
 * notification channel. It then calls setIMConfig to build the client configuration and run
 * LTIMClient.init, and after that attaches the message handler and the push-parameter interceptor
 * to the chat manager. Once the app context delivers a logged-in profile, IM login runs and the
 * caller's callback fires. Notices stay off in mode NONE until
 * resumeNoticeModeToRingSkipFirstBatch switches to RING two seconds later, and a tapped system
 * push is decoded and routed to a chat screen or the main screen.
 */
package com.syrorix.edu.im;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.baidu.mapapi.SDKInitializer;
import com.syrorix.commontools.CallbackIntentManager;
import com.syrorix.commontools.util.FileUtils;
import com.syrorix.commontools.util.TimeUtils;
import com.syrorix.edu.base.util.Log;
import com.syrorix.edu.im.helper.CrashReporter;
import com.syrorix.edu.im.manager.ActivityLifecycleManager;
import com.syrorix.edu.im.manager.IMLoginManager;
import com.syrorix.edu.im.manager.IMMessageGlobalHandler;
import com.syrorix.edu.im.manager.INotificationManager;
import com.syrorix.edu.im.manager.push.PushManager;
import com.syrorix.edu.im.manager.push.PushMessageManager;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.edumodel.EduExtra;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTChatManager;
import com.syrorix.im.logic.LTIMClient;
import com.syrorix.im.logic.LTIMConfigure;
import com.syrorix.im.push.PushTargetManager;
import unnamed.ReceiverInfo;
import com.syrorix.im.util.LTLogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import unnamed.AppContextHolder;
import unnamed.AppInitConfig;
import unnamed.LoginCallback;

/**
 * Enum with the one constant I, so every caller shares the same fields; each manager field below
 * stays null until init has run.
 */
public enum MainManager {
    I;

    /**
     * Only RING makes isEnableNotice return true; NONE and SILENT both report notices as disabled
     * through that method.
     */
    public enum NoticeMode {
        NONE,//首次消息不通知
        SILENT,//只静音
        RING//振铃
    }

    public CallbackIntentManager intentManager;
    public ImRequiredCallback requiredCallback;
    public ActivityLifecycleManager activityLifecycleManager;
    public IMLoginManager imLoginManager;
    public PushManager pushManager;
    public NoticeMode noticeMode = NoticeMode.NONE;
    public IMMessageGlobalHandler messageGlobalHandler;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first
     * touches MainManager.I. That thread must have a Looper, since the no-arg Handler constructor
     * throws otherwise, and the delayed switch to RING runs on it.
     */
    public Handler handler = new Handler();

    MainManager() {
    }

    public ActivityLifecycleManager getActivityLifecycleManager() {
        return activityLifecycleManager;
    }

    public IMLoginManager getImLoginManager() {
        return imLoginManager;
    }

    public CallbackIntentManager getIntentManager() {
        return intentManager;
    }

    public IMMessageGlobalHandler getMessageGlobalHandler() {
        return messageGlobalHandler;
    }

    public PushManager getPushManager() {
        return pushManager;
    }

    public ImRequiredCallback getRequiredCallback() {
        return requiredCallback;
    }

    /**
     * out may be null and is then skipped; requiredCallback is stored as given. Order matters:
     * setIMConfig runs LTIMClient.init before the chat manager listeners are added, and
     * imLoginManager is assigned before the login lambda is handed to AppContextHolder.
     */
    public void init(Application application, AppInitConfig res, String uuid, LoginCallback<MyProfile> out, ImRequiredCallback requiredCallback) {
        com.syrorix.base.manager.CrashReporter.getInstance().init(application);
        TimeUtils.initApp(application);
        this.requiredCallback = requiredCallback;
        messageGlobalHandler = new IMMessageGlobalHandler(application, this);
        intentManager = new CallbackIntentManager(application);
        activityLifecycleManager = new ActivityLifecycleManager();
        // Registered on the application, so it observes activities created from this point on.
        application.registerActivityLifecycleCallbacks(activityLifecycleManager);

        SDKInitializer.initialize(application);

        INotificationManager.createChannel(application, application.getString(R.string.im_message_reminding));

        setIMConfig(application);

        // The same handler object serves as both the message listener and the save interceptor.
        LTIMClient.getChatManager().addMessageListener(messageGlobalHandler);
        LTIMClient.getChatManager().setSaveMessageInterceptor(messageGlobalHandler);
        LTIMClient.getChatManager().setExtPushInterceptor(new LTChatManager.LTMessageExtPushInterceptor() {
            @Override
            public Map<String, String> generatePushParams(LTMessage msg) {
                Map<String, String> map = new HashMap<>();
                // For USER chats the current account's id is sent, and for any other chat type the
                // message's peer uid; onOpened reads XYTalkingId and XYChatType back to pick the
                // chat to open.
                map.put("XYTalkingId", msg.getChatType() == LTChatType.USER ? AppContextHolder.I.getAccount().getId() : msg.getPeerUid());
                map.put("XYChatType", msg.getChatType().toString());
                return map;
            }

            @Override
            public boolean pushTitleUseContactName() {
                // Returning false keeps the push title from being taken from the contact name.
                return false;
            }
        });

        imLoginManager = new IMLoginManager();
        pushManager = new PushManager();

        AppContextHolder.I.initialize(application, res, uuid,
                (MyProfile myProfile)->{
                imLoginManager.init();
                imLoginManager.login(null);
                if (out != null) {
                    out.onLogin(myProfile);
                }
        });

        // Clears every notification this app is currently showing.
        NotificationManagerCompat.from(application).cancelAll();

        // Uploads crash reports left from earlier runs.
        CrashReporter.I.sendPreviousReportsToServer(application);

    }

    public boolean isEnableNotice() {
        return noticeMode == NoticeMode.RING;
    }


    /**
     * Only acts while the mode is NONE, so a SILENT or RING set elsewhere is left alone. Example:
     * called at time 0, messages handled before 2000 ms see isEnableNotice false, and after that
     * it is true. Repeated calls inside that window each post another runnable that sets the same
     * value.
     */
    public void resumeNoticeModeToRingSkipFirstBatch() {
        if (noticeMode == NoticeMode.NONE) {
            handler.postDelayed(() -> {
                noticeMode = NoticeMode.RING;
            }, 2000);
        }
    }

    /**
     * Builds the LTIMConfigure from the ImUrlManager entry (address and app id). It enables SSL
     * and both system and external push, loads two raw certificates and sets the app folder, then
     * turns off the IM library's global log flag before LTIMClient.init.
     */
    public void setIMConfig(Application application) {
        ImUrlManager.ImUrl url = ImUrlManager.get(application);

        LTIMConfigure configure = new LTIMConfigure.Builder(application, url.get())
                .setCharsetName("utf-8")
                .setAppId(url.appId)
                .setBizType("xy")
                .enableIMSSL(true)
                .enableSystemPush(true, new PushTargetManager.OnPushReceiverListener() {
                    @Override
                    public void onRegister(String msg) {

                    }

                    @Override
                    public void onMessage(ReceiverInfo receiverInfo) {
                        Log.i("--------------->PUSH onMessage " + receiverInfo);
                    }

                    @Override
                    public void onNotification(ReceiverInfo receiverInfo) {
                        Log.i("--------------->PUSH onNotification " + receiverInfo);
                    }

                    @Override
                    public void onOpened(ReceiverInfo receiverInfo) {
                        Log.i("SYSTEM PUSH: " + receiverInfo.toString());
                        try {
                            // The decoded extra becomes the value of a data key so that one parse
                            // handles both shapes. A JSON object payload gives a non-null data
                            // object; anything else, such as a quoted string, falls to the clickIn
                            // branch. Bytes are turned to text with the platform default charset,
                            // and text that is not valid JSON makes the JSONObject constructor
                            // throw into the catch below.
                            String json = String.format("{\"%s\":%s}", "data", new String(android.util.Base64.decode(receiverInfo.getExtra(), android.util.Base64.DEFAULT)));
                            Log.i("SYSTEM PUSH EXTRA: " + json);
                            JSONObject object = new JSONObject(json);
                            JSONObject data = object.optJSONObject("data");
                            if (data != null) {
                                String chatType = data.optString("XYChatType");
                                String talkingId = data.optString("XYTalkingId");
                                // Both keys must be present and non-empty to open ChatActivity;
                                // otherwise the main intent from intentManager is started instead.
                                if (!TextUtils.isEmpty(talkingId) && !TextUtils.isEmpty(chatType)) {
                                    Intent intent = new Intent(application, ChatActivity.class);
                                    intent.putExtra("extra_id", talkingId);
                                    intent.putExtra("extra_type", LTChatType.fromString(chatType));
                                    intent.putExtra("extra_start_from_push", true);
                                    // NEW_TASK is needed because the activity is started from the
                                    // application context, not from an activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    application.startActivity(intent);
                                } else {
                                    Intent intent = MainManager.I.getIntentManager().getMainIntent();
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    application.startActivity(intent);
                                }
                            } else {
                                // Here data is not a JSON object, so its string form goes to
                                // PushMessageManager.
                                PushMessageManager.I.clickIn(object.optString("data"));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .setWebCertificates(
                        application.getResources().openRawResource(R.raw.gd_lt),
                        application.getResources().openRawResource(R.raw.ca)
                )
                .setMsgSummaryGenerator(new IMsgSummaryGenerator())
                .setAppFolder(FileUtils.getIMFolder(application).getAbsolutePath())//app Folder
                .enableExternalPush(true)
                .enableDebugDB(false)
                .build();
        LTLogUtil.setGLOBAL(false);
        LTIMClient.init(application, configure);
    }

    public void setNoticeMode(NoticeMode noticeMode) {
        this.noticeMode = noticeMode;
    }

    /**
     * A null bundle yields an empty array, and keys whose getSerializable result is null are
     * skipped. Example: a bundle holding id mapped to the String 7 and flag mapped to null gives
     * one EduExtra, for id.
     */
    public static EduExtra[] bundle2eduExtra(Bundle bundle) {
        List<EduExtra> extra = new ArrayList<>();
        if (bundle != null) {
            Set<String> bs = bundle.keySet();
            for (String k : bs) {
                Serializable s = bundle.getSerializable(k);
                if (s != null)
                    extra.add(new EduExtra(k, s));
            }
        }
        // The array is sized exactly, so toArray fills it rather than allocating another.
        EduExtra[] out = new EduExtra[extra.size()];
        extra.toArray(out);
        return out;
    }
}
