/*
 * Drives IM login and publishes its progress as a LiveData of ResourceStatus. Both login entry
 * points store the activity and skip a new attempt while an earlier one is still loading.
 * Otherwise they call LTUserManager with this object as listener. Callbacks from the IM client
 * turn each login, auto-login and disconnect outcome into a status. Every change goes through
 * setResourceStatus. Whenever the new status is loading, it stamps the time and arms a timeout
 * message on the handler; when that message fires, the handler logs out and reports a timeout.
 * Some disconnects instead schedule a delayed automatic re-login through the same handler.
 */
package com.syrorix.edu.im.manager;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.commontools.ResourceStatus;
import com.syrorix.commontools.util.AlertUtils;
import com.syrorix.edu.base.util.Log;
import com.syrorix.edu.im.MainManager;
import com.syrorix.edu.im.R;
import com.syrorix.im.listener.LTIMClientListener;
import com.syrorix.im.logic.LTIMClient;
import com.syrorix.im.logic.LTUserConfigManager;
import com.syrorix.im.logic.LTUserManager;
import com.syrorix.im.net.LTSocketClient;

import java.lang.ref.WeakReference;

import unnamed.AppAuthorityProvider;
import unnamed.AppContextHolder;
import unnamed.AppManager;
import unnamed.DiscussRepository;
import unnamed.UserListRepository;

/**
 * IM登录状态控制器
 */

public class IMLoginManager implements LTIMClientListener, LTUserManager.LTLoginListener, LTUserManager.LTAutoLoginListener, LTUserConfigManager.LTUserConfigListener {
    /**
     * 31000 ms, the delay of the timeout message armed for each loading status. login() treats a
     * loading status older than twice this, 62000 ms, as stale.
     */
    public static final long TIME_OUT_LIMIT = 5000 * 6 + 1000;
    /**
     * init() may replace this instance, so observers that attached to the earlier one receive no
     * later values.
     */
    public MutableLiveData<ResourceStatus> liveResourceStatus = new MutableLiveData<>();
    /**
     * Elapsed-realtime stamp written by setResourceStatus each time a loading status is set.
     * login() and handleUnexpectedDisconnect() read it to judge how old the last attempt is.
     */
    public long lastLoginExecuteTimeMillis;
    /**
     * Held weakly so this manager does not keep an activity alive. Its only use here is to host
     * the multi-device login dialog.
     */
    public WeakReference<FragmentActivity> activityRef;
    //历史登录信息固化
    public String lastUserId;
    /**
     * Saved, together with lastUserId, on each attempt that reaches the server, so the
     * multi-device dialog can retry with the same credentials.
     */
    public String lastUserPassword;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructed this manager. Message 0 is the login timeout and message 1 a delayed re-login.
     */
    public Handler handler;

    /**
     * Each constructed instance registers itself again with LTIMClient, so every instance receives
     * every client, auto-login and config callback.
     */
    public IMLoginManager() {
        handler = new IMLoginHandler();
        LTIMClient.addLTAutoLoginListener(this);
        LTIMClient.addLTIMClientListener(this);
        LTIMClient.setLTUserConfigListener(this);
    }

    public LiveData<ResourceStatus> getLiveResourceStatus() {
        return liveResourceStatus;
    }

    /**
     * A fresh LiveData is made only when the current one has observers. In both cases the value
     * becomes prepare, and the pending timeout message is cancelled.
     */
    public void init() {
        if (liveResourceStatus.hasObservers()) {
            liveResourceStatus = new MutableLiveData<>();
        }
        setResourceStatus(ResourceStatus.prepare());
    }

    public void login(FragmentActivity activity) {
        setActivity(activity);
        //自动登录
        MyProfile myProfile = AppContextHolder.I.getMyProfile();
        // No JWT token means no signed-in profile, so no auto login is tried. The activity is
        // still stored first.
        if (myProfile.getJwtToken() == null) {
            return;
        }
        // Auto login uses the profile's user id and its PM password.
        login(true, myProfile.getUserProfile().getId(), myProfile.getPmPassword());
    }

