/*
 * A singleton enum that wires up the chat client when the application starts. init must run before
 * anything else, and the getters return null until it has. init creates the message notifier,
 * notification helper and activity counter, sets up the map SDK and the notification channel, and
 * starts the IM session through initClient. After that it registers listeners and a push-parameter
 * interceptor on ImSession. Finally it creates the login controller and gives AppManager a
 * callback that restarts auto-login on every login. initClient also installs a push receiver that
 * turns a tapped system push into an activity launch.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.baidu.mapapi.SDKInitializer;
import com.syrorix.edu.im.ImUrlManager;
import com.syrorix.edu.im.R;
import com.syrorix.edu.im.manager.push.PushManager;
import com.syrorix.edu.im.manager.push.PushMessageManager;
import com.syrorix.edu.im.ui.chat.ChatActivity;
import com.syrorix.im.chat.LTChatType;
import com.syrorix.im.entity.LTMessage;
import com.syrorix.im.logic.LTChatManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

public enum ChatSdkManager {
    INSTANCE;
    public ImLoginController chatHelper;
    public NotificationHelper notificationHelper;
    public MessageNotifier imClient;
    /**
     * init never sets this; only setInitialized changes it.
     */
    public boolean initialized;
    /**
     * Created and registered in init; null before then.
     */
    public ActivityCountingCallbacks lifecycleCallbacks;

    public ImLoginController getChatHelper() {
        return chatHelper;
    }

    public NotificationHelper getNotificationHelper() {
        return notificationHelper;
    }

    public MessageNotifier getImClient() {
        return imClient;
    }

    public void init(Application application, String channel, LoginCallback<MyProfile> loginCallback, ChatSdkListener
            listener) {
        TimeFormatter.init(application);
        AppContextHolder.getInstance().init(application);
        // The notifier receives this manager, and later serves as both the message listener and
        // the save interceptor on ImSession.
        imClient = new MessageNotifier(application, this);
        notificationHelper = new NotificationHelper(application);
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks = new ActivityCountingCallbacks());
        SDKInitializer.initialize(application);
        SyncManager.createChannel(application, application.getString(R.string.im_message_reminding));
        // initClient ends with ImSession.init, so it runs before the ImSession.getInstance() calls
        // that follow.
        initClient(application);
        ImSession.getInstance().addMessageListener(imClient);
        ImSession.getInstance().setSaveMessageInterceptor(imClient);
        ImSession.getInstance().setExtPushInterceptor(new LTChatManager.LTMessageExtPushInterceptor() {
            @Override
            public boolean pushTitleUseContactName() {
                return false;
            }

            @Override
            public Map<String, String> generatePushParams(LTMessage message) {
                Map<String, String> map = new HashMap<>();
                // In USER chats the pushed id is the sender's own user id, which the receiving
                // side opens as the chat partner. In other chat types it is the peer uid.
                map.put("XYTalkingId", message.getChatType() == LTChatType.USER ? AppManager.INSTANCE.getProfileOrDefault().getUserId
                        () : message.getPeerUid());
                map.put("XYChatType", message.getChatType().toString());
                return map;
            }
        });
        chatHelper = new ImLoginController();
        new PushManager();
        // On each login the chat login state is reset and auto-login restarts before the caller's
        // callback, which may be null.
        AppManager.INSTANCE.init(application, channel, myProfile -> {
            chatHelper.reset();
            // Auto-login is started with no completion callback.
            chatHelper.autoLogin(null);
            if (loginCallback != null) {
                loginCallback.onLogin(myProfile);
            }
        });
        // Clears every notification the app is currently showing.
        NotificationManagerCompat.from(application).cancelAll();
        ServiceStarter.I.start(application);
    }

    public boolean isNotInitialized() {
        return !initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public void initClient(Application application) {
        ImUrlManager.ImUrl pushConfig = ImUrlManager.get(application);
        // The server address and cluster id come from the ImUrl config that ImUrlManager returns
        // for this application.
        ClientConfig.Builder builder = new ClientConfig.Builder(application, pushConfig.get());
        builder.setCharset("utf-8");
        builder.setClusterId(pushConfig.appId);
        builder.setVirtualHost("xy");
        builder.setTlsEnabled(true);
        builder.enablePushReceiver(true, new PushManager2.PushReceiverListener() {
            @Override
            public void onSystemPush(ReceiverInfo receiverInfo) {
                Timber.d("SYSTEM PUSH: " + receiverInfo.toString());
                try {
                    String extra = receiverInfo.getExtra();
                    // The Base64 extra is decoded and wrapped as {"data":<decoded>}. For example,
                    // decoded {"XYChatType":"USER","XYTalkingId":"42"} becomes an object under
                    // data, while a decoded JSON string becomes a string under data. Text that is
                    // not valid JSON makes the JSONObject constructor throw, and the catch below
                    // handles it.
                    extra = String.format("{\"%s\":%s}", "data", new String(Base64.decode(extra, Base64
                            .DEFAULT)));
                    Timber.d("SYSTEM PUSH EXTRA: " + extra);
                    JSONObject jsonBody = new JSONObject(extra);
                    JSONObject data = jsonBody.optJSONObject("data");
                    if (data != null) {
                        String chatType = data.optString("XYChatType");
                        String talkingId = data.optString("XYTalkingId");
                        // ChatActivity opens only when both fields are non-empty; otherwise the
                        // notification helper's launch intent is started.
                        if (!TextUtils.isEmpty(talkingId) && !TextUtils.isEmpty(chatType)) {
                            Intent intent = new Intent(application, ChatActivity.class);
                            intent.putExtra("extra_id", talkingId);
                            intent.putExtra("extra_type", LTChatType.fromName(chatType));
                            intent.putExtra("extra_start_from_push", true);
                            // NEW_TASK is needed because the activity is started from the
                            // Application context rather than from an Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            application.startActivity(intent);
                        } else {
                            Intent intent = ChatSdkManager.INSTANCE.getNotificationHelper().createLaunchIntent();
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            application.startActivity(intent);
                        }
                    } else {
                        // Reached when data is not a JSON object, for example a plain string,
                        // which is passed on as text.
                        PushMessageManager.I.clickIn(jsonBody.optString("data"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRegistered(String token) {
            }

            @Override
            public void onMessage(ReceiverInfo receiverInfo) {
                Timber.d("--------------->PUSH onMessage " + receiverInfo);
            }

            @Override
            public void onNotification(ReceiverInfo receiverInfo) {
                Timber.d("--------------->PUSH onNotification " + receiverInfo);
            }
        });
        builder.setCertificates(
                application.getResources().openRawResource(R.raw.gd_lt),
                application.getResources().openRawResource(R.raw.ca));
        builder.setConnectionStrategy(new DefaultConnectionStrategy());
        builder.setCacheDir(FileUtils2.getCacheDir(application).getAbsolutePath());
        builder.setProxyEnabled(true);
        builder.setKeepAliveEnabled(false);
        ClientConfig config = builder.build();
        Logger3.setEnabled(false);
        // The session starts last, with the fully built config.
        ImSession.init(application, config);
    }
}
