/*
 * Static entry point that initializes the messaging engine and hands out its managers and listener
 * registrations, mostly by delegating to each manager's own singleton. The first init() call
 * stores the Application and configuration in BoxStoreHolder, builds the HTTP client and the
 * optional push support, and clears the current user. mInit records that this has happened, and
 * checkInit() enforces it. A later init() call only acts when the web URL changes: it logs the
 * user out and rebuilds the HTTP client with the new configuration. The push registration id
 * received during init is kept in pushToken.
 */
package com.syrorix.im.logic;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import unnamed.BoxStoreHolder;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.syrorix.im.callbacks.LTForegroundCallbacks;
import com.syrorix.im.listener.LTIMClientListener;
import com.syrorix.im.push.PushTargetManager;
import unnamed.ReceiverInfo;
import com.syrorix.im.util.LTLogUtil;


/**
 * @Description: 即时通讯引擎的API代理门面，用以初始化即时通讯引擎并提供相应的全局管理入口。
 */
public class LTIMClient {
    public static final String TAG = "LTIMClient";
    /**
     * Set to true at the end of every init() call and never reset here, so checkInit() passes for
     * the rest of the process after the first init.
     */
    public static boolean mInit = false;

    /**
     * 获取会话管理器
     * @return 会话管理器
     */
    public static LTConversationManager getConversionManager(){
        return LTConversationManager.getManager();
    }

    /**
     * 获取聊天管理器
     * @return 聊天管理器
     */
    public static LTChatManager getChatManager(){
        return LTChatManager.getManager();
    }

    /**
     * 获取用户管理器
     * @return 用户管理器
     */
    public static LTUserManager getUserManager(){
        return LTUserManager.get();
    }

    /**
     * 增加组件层面的统一自动登录监听器
     * @param listener 监听器
     */
    public static void addLTAutoLoginListener(LTUserManager.LTAutoLoginListener listener){
        LTUserManager.get().addLTAutoLoginListener(listener);
    }

    /**
     * 移除组件层面的统一自动登录监听器
     * @param listener 监听器
     */
    public static void removeLTAutoLoginListener(LTUserManager.LTAutoLoginListener listener){
        LTUserManager.get().removeLTAutoLoginListener(listener);
    }

    /**
     * 设置用户配置变更监听器
     */
    public static void setLTUserConfigListener(LTUserConfigManager.LTUserConfigListener listener){
        LTUserConfigManager.getManager().setUserConfigListener(listener);
    }
    /**
     * 设置讨论组变更监听器
     */
    public static void setLTDiscussPushListener(LTDiscussManager.LTDiscussPushListener listener){
        LTDiscussManager.getManager().setDiscussPushListener(listener);
    }

    /**
     * Throws RuntimeException until init() has run at least once.
     */
    public static void checkInit(){
        if(!mInit){
            throw new RuntimeException("Please init LTIMClient");
        }
    }

    /**
     * 判断是否登录即时通讯用户体系
     * @return true：已登录，false：未登录
     */
    public static boolean isUserLogin(){
        return LTUserManager.get().isUserLogin();
    }

    /**
     * 添加IM客户端总状态变更监听器
     * @param listener 监听器
     */
    public static void addLTIMClientListener(LTIMClientListener listener){
        LTSocketManager.getManager().addIMClientListener(listener);
    }

    /**
     * 移除IM客户端总状态变更监听器
     * @param listener 监听器
     */

    public static void removeLTIMClientListener(LTIMClientListener listener){
        LTSocketManager.getManager().removeIMClientListener(listener);
    }

    /**
     * 添加消息拦截器
     */
    public static void addLTMessageReceiveInterceptor(LTChatManager.LTMessageReceiveInterceptor listener){
        LTChatManager.getManager().addMessageReceiveInterceptor(listener);
    }

    /**
     * 移除消息拦截器
     */
    public static void removeLTMessageReceiveInterceptor(LTChatManager.LTMessageReceiveInterceptor listener){
        LTChatManager.getManager().removeMessageReceiveInterceptor(listener);
    }