    /**
     * 使用指定账号登录
     */
    public void login(FragmentActivity activity, String userId, String password) {
        setActivity(activity);
        login(false, userId, password);
    }

    private void login(boolean autoLogin, String userId, String password) {
        // Goes on when there is no status yet, when the status is not loading, or when loading
        // began more than 62000 ms ago. Example: loading set at t=0; a call at t=40000 returns
        // here, while a call at t=70000 goes on.
        boolean showStatus = liveResourceStatus.getValue() == null || !liveResourceStatus.getValue().isLoading() || SystemClock.elapsedRealtime() - lastLoginExecuteTimeMillis > TIME_OUT_LIMIT * 2;
        if (!showStatus) {
            return;
        }
        // Already logged in and connected: success is reported without sending a request.
        if (LTIMClient.isUserLogin() && LTIMClient.isIMConnected()) {
            setResourceStatus(ResourceStatus.success());
        } else {
            // Loading is set before the request, so the time stamp and the timeout message are in
            // place before any callback arrives.
            setResourceStatus(ResourceStatus.loading());
            lastUserId = userId;
            lastUserPassword = password;
            Log.i("edt-log", "----------> login" + " -- connected: " + LTIMClient.isIMConnected() + ", isLogin: " + LTIMClient.isUserLogin());
            LTUserManager.get().login(userId, password, autoLogin, this);
        }
    }

    @Override
    public void onLoginStart() {
        Log.i("edt-log", "----------> onLoginStart");
    }

