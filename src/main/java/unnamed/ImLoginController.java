/*
 * Drives login to the IM server and publishes its progress as NetworkStatus values through
 * LiveData. login and autoLogin bind an optional activity and then call doLogin, which skips the
 * request while a recent attempt is still in progress and otherwise calls LTUserManager with this
 * object as the listener. Each login result, auto-login result and disconnect reason is turned
 * into a status by postState, which also clears the 31-second timeout message on timeoutHandler
 * and re-arms it for in-progress statuses. postFailure can schedule a delayed automatic retry
 * after a lost connection. lastLoginTime is shared by doLogin, postState and postFailure and
 * records when the last in-progress status was posted.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.syrorix.edu.repository2.entity.MyProfile;

import com.syrorix.edu.im.R;
import com.syrorix.im.listener.LTIMClientListener;
import com.syrorix.im.logic.LTUserConfigManager;
import com.syrorix.im.logic.LTUserManager;
import com.syrorix.im.net.LTSocketClient;

import java.lang.ref.WeakReference;

public class ImLoginController implements LTIMClientListener, LTUserManager.LTLoginListener, LTUserManager.LTAutoLoginListener, LTUserConfigManager.LTUserConfigListener {

    /**
     * Held weakly so this long-lived listener does not keep the activity alive; onLoginFailed uses
     * it to show the multi-device confirmation dialog.
     */
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Holds the latest status; doLogin and postFailure read its current value to decide whether an
     * attempt is running, and reset may replace the instance.
     */
    public MutableLiveData<NetworkStatus> loginState = new MutableLiveData<>();
    /**
     * elapsedRealtime of the last in-progress status posted by postState; doLogin compares it
     * against 62 s and postFailure against 31 s.
     */
    public long lastLoginTime;
    /**
     * Credentials of the last attempt that reached LTUserManager, reused when the user confirms a
     * forced login after a multi-device conflict.
     */
    public String loginAccount;
    public String loginPassword;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so the
     * controller must be created on a thread that has one.
     */
    public Handler timeoutHandler = new LoginHandler(); // 业务层登录request超时

    /**
     * Sent by postState 31 s after each in-progress status; when it fires, the pending login is
     * cancelled and a timeout error is posted.
     */
    private static final int MSG_LOGIN_OUT = 0;
    /**
     * Sent by postFailure 5 s after a connection loss so that the login is retried with the stored
     * profile credentials.
     */
    private static final int MSG_AUTO_LOGIN = 1;

    public class LoginHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOGIN_OUT:
                    try {
                        // Wrapped so that an exception from the cancel call does not stop the
                        // timeout error from being posted below.
                        LTUserManager.get().cancelLogin(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_connect_server_timeout)));
                    break;
                case MSG_AUTO_LOGIN:
                    // autoLogin(null) keeps whatever activity is already bound, because
                    // bindActivity returns early on null.
                    postState(NetworkStatus.idle());
                    autoLogin(null);
                    break;
            }
        }
    }

    /**
     * Registers with ImSession for connection, login and conversation callbacks, which the
     * overridden methods below handle.
     */
    public ImLoginController() {
        ImSession.addConnectionListener(this);
        ImSession.addLoginListener(this);
        ImSession.addConversationListener(this);
    }

    /**
     * 手动登录
     */
    public void login(FragmentActivity activity, String username, String originPassword) {
        // Binding first lets onLoginFailed show its confirmation dialog if the server reports a
        // multi-device conflict.
        bindActivity(activity);
        doLogin(false, username, originPassword);
    }

    /**
     * @param forceLogin 是否强制登录：{@link #autoLogin(FragmentActivity)} 为 true，
     * {@link #login(FragmentActivity, String, String)} 手动登录为 false
     */
    public final void doLogin(boolean forceLogin, String account, String originPassword) {
        // Proceeds when there is no status, when the status is not in progress, or when the
        // in-progress status is more than 62 s old. For example, a call made 10 s after
        // "connecting" was posted does nothing.
        if (loginState.getValue() == null || !loginState.getValue().isInProgress()
                || SystemClock.elapsedRealtime() - lastLoginTime > 62000L) { // 无进行中的登录，或者登录过期
            // Already connected and logged in, so success is reported without sending a new
            // request.
            if (ImSession.isLoggedIn() && ImSession.isConnected()) { // 长连接已连接和登录
                postState(NetworkStatus.success());
            } else { // 未连接时
                // postState stamps lastLoginTime and arms the 31 s timeout before the request goes
                // out.
                postState(NetworkStatus.connecting()); // 连接中
                loginAccount = account;
                loginPassword = originPassword;
                AppLogger.logWarning("edt-log", "----------> login -- connected: " + ImSession.isConnected() + ", isLogin: " + ImSession.isLoggedIn());
                // The outcome arrives through this class's LTLoginListener callbacks.
                LTUserManager.get().login(account, originPassword, forceLogin, this);
            }
        }
    }

    public void bindActivity(FragmentActivity activity) {
        if (activity == null)
            return;
        // A new reference is stored in both branches; the else branch only clears the old
        // reference to a different activity first.
        if (activityRef == null || activityRef.get() == activity) {
            activityRef = new WeakReference<>(activity);
        } else {
            activityRef.clear();
            activityRef = new WeakReference<>(activity);
        }
    }

    public void postState(NetworkStatus status) {
        // setValue is used only on the main thread. postValue from other threads is delivered
        // later, so getValue can briefly still return the previous status.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            loginState.setValue(status);
        } else {
            loginState.postValue(status);
        }
        // Any non-null status cancels the pending timeout, and only an in-progress status starts a
        // new one; a null status reaches LiveData but leaves the timer as it was.
        if (status != null) {
            timeoutHandler.removeMessages(MSG_LOGIN_OUT);
            if (status.isInProgress()) {
                lastLoginTime = SystemClock.elapsedRealtime();
                timeoutHandler.sendEmptyMessageDelayed(MSG_LOGIN_OUT, 31000L);
            }
        }
    }

    @Override
    public void onLoginFailed(String code, String desc) {
        AppLogger.logWarning("edt-log", "----------> onLoginFailed[" + code + "]：" + desc);
        Activity activity = getActivity();
        // Codes 20009 and 20010 open the conflict dialog only when a bound activity is still
        // alive; otherwise they fall through to the generic error with the code appended.
        if (("20009".equals(code) || "20010".equals(code)) && activity != null) {
            // 多设备登录冲突，询问是否强制登录
            postState(NetworkStatus.idle());
            DialogUtils.showConfirmDialog(activity, activity.getString(R.string.im_msg_confirm_multi_login),
                    (dialog, which) -> {
                        AppLogger.logWarning("edt-log", "----------> onLoginViolent");
                        // Confirming retries with the stored credentials and forceLogin set to
                        // true.
                        doLogin(true, loginAccount, loginPassword);
                    },
                    (dialog, which) -> {
                        // Declining sends the app-wide logout broadcast when a user id exists;
                        // without one, the status just becomes loggedOut.
                        if (AppManager.INSTANCE.getProfileOrDefault().getUserId() != null) {
                            LocalBroadcastManager.getInstance(AppManager.INSTANCE.getApplication()).sendBroadcast(new Intent(AppUrls.getLogoutAction()));
                        } else {
                            postState(NetworkStatus.loggedOut());
                        }
                    });
        } else {
            // Example: code "500" produces the im_login_fail text followed by "[500]".
            postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_fail) + "[" + code + "]"));
        }
    }

    @Override
    public void onAutoLoginReqSendFailed() {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginReqSendFailed");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_request_fail)));
    }

    @Override
    public void onAutoLoginCanceled() {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginCanceled");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_request_canceled)));
    }

    @Override
    public void onAutoLoginReqSendSuccess() {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginReqSendSuccess");
    }

    @Override
    public void onLoginReqSendFailed() {
        AppLogger.logWarning("edt-log", "----------> onLoginReqSendFailed");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_request_fail)));
    }

    @Override
    public void onLoginStart() {
        AppLogger.logWarning("edt-log", "----------> onLoginStart");
    }

    @Override
    public void onClientDisconnected(LTSocketClient.LTDisconnectType reason) {
        AppLogger.logWarning("edt-log", "----------> onClientDisconnected " + reason);
        String message;
        Application application = AppManager.INSTANCE.getApplication();
        // Connect failures, connect timeouts and kicks post an error at once. Abort, read error
        // and other losses go through postFailure, which may retry instead. A self-initiated quit
        // returns to idle.
        switch (reason) {
            case CONNECTION_CONNECTED_FAILED: // 断开原因
                message = application.getString(R.string.im_connect_server_fail);
                postState(NetworkStatus.error(message));
                break;
            case CONNECTION_CONNECTED_TIMEOUT:
                message = application.getString(R.string.im_connect_server_timeout);
                postState(NetworkStatus.error(message));
                break;
            case CONNECTION_ABORT:
                message = application.getString(R.string.im_communication_interrupted);
                postFailure(message);
                break;
            case CONNECTION_READ_ERROR:
                message = application.getString(R.string.im_communication_read_error);
                postFailure(message);
                break;
            case CONNECTION_KICK: // 被踢
                message = application.getString(R.string.im_communication_kicked);
                postState(NetworkStatus.error(message));
                // A kick also broadcasts the logout action, carrying the message under
                // "extra_data".
                Intent intent = new Intent(AppUrls.getLogoutAction());
                intent.putExtra("extra_data", message);
                LocalBroadcastManager.getInstance(AppManager.INSTANCE.getApplication()).sendBroadcast(intent);
                break;
            case CONNECTION_SELF_QUIT: // 主动退出
                postState(NetworkStatus.idle());
                break;
            case CONNECTION_OTHER:
                message = application.getString(R.string.im_communication_lost);
                postFailure(message);
                break;
        }
    }

    @Override
    public void onLoginTimeout() {
        AppLogger.logWarning("edt-log", "----------> onLoginTimeout");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_request_timeout)));
    }

    @Override
    public void onAutoLoginFailed(String code, String desc) {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginFailed[" + code + "]：" + desc);
        // Unlike onLoginFailed, the server description is appended after the bracketed code.
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_fail) + "[" + code + "]：" + desc));
    }

    @Override
    public void onUserConfigChanged(LTUserConfigManager.ConfigType config) {
        AppLogger.logEvent("IMLoginManager -> onUserConfigChanged -> " + config.toString());
        // Only a SILENCE change broadcasts the IM list-changed action, and only when the
        // application is available.
        if (config == LTUserConfigManager.ConfigType.SILENCE) {
            Application application = AppManager.INSTANCE.getApplication();
            if (application != null)
                LocalBroadcastManager.getInstance(application).sendBroadcast(new Intent(AppUrls.getImListChangedAction()));
        }
    }

    @Override
    public void onAutoLoginTimeout() {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginTimeout");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_request_timeout)));
    }

    @Override
    public void onLoginSuccess() {
        AppLogger.logWarning("edt-log", "----------> onLoginSuccess");
        // After a manual login succeeds, the user list and discussion repositories are refreshed
        // with null arguments.
        postState(NetworkStatus.success());

        AppManager.INSTANCE.getService(UserListRepository.class).refresh(null, null);
        AppManager.INSTANCE.getService(DiscussRepository.class).refresh(null, null);
    }

    @Override
    public void onClientConnected() {
        AppLogger.logWarning("edt-log", "----------> onClientConnected");
    }

    @Override
    public void onLoginReqSendSuccess() {
        AppLogger.logWarning("edt-log", "----------> onLoginReqSendSuccess");
    }

    @Override
    public void onAutoLoginStart() {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginStart");
    }

    @Override
    public void onAutoLoginSuccess() {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginSuccess");
        postState(NetworkStatus.success());
    }

    @Override
    public void onLoginCanceled() {
        AppLogger.logWarning("edt-log", "----------> onLoginCanceled");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_login_request_canceled)));
    }

    @Override
    public void onLoginConnectFailed() {
        AppLogger.logWarning("edt-log", "----------> onLoginConnectFailed");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_server_lost)));
    }

    @Override
    public void onAutoLoginConnectFailed() {
        AppLogger.logWarning("edt-log", "----------> onAutoLoginConnectFailed");
        postState(NetworkStatus.error(AppManager.INSTANCE.getApplication().getString(R.string.im_server_lost)));
    }

    public final FragmentActivity getActivity() {
        // Null when no activity was bound or the bound one has been garbage-collected.
        return activityRef != null ? activityRef.get() : null;
    }

    public LiveData<NetworkStatus> getLoginState() {
        return loginState;
    }

    /**
     * 长连接失败等原因，状态转换
     */
    public final void postFailure(String message) {
        // Ignored when there is no status yet or an attempt is in progress, so a drop during login
        // is left to that attempt and its timeout.
        if (loginState.getValue() == null || loginState.getValue().isInProgress()) {
            return;
        }
        // 距上次登录已久则延迟自动重登，否则直接报错
        if (SystemClock.elapsedRealtime() - lastLoginTime > 31000L) {
            // Example: a drop 40 s after the last in-progress status schedules a retry in 5 s,
            // while a drop 10 s after it posts the error directly.
            timeoutHandler.sendEmptyMessageDelayed(MSG_AUTO_LOGIN, 5 * 1000L);
        } else {
            postState(NetworkStatus.error(message));
        }
    }

    public void reset() {
        // With observers attached, a new LiveData is created so that they stop receiving updates;
        // callers must call getLoginState again, and the idle status goes to the new instance.
        if (loginState.hasObservers()) {
            loginState = new MutableLiveData<>();
        }
        postState(NetworkStatus.idle());
    }

    /**
     * 自动登录（强制登录），没有用户时忽略
     */
    public void autoLogin(FragmentActivity activity) {
        bindActivity(activity);
        MyProfile profile = AppManager.INSTANCE.getProfileOrDefault();
        // Without a user id there are no stored credentials, so nothing happens, although the
        // activity has already been bound.
        if (profile.getUserId() == null) {
            return;
        }
        // Always a forced login, using the profile's account id and stored password.
        doLogin(true, profile.getUserProfile().getAccountId(), profile.getPmPassword());
    }

}