    /**
     * 初始化IM引擎
     * 再次调用时，若webUrl发生变化则注销当前用户并按新配置重新初始化网络请求
     */
    public static void init(@NonNull Application application,@NonNull LTIMConfigure configure){
        if (!mInit){
            // Installs a global RxJava error handler that only logs the message. Errors that reach
            // no subscriber are logged here instead of going to RxJava's default handling, which
            // rethrows them.
            RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LTLogUtil.i(TAG, "on rxjava plug error handle: "+throwable.getMessage());
                }
            });
            // Context and settings must be stored first, because LTHttpManager.init() below reads
            // the web URL, debug flag and certificates back through BoxStoreHolder.
            BoxStoreHolder.setContext(application);
            BoxStoreHolder.setSettings(configure);
            LTForegroundCallbacks.init(application);
            LTHttpManager.get().init();
            if(configure.isEnableExternalPush()){
                LTPushManager.getManager().init();
            }
            if(configure.isEnableSystemPush()){
                // Notification channels exist only from Android 8.0 (API 26), so the channel is
                // created only there; older versions go straight to the push listener setup.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationManager mNotificationManager = (NotificationManager) application.getSystemService(application.NOTIFICATION_SERVICE);
                    if(mNotificationManager!=null){
                        NotificationChannel androidChannel = new NotificationChannel("com.syrorix.im.sdk.push",
                                "即时通讯消息", NotificationManager.IMPORTANCE_DEFAULT);
                        // Sets whether notifications posted to this channel should display notification lights
                        androidChannel.enableLights(true);
                        // Sets whether notification posted to this channel should vibrate.
                        androidChannel.enableVibration(true);
                        // Sets the notification light color for notifications posted to this
                        // channel, if the device supports this feature.
                        androidChannel.setLightColor(Color.GREEN);
                        // Sets whether notifications posted to this channel can appear as launcher badges
                        androidChannel.setShowBadge(true);
                        mNotificationManager.createNotificationChannel(androidChannel);
                    }
                }
                // The listener is added before PushTargetManager.init() is called. Its onRegister
                // keeps the registration id in pushToken, and the other callbacks only log.
                PushTargetManager.getInstance().addPushReceiverListener(new PushTargetManager.OnPushReceiverListener() {
                    @Override
                    public void onMessage(ReceiverInfo receiverInfo) {
                        LTLogUtil.i(TAG,"onMessage");
                    }

                    @Override
                    public void onNotification(ReceiverInfo receiverInfo) {
                        LTLogUtil.i(TAG,"onNotification");
                    }

                    @Override
                    public void onOpened(ReceiverInfo receiverInfo) {
                        LTLogUtil.i(TAG,"onOpened:"+receiverInfo.toString());
                    }

                    @Override
                    public void onRegister(String registerId) {
                        LTLogUtil.i(TAG,"onRegister: "+registerId);
                        pushToken = registerId;
                    }
                });
                PushTargetManager.getInstance().init(application);
            }
            // Every first initialization ends with the stored user cleared.
            LTUserManager.get().clearUser();
        }
        else{
            LTIMConfigure exConfigure = BoxStoreHolder.getSettings();
            // TextUtils.equals treats two nulls as equal, so only a real change of web URL
            // triggers a reset. With the same URL, the new configure object is not stored and its
            // other settings are ignored.
            if(exConfigure!=null&&!TextUtils.equals(exConfigure.getWebUrl(),configure.getWebUrl())){
                // The user is logged out before the settings are swapped and the HTTP client is
                // rebuilt against the new base URL.
                LTUserManager.get().logout(false);
                BoxStoreHolder.setSettings(configure);
                LTHttpManager.get().init();
            }
        }
        mInit = true;
    }
    /**
     * Null until the push service reports a registration id through the listener installed in
     * init().
     */
    public static String pushToken;
    public static boolean isIMConnected(){
        return LTSocketManager.getManager().isSocketConnected();
    }
    /**
     * Initializes the push manager before setting the listener, whether or not external push was
     * enabled in the configuration.
     */
    public static void setLTPushListener(LTPushManager.LTPushListener listener){
        LTPushManager.getManager().init();
        LTPushManager.getManager().setPushListener(listener);
    }


}