    @Override
    public void onLoginReqSendFailed() {
        Log.i("edt-log", "----------> onLoginReqSendFailed");
        // A non-loading status also removes the pending timeout message inside setResourceStatus.
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_request_fail)));
    }

    @Override
    public void onLoginReqSendSuccess() {
        Log.i("edt-log", "----------> onLoginReqSendSuccess");
    }

    @Override
    public void onLoginSuccess() {
        Log.i("edt-log", "----------> onLoginSuccess");
        // Success cancels the timeout. Discussions and user lists are then refreshed, which does
        // not happen on auto-login success.
        setResourceStatus(ResourceStatus.success());
        // 同步新会话
        AppContextHolder.I.getService(DiscussRepository.class).refresh(null, null);
        AppContextHolder.I.getService(UserListRepository.class).refresh(null, null);
        //登录成功恢复响铃通知，跳过首批消息
        MainManager.I.resumeNoticeModeToRingSkipFirstBatch();
    }

    @Override
    public void onLoginCanceled() {
        Log.i("edt-log", "----------> onLoginCanceled");
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_request_canceled)));
    }

    @Override
    public void onLoginFailed(String code, String error) {
        Log.i("edt-log", "----------> onLoginFailed[" + code + "]：" + error);
        // Null when no activity was stored or it has been collected. In that case even codes 20009
        // and 20010 fall through to the generic error.
        FragmentActivity activity = getActivity();
        //账号已在其他设备登录时，询问是否强制登录
        if (("20009".equals(code) || "20010".equals(code)) && activity != null) {
            // Prepare rather than error while the dialog waits, which also cancels the timeout
            // message.
            setResourceStatus(ResourceStatus.prepare());
            AlertUtils.alert(activity, activity.getString(R.string.im_msg_confirm_multi_login), (dialog, which) -> {
                Log.i("edt-log", "----------> onLoginViolent");
                // The confirm button retries as an auto login with the credentials saved by the
                // last attempt.
                login(true, lastUserId, lastUserPassword);
            }, (dialog, which) -> {
                MyProfile myProfile = AppContextHolder.I.getMyProfile();
                // The cancel button broadcasts a forced logout if a token is still stored.
                // Otherwise it clears user data and reports cancel.
                if (myProfile.getJwtToken() != null) {
                    LocalBroadcastManager.getInstance(AppContextHolder.I.getApplication()).sendBroadcast(new Intent(AppAuthorityProvider.getForceLogoutAction()));
                } else {
                    AppManager.INSTANCE.clearUserData();
                    setResourceStatus(ResourceStatus.cancel());
                }
            });
        } else {
            // The code is appended in brackets, for example "...[20001]". The error text is left
            // out here, unlike in onAutoLoginFailed.
            setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_fail) + "[" + code + "]"));
        }
    }

    @Override
    public void onLoginTimeout() {
        Log.i("edt-log", "----------> onLoginTimeout");
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_request_timeout)));
    }

    @Override
    public void onLoginConnectFailed() {
        Log.i("edt-log", "----------> onLoginConnectFailed");
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_server_lost)));
    }

    @Override
    public void onAutoLoginStart() {
        Log.i("edt-log", "----------> onAutoLoginStart");
    }

    @Override
    public void onAutoLoginReqSendFailed() {
        Log.i("edt-log", "----------> onAutoLoginReqSendFailed");
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_request_fail)));
    }

    @Override
    public void onAutoLoginReqSendSuccess() {
        Log.i("edt-log", "----------> onAutoLoginReqSendSuccess");
    }

    @Override
    public void onAutoLoginSuccess() {
        Log.i("edt-log", "----------> onAutoLoginSuccess");
        // Only the status is updated; no refresh or notice resume follows, unlike onLoginSuccess.
        setResourceStatus(ResourceStatus.success());
    }

    @Override
    public void onAutoLoginCanceled() {
        Log.i("edt-log", "----------> onAutoLoginCanceled");
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_request_canceled)));
    }

    @Override
    public void onAutoLoginFailed(String code, String error) {
        Log.i("edt-log", "----------> onAutoLoginFailed[" + code + "]：" + error);
        // Both the code and the server's error text are appended to the message.
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_fail) + "[" + code + "]：" + error));
    }

    @Override
    public void onAutoLoginTimeout() {
        Log.i("edt-log", "----------> onAutoLoginTimeout");
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_login_request_timeout)));
    }

    @Override
    public void onAutoLoginConnectFailed() {
        Log.i("edt-log", "----------> onAutoLoginConnectFailed");
        setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_server_lost)));
    }

    @Override
    public void onClientConnected() {
        Log.i("edt-log", "----------> onClientConnected");
    }

    @Override
    public void onClientDisconnected(LTSocketClient.LTDisconnectType disconnectType) {
        Log.i("edt-log", "----------> onClientDisconnected " + disconnectType);
        Application application = AppContextHolder.I.getApplication();
        // Any disconnect type not listed leaves the status unchanged.
        switch (disconnectType) {
            // A failed or timed-out connect is reported as an error directly, with no retry.
            case CONNECTION_CONNECTED_FAILED:
                setResourceStatus(ResourceStatus.error(application.getString(R.string.im_connect_server_fail)));
                break;
            case CONNECTION_CONNECTED_TIMEOUT:
                setResourceStatus(ResourceStatus.error(application.getString(R.string.im_connect_server_timeout)));
                break;
            // Abort, read error and other losses go through handleUnexpectedDisconnect, which may
            // retry instead of showing the error.
            case CONNECTION_ABORT:
                handleUnexpectedDisconnect(application.getString(R.string.im_communication_interrupted));
                break;
            case CONNECTION_READ_ERROR:
                handleUnexpectedDisconnect(application.getString(R.string.im_communication_read_error));
                break;
            case CONNECTION_KICK: {
                String value = application.getString(R.string.im_communication_kicked);
                setResourceStatus(ResourceStatus.error(value));
                // A kick reports the error and broadcasts a forced logout, with the same message
                // in "extra_data".
                Intent intent = new Intent(AppAuthorityProvider.getForceLogoutAction());
                intent.putExtra("extra_data", value);
                LocalBroadcastManager.getInstance(AppContextHolder.I.getApplication()).sendBroadcast(intent);
                break;
            }
            case CONNECTION_SELF_QUIT:
                // A quit the client asked for returns to prepare, so no error is shown.
                setResourceStatus(ResourceStatus.prepare());
                break;
            case CONNECTION_OTHER:
                handleUnexpectedDisconnect(application.getString(R.string.im_communication_lost));
                break;
        }
    }

    /**
     * Nothing happens while loading, since the timeout message covers that case, or while no
     * status exists. If the last loading began more than 31000 ms ago, a re-login runs 5000 ms
     * later; otherwise the error is shown. Example: login at t=0 and a drop at t=100000 means a
     * retry at t=105000, while a drop at t=20000 shows the error.
     */
    private void handleUnexpectedDisconnect(String value) {
        //视超时状态修改
        if (liveResourceStatus.getValue() != null && !liveResourceStatus.getValue().isLoading()) {
            if (SystemClock.elapsedRealtime() - lastLoginExecuteTimeMillis > TIME_OUT_LIMIT) {
                handler.sendEmptyMessageDelayed(1, 5000);
            } else {
                setResourceStatus(ResourceStatus.error(value));
            }
        }
    }

    @Nullable
    private FragmentActivity getActivity() {
        return null != activityRef ? activityRef.get() : null;
    }

    public void setActivity(FragmentActivity activity) {
        if (activity == null) return;
        // A different activity has its old reference cleared first. Both branches end with a new
        // weak reference to the given activity.
        if (activityRef != null && activityRef.get() != activity) {
            activityRef.clear();
            activityRef = new WeakReference<>(activity);
        } else {
            activityRef = new WeakReference<>(activity);
        }
    }

    /**
     * An inner, non-static class, so its messages can call setResourceStatus and login on the
     * owning manager.
     */
    public class IMLoginHandler extends Handler {
        private IMLoginHandler() {
            super();
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //超时处理
                    try {
                        // The logout is wrapped so that an exception from it still lets the
                        // timeout error be reported.
                        LTUserManager.get().logout(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setResourceStatus(ResourceStatus.error(AppContextHolder.I.getApplication().getString(R.string.im_connect_server_timeout)));
                    break;
                case 1:
                    // Prepare is set first so the status is not loading and the guard in login()
                    // lets the retry through.
                    setResourceStatus(ResourceStatus.prepare());
                    // setActivity ignores the null, so the earlier activity stays stored. The
                    // retry still stops if no JWT token is stored.
                    login(null);
                    break;
                default:
            }
        }
    }

    public void setResourceStatus(ResourceStatus resourceStatus) {
        // LiveData allows setValue only on the main thread. Other threads use postValue, which
        // delivers later on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            liveResourceStatus.setValue(resourceStatus);
        } else {
            liveResourceStatus.postValue(resourceStatus);
        }
        // Any non-null status cancels the pending timeout. A loading status re-stamps the time and
        // re-arms a 31000 ms timeout, while null only clears the value.
        if (resourceStatus != null) {
            handler.removeMessages(0);
            if (resourceStatus.isLoading()) {
                lastLoginExecuteTimeMillis = SystemClock.elapsedRealtime();
                handler.sendEmptyMessageDelayed(0, TIME_OUT_LIMIT);
            }
        }
    }

    @Override
    public void onUserConfigChanged(LTUserConfigManager.ConfigType configType) {
        Log.i("IMLoginManager -> onUserConfigChanged -> " + configType.toString());
        // Only SILENCE is acted on, by broadcasting the user-config-changed action; other config
        // types are ignored.
        switch (configType) {
            case SILENCE:
                Application application = AppContextHolder.I.getApplication();
                if (application != null) {
                    LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent(AppAuthorityProvider.getUserConfigChangedAction()));
                }
                break;
        }
    }
}
