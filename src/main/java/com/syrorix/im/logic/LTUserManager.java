/*
 * Manages the instant-messaging user session: it logs a user in over a socket, keeps that login
 * alive and ends it. login() can first fetch configuration from a web API, then walks a list of
 * socket addresses until one connects, then sends a login packet. On success it saves the user to
 * preferences and starts presence, time sync, offline loading, heartbeat and network watching.
 * Heartbeat ticks and connectivity changes call autoLogin(), which reuses the saved credentials
 * and passes each result to the registered auto-login listeners. The shared flags loginTaskFlag,
 * loginFlag and cancelFlag coordinate these paths, and logout() or a kick/self-quit disconnect
 * clear the saved user so no auto-login follows.
 */
package com.syrorix.im.logic;

import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import unnamed.BoxStoreHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrorix.im.executor.LTThreadExecutor;
import com.syrorix.im.listener.LTIMClientListener;
import com.syrorix.im.listener.LTIMPacketListener;
import com.syrorix.im.net.LTApiTransformer;
import com.syrorix.im.net.LTRequestPacket;
import com.syrorix.im.net.LTResponsePacket;
import com.syrorix.im.net.LTSocketClient;
import com.syrorix.im.net.LTSocketClientAddress;
import com.syrorix.im.net.LTSocketPacket;
import com.syrorix.im.net.exception.LTApiException;
import com.syrorix.im.net.model.LTApiKey;
import com.syrorix.im.net.model.LTOptinal;
import com.syrorix.im.net.model.LTPublicConfig;
import com.syrorix.im.net.protocal.LTLoginRequest;
import com.syrorix.im.net.protocal.LTLoginResponse;
import com.syrorix.im.net.protocal.LTLogoutRequest;
import com.syrorix.im.net.protocal.LTPresenceOutRequest;
import com.syrorix.im.net.protocal.LTTimeSyncRequest;
import com.syrorix.im.observer.LTSimpleObserver;
import com.syrorix.im.push.PushTargetManager;
import unnamed.PushTarget;
import com.syrorix.im.util.LTCheckUtils;
import com.syrorix.im.util.LTHexUtils;
import com.syrorix.im.util.LTLogUtil;
import com.syrorix.im.util.LTNumberUtils;
import com.syrorix.im.util.LTPrefUtil;
import com.syrorix.im.util.LTStringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * A lazily created singleton that receives socket connect/disconnect events and heartbeat ticks;
 * these callbacks and the network receiver drive reconnection without any call from the app.
 */
public class LTUserManager implements LTIMClientListener, LTHeartBeatManager.LTHeartBeatListener {

    public static final String TAG = "LTUserManager";

    /**
     * Volatile so the double-checked locking in get() hands other threads a fully constructed
     * instance.
     */
    public static volatile LTUserManager manager;

    /**
     * Guarded by mLock for add, remove and each fan-out in autoLogin(); adding ignores a listener
     * already present by equals().
     */
    public List<LTAutoLoginListener> mAutoListeners = new ArrayList<>();

    public interface LTLoginListener {

        void onLoginStart();

        void onLoginSuccess();

        void onLoginConnectFailed();

        void onLoginFailed(String errorCode, String errorMessage);

        void onLoginReqSendFailed();

        void onLoginReqSendSuccess();

        void onLoginCanceled();

        void onLoginTimeout();

    }

    public interface LTAutoLoginListener {

        void onAutoLoginStart();

        void onAutoLoginSuccess();

        void onAutoLoginConnectFailed();

        void onAutoLoginFailed(String errorCode, String errorMessage);

        void onAutoLoginReqSendFailed();

        void onAutoLoginReqSendSuccess();

        void onAutoLoginCanceled();

        void onAutoLoginTimeout();

    }

    /**
     * Saved credentials: login() fills this on success and stores it as JSON in the sp_im_core
     * preferences, and isUserLogin() reads it back. pmUid is the id actually sent in the login
     * packet, which differs from uid when the web config supplies a user id.
     */
    public class LTUser {
        public String uid;
        public String pwd;
        public String pmUid;

        private LTUser() {}
    }

    public static final String PREF_KEY_USER = "pref_key_user";

    /**
     * Prefix of the per-server key under which getPsgs() and savePsg() cache server-sent
     * addresses; the rest of the key is 16 hex characters taken from the web URL.
     */
    public static final String PREF_KEY_PSG = "PSG_V2_";

    /**
     * Registers with the socket manager and the heartbeat manager, so connection changes and
     * heartbeat ticks reach this instance from construction on. The processor must exist before
     * bindListenNetwork() subscribes to it.
     */
    public LTUserManager() {
        LTSocketManager.getManager().addIMClientListener(this);
        publishProcessor = PublishProcessor.create();
        LTHeartBeatManager.get().addHeartBeatListener(this);
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static LTUserManager get() {
        if (manager == null) {
            synchronized (LTUserManager.class) {
                if (manager == null) {
                    manager = new LTUserManager();
                }
            }
        }
        return manager;
    }

    /**
     * Subscription of the most recent login chain, stored in onSubscribe.
     */
    public Disposable loginDisposable;
    public final Object mLock = new Object();
    /**
     * Mirrors socket state from onClientConnected()/onClientDisconnected(); while true,
     * autoLogin() returns without doing anything.
     */
    public boolean connected = false;

    public void addLTAutoLoginListener(LTAutoLoginListener listener) {
        synchronized (mLock) {
            if (!mAutoListeners.contains(listener)) {
                mAutoListeners.add(listener);
            }
        }
    }

    public void removeLTAutoLoginListener(LTAutoLoginListener listener) {
        synchronized (mLock) {
            mAutoListeners.remove(listener);
        }
    }

    /**
     * Logs in again with the saved credentials and violent set to true, but only when a user is
     * saved and the socket is not connected. The adapter maps each login callback to the matching
     * auto-login callback on every registered listener. It holds mLock during each fan-out, so add
     * and remove wait until the fan-out ends.
     */
    public void autoLogin() {
        if (!isUserLogin()) {
            return;
        }
        if (connected) {
            return;
        }
        login(user.uid, user.pwd, true, new LTLoginListener() {

            @Override
            public void onLoginStart() {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginStart();
                    }
                }
            }

            @Override
            public void onLoginSuccess() {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginSuccess();
                    }
                }
            }

            @Override
            public void onLoginConnectFailed() {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginConnectFailed();
                    }
                }
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMessage) {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginFailed(errorCode, errorMessage);
                    }
                }
            }

            @Override
            public void onLoginReqSendFailed() {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginReqSendFailed();
                    }
                }
            }

            @Override
            public void onLoginReqSendSuccess() {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginReqSendSuccess();
                    }
                }
            }

            @Override
            public void onLoginCanceled() {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginCanceled();
                    }
                }
            }

            @Override
            public void onLoginTimeout() {
                synchronized (mLock) {
                    for (LTAutoLoginListener listener : mAutoListeners) {
                        listener.onAutoLoginTimeout();
                    }
                }
            }

        });
    }

    /**
     * Cached session user. Null means either not yet loaded or logged out; isUserLogin() fills it
     * lazily from preferences.
     */
    public LTUser user;

    /**
     * Key/value settings from the web config, built from the common list and then the setting
     * list, so a later entry overwrites an earlier one with the same key. It is read for
     * login_address, transfer_address and biz_type, and cleared on logout.
     */
    public Map<String, String> commonsMap = new HashMap<>();

    /**
     * Id sent in the login packet: the config's user id on the app-id path, otherwise the uid
     * passed to login().
     */
    public String pmUid;
    /**
     * Position in the getPsgs() list of the address last connected or being tried. connectToPsg()
     * resumes from it, and a 10022 reply or logout() resets it to 0.
     */
    public int psgIndex;
    /**
     * A single thread, so the web call, the config parsing and the blocking connect loop of one
     * login run in order on the same worker.
     */
    public ExecutorService mLoginExecutor = Executors.newSingleThreadExecutor();

    /**
     * True while a login is in flight; login() returns at once while it is set. The response,
     * error, cancel, timeout, send-failure and connect-failure callbacks clear it, and so do
     * cancelLogin() and logout().
     */
    public AtomicBoolean loginTaskFlag = new AtomicBoolean(false);

    // 用户登录状态标识
    public AtomicBoolean loginFlag = new AtomicBoolean(false);

    public boolean register; // 是否已经注册推送

    /**
     * Set by cancelLogin(), logout() and setActive(false). While set, it stops the address loop,
     * makes a socket that connects afterwards close again, and suppresses heartbeat relogin.
     * login() and setActive(true) clear it.
     */
    public AtomicBoolean cancelFlag = new AtomicBoolean(false);

    // region 监听网络变化

    public PublishProcessor<Integer> publishProcessor;
    /**
     * Subscription on publishProcessor, which carries the connectivity types posted by the
     * broadcast receiver; unBindListenNetwork() disposes it.
     */
    public Disposable disposable;
    public boolean startListenNetWork;//是否已经监听网络变化
    public BroadcastReceiver broadcastReceiver;

    /**
     * Called after each successful login, but the startListenNetWork guard lets it take effect
     * once per session. startWith emits the current type at once, so the subscriber acts on the
     * present state, and distinctUntilChanged drops repeats of the same type. For example, types 1
     * (Wi-Fi), 1, -1, 0 (mobile) give autoLogin, nothing, socket closed, autoLogin.
     * CONNECTION_ABORT is not one of the types for which onClientDisconnected clears the user, so
     * the user stays saved for that later relogin.
     */
    private void bindListenNetwork() {
        if (startListenNetWork)
            return;
        //开启监听，并讲得到的网络类型作为需要处理的事件发送出去
        disposable = publishProcessor
                .startWith(getConnectedTypeINT(BoxStoreHolder.getContext())).distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        LTLogUtil.i(TAG, "net type: " + integer);
                        if (integer != -1) {
                            LTLogUtil.i(TAG, "You are online");
                            autoLogin();
                        } else {
                            LTLogUtil.i(TAG, "You are offline");
                            if (LTIMClient.isIMConnected()) {
                                LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_ABORT);
                            }
                        }
                    }
                });
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast pushes a freshly read type from the system service; nothing is
                // taken from the intent.
                publishProcessor.onNext(getConnectedTypeINT(BoxStoreHolder.getContext()));
            }
        };

        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        //注册广播接收
        BoxStoreHolder.getContext().registerReceiver(broadcastReceiver, filter);
        startListenNetWork = true;
    }

    /**
     * 解除监听
     */
    private void unBindListenNetwork() {
        // The guard keeps a second call from unregistering a receiver that is no longer
        // registered, which Android rejects with an exception.
        if (!startListenNetWork)
            return;
        if (disposable != null)
            disposable.dispose();
        startListenNetWork = false;
        BoxStoreHolder.getContext().unregisterReceiver(broadcastReceiver);
    }

    /**
     * NetworkInfo.getType()
     *
     * @param context context
     * @return -1表示网络已经断开
     */
    private int getConnectedTypeINT(Context context) {
        // Returns NetworkInfo.getType() of the active network, such as
        // ConnectivityManager.TYPE_WIFI (1) or TYPE_MOBILE (0), or -1 when there is no context or
        // no active network.
        if (context == null)
            return -1;
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null) {
            return mNetworkInfo.getType();
        }
        return -1;
    }

    /**
     * Runs a login in three stages on mLoginExecutor: an optional web step chosen by the settings,
     * then connectToPsg() over the address list, then the login packet over the socket. Results
     * come back through the listener. onLoginStart fires only when the login packet begins
     * sending, which is after the socket has already connected.
     */
    public void login(String uid, String pwd, boolean violent, LTLoginListener listener) {
        // Opens the per-user store first, even when the call returns early below.
        BoxStoreHolder.initBoxStore(uid);
        // A fresh login undoes an earlier cancel, including the one set by logout().
        cancelFlag.set(false);

        if (loginTaskFlag.get()) {
            // 正在登陆，不允许重复操作。
            return;
        }

        loginTaskFlag.set(true);

        // Already connected and logged in: the call ends here and the listener receives no
        // callback.
        if (LTSocketManager.getManager().isSocketConnected() && loginFlag.get()) {
            // 网络可用，且已登录
            loginTaskFlag.set(false);
            return;
        }

        Observable<Boolean> trigger;


        // App-id path: the web login returns public config, which can replace the socket and file
        // server addresses before the connect loop runs.
        if (!LTStringUtils.isBlank(BoxStoreHolder.getSettings().getAppId())) {
            trigger = LTHttpManager.getApi().newLoginToWeb(uid, pwd, BoxStoreHolder.getSettings().getAppId(), "android")
                    .compose(LTApiTransformer.handleResult())
                    .subscribeOn(Schedulers.from(mLoginExecutor))
                    .observeOn(Schedulers.from(mLoginExecutor))
                    .map(new Function<LTOptinal<LTPublicConfig>, Boolean>() {
                        @Override
                        public Boolean apply(LTOptinal<LTPublicConfig> optinal) throws Exception {
                            LTPublicConfig config = optinal.getIncludeNull();
                            List<LTPublicConfig.CommonListBean> commonList = config.getCommonList();
                            if (!LTCheckUtils.isEmpty(commonList)) {
                                for (LTPublicConfig.CommonListBean bean : commonList) {
                                    commonsMap.put(bean.getKey(), bean.getValue());
                                }
                                // login_address holds host:port pairs separated by semicolons; for
                                // example, hostA:9000;hostB:9001 becomes two addresses, with 8080
                                // passed to convertToint as the fallback port. The resulting list
                                // replaces the configured addresses that getPsgs() uses as
                                // defaults.
                                String loginAddress = commonsMap.get("login_address");
                                if (!LTStringUtils.isBlank(loginAddress)) {
                                    String[] add = loginAddress.split(";");
                                    List<LTSocketClientAddress> addressList = new ArrayList<>();
                                    for (String s : add) {
                                        String[] split = s.split(":");
                                        addressList.add(new LTSocketClientAddress(split[0], LTNumberUtils.convertToint(split[1].trim(), 8080)));
                                    }
                                    BoxStoreHolder.getSettings().setAddress(addressList);
                                }
                                // transfer_address is a single host:port pair, stored as the file
                                // transfer address.
                                String transferAddress = commonsMap.get("transfer_address");
                                if (!LTStringUtils.isBlank(transferAddress)) {
                                    String[] split = transferAddress.split(":");
                                    LTSocketClientAddress address = new LTSocketClientAddress(split[0], LTNumberUtils.convertToint(split[1].trim(), 8080));
                                    BoxStoreHolder.getSettings().setFileAddress(address);
                                }
                            }

                            // Settings share commonsMap with the common list, so a setting with
                            // the same key overwrites the common value.
                            List<LTPublicConfig.SettingListBean> settingList = config.getSettingList();
                            if (!LTCheckUtils.isEmpty(settingList)) {
                                for (LTPublicConfig.SettingListBean bean : settingList) {
                                    commonsMap.put(bean.getKey(), bean.getValue());
                                }
                            }
                            // The server's user id becomes pmUid; onNext keeps it unless pmCore is
                            // on or no app id is set.
                            pmUid = config.getUser().getId();
                            return connectToPsg(uid);
                        }
                    });
        } else if (BoxStoreHolder.getSettings().isPmCore()) {
            // pmCore path: the API-key web login must succeed first, but its result is ignored and
            // only the connect outcome is passed on.
            trigger = LTApiKeyManager.getManager()
                    .loginToWeb(uid, pwd)
                    .subscribeOn(Schedulers.from(mLoginExecutor))
                    .observeOn(Schedulers.from(mLoginExecutor))
                    .map(new Function<LTOptinal<LTApiKey>, Boolean>() {
                        @Override
                        public Boolean apply(LTOptinal<LTApiKey> t) throws Exception {
                            return connectToPsg(uid);
                        }
                    });
        } else {
            // No web step: connect straight away using the cached and configured addresses.
            trigger = Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return connectToPsg(uid);
                }
            });
        }

        // An exception from the web step or the connect step arrives in onError; a finished
        // connect loop arrives in onNext as true or false.
        trigger.subscribeOn(Schedulers.from(mLoginExecutor))
                .compose(LTLifecycle.bindToLifecycle())
                .subscribe(new LTSimpleObserver<Boolean>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LTLogUtil.d(TAG, "onError:" + e.getMessage());
                        // API errors also clear loginFlag and report the server's code and
                        // message; any other throwable is reported with code -1.
                        if (e instanceof LTApiException) {
                            LTApiException exception = (LTApiException) e;
                            loginTaskFlag.set(false);
                            loginFlag.set(false);
                            if (listener != null) {
                                listener.onLoginFailed(String.valueOf(exception.getCode()), exception.getMessage());
                            }
                        } else {
                            loginTaskFlag.set(false);
                            if (listener != null) {
                                listener.onLoginFailed("-1", "未知错误");
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        loginDisposable = d;
                    }

                    @Override
                    public void onNext(Boolean connected) {
                        super.onNext(connected);
                        LTLogUtil.d(TAG, "onNext:" + connected);
                        if (connected) {
                            // A cancel that arrived during the connect loop wins: the socket just
                            // opened is closed as a self-quit and no login packet is sent.
                            if (cancelFlag.get()) {
                                LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
                                return;
                            }
                            // Without the web config, the socket login uses the plain uid.
                            if (BoxStoreHolder.getSettings().isPmCore() || LTStringUtils.isBlank(BoxStoreHolder.getSettings().getAppId())) {
                                pmUid = uid;
                            }
                            // A biz_type from the web config takes precedence over the one in the
                            // settings.
                            String bizType = commonsMap.get("biz_type");
                            if (LTStringUtils.isBlank(bizType)) {
                                bizType = BoxStoreHolder.getSettings().getBizType();
                            }
                            // violent is sent as the string true or false; autoLogin() always
                            // passes true.
                            LTLoginRequest req = new LTLoginRequest(pmUid, pwd, String.valueOf(violent), BoxStoreHolder.getSettings().isBalance(), null, bizType);
                            LTSocketManager.getManager().send(req, new LTIMPacketListener.LTIMSimplePacketListener() {
                                @Override
                                public void onResponse(LTRequestPacket request, LTResponsePacket response) {
                                    loginTaskFlag.set(false);
                                    // On error code 10022, the response's addresses are cached,
                                    // psgIndex is reset and login() runs again with the same
                                    // arguments. The next connect loop therefore starts at the
                                    // front of the new list, where getPsgs() puts a main node.
                                    // loginTaskFlag was cleared just above, so the repeat call is
                                    // not rejected.
                                    if (TextUtils.equals(response.getErrorCode(), "10022")) {
                                        LTLoginResponse ltLoginResponse = (LTLoginResponse) response;
                                        savePsg(ltLoginResponse.getAddresses(), uid);
                                        psgIndex = 0;
                                        login(uid, pwd, violent, listener);
                                        return;
                                    } else if (!LTStringUtils.isBlank(response.getErrorCode())) {
                                        if (listener != null) {
                                            listener.onLoginFailed(response.getErrorCode(), response.getErrorMsg());
                                        }
                                        return;
                                    } else {
                                        // A blank code means success, and the returned addresses
                                        // refresh the cache for later logins.
                                        LTLoginResponse ltLoginResponse = (LTLoginResponse) response;
                                        savePsg(ltLoginResponse.getAddresses(), uid);
                                    }

                                    // Order matters: the flag and the saved user are set first
                                    // because registerSystemPush() reads user.uid and autoLogin()
                                    // relies on the saved user. The session requests follow, then
                                    // the heartbeat and network watch start, and the listener
                                    // hears of success last.
                                    loginFlag.set(true);
                                    user = new LTUser();
                                    user.uid = uid;
                                    user.pwd = pwd;
                                    user.pmUid = pmUid;
                                    LTPrefUtil.put("sp_im_core", PREF_KEY_USER, new Gson().toJson(user));

                                    registerSystemPush();

                                    // Announces presence, then queues the session's follow-up
                                    // work: time sync, message state update, offline messages,
                                    // offline push and silence config.
                                    LTPresenceOutRequest presence = new LTPresenceOutRequest(true);
                                    LTSocketManager.getManager().send(presence);
                                    LTChatManager.getManager().addMessageListener(LTConversationManager.getManager());
                                    LTTimeSyncRequest timeSyncRequest = new LTTimeSyncRequest();
                                    LTSocketManager.getManager().send(timeSyncRequest);
                                    LTChatManager.getManager().updateMessageState();
                                    LTChatManager.getManager().loadOfflineMessage();
                                    LTPushManager.getManager().requestOfflinePush();
                                    LTUserConfigManager.getManager().loadSilenceConfig();
                                    LTHeartBeatManager.get().startHeartbeat();
                                    LTChatManager.getManager().resetMessageReceiptStatusQuery();
                                    // The startListenNetWork guard makes this a no-op on repeated
                                    // auto-logins, so no extra receivers are registered.
                                    bindListenNetwork();
                                    if (listener != null) {
                                        listener.onLoginSuccess();
                                    }
                                }

                                @Override
                                public void onResponseError(LTRequestPacket request, String error, String msg) {
                                    super.onResponseError(request, error, msg);
                                    loginTaskFlag.set(false);
                                    if (listener != null) {
                                        listener.onLoginFailed(error, msg);
                                    }
                                }

                                @Override
                                public void onSendPacketBegin(@NonNull LTSocketPacket packet) {
                                    super.onSendPacketBegin(packet);
                                    if (listener != null) {
                                        listener.onLoginStart();
                                    }
                                }

                                @Override
                                public void onSendPacketCancel(@NonNull LTSocketPacket packet) {
                                    super.onSendPacketCancel(packet);
                                    loginTaskFlag.set(false);
                                    if (listener != null) {
                                        listener.onLoginCanceled();
                                    }
                                }

                                @Override
                                public void onSendPacketFailed(@NonNull LTSocketPacket packet) {
                                    super.onSendPacketFailed(packet);
                                    loginTaskFlag.set(false);
                                    if (listener != null) {
                                        listener.onLoginReqSendFailed();
                                    }
                                }

                                @Override
                                public void onSendPacketSuccess(@NonNull LTSocketPacket packet) {
                                    super.onSendPacketSuccess(packet);
                                    if (listener != null) {
                                        listener.onLoginReqSendSuccess();
                                    }
                                }

                                @Override
                                public void onSendPacketTimeout(@NonNull LTSocketPacket packet) {
                                    super.onSendPacketTimeout(packet);
                                    loginTaskFlag.set(false);
                                    if (listener != null) {
                                        listener.onLoginTimeout();
                                    }
                                }
                            });
                        } else {
                            loginTaskFlag.set(false);
                            if (listener != null) {
                                listener.onLoginConnectFailed();
                            }
                        }
                    }
                });
    }

    /**
     * Tries addresses in order from psgIndex and stops at the first that connects, leaving
     * psgIndex on it so the next call tries that address first. Example with three addresses and
     * psgIndex 1: address 1 fails, the index becomes 2, address 2 connects, and the method returns
     * true with psgIndex 2. If every address fails, the index ends at the list size and the next
     * call wraps it to 0. An empty list returns false.
     */
    private boolean connectToPsg(String uid) {
        List<LTSocketClientAddress> passengerAddress = getPsgs(uid);
        LTLogUtil.d(TAG, passengerAddress.toString());
        if (psgIndex >= passengerAddress.size()) {
            psgIndex = 0;
        }
        boolean connect = false;
        while (psgIndex < passengerAddress.size()) {
            // Checked before each attempt, so cancelLogin() stops the loop between connects; this
            // check does not interrupt a connect that is already running.
            if (cancelFlag.get()) {
                return false;
            }
            LTSocketClientAddress address = passengerAddress.get(psgIndex);
            // Ports are stored as strings, and 0 is passed as the fallback value for the
            // conversion.
            connect = LTSocketManager.getManager().connect(address.getRemoteIP(), LTNumberUtils.convertToint(
                    address.getRemotePort(), 0));
            if (connect) {
                break;
            } else {
                psgIndex++;
            }
        }
        return connect;
    }

    /**
     * Registers this device's push token with the server once per session, after login. It needs
     * system push enabled, an app id and a known vendor target; for any other target the server
     * registration of the saved user is removed instead. register becomes true only when the
     * server call succeeds, so a failed registration is tried again on the next successful login.
     */
    private void registerSystemPush() {
        if (register)
            return;
        if (!BoxStoreHolder.getSettings().isEnableSystemPush()) {
            return;
        }
        if (LTStringUtils.isBlank(BoxStoreHolder.getSettings().getAppId())) {
            LTLogUtil.e(TAG, "system push must provide app id!");
            return;
        }
        // Maps the push target to the vendor string sent to the server; targets not listed leave
        // it null.
        String osc = null;
        PushTarget target = PushTargetManager.getInstance().getPushTarget();
        if (target == null) {
            // 系统推送不支持
            return;
        } else if (target == PushTarget.HUAWEI) {
            osc = "huawei";
        } else if (target == PushTarget.XIAOMI) {
            osc = "mi";
        } else if (target == PushTarget.OPPO) {
            osc = "oppo";
        }

        if (osc == null) {
            LTLogUtil.e(TAG, "not support this device system push yet!");
            if (user != null) {
                LTHttpManager.getApi().sysPushUnRegister(user.uid, BoxStoreHolder.getSettings().getAppId())
                        .compose(LTApiTransformer.handleResult())
                        .subscribeOn(Schedulers.from(LTThreadExecutor.EXECUTOR))
                        .subscribe(new LTSimpleObserver<LTOptinal<String>>() {

                            @Override
                            public void onNext(LTOptinal<String> objectLTOptinal) {
                                super.onNext(objectLTOptinal);
                                LTLogUtil.i(TAG, "unregister system push success");
                            }

                        });
            }
            return;
        }

        // The vendor is supported but no device token has arrived yet; nothing is sent and
        // register stays false.
        if (LTStringUtils.isBlank(LTIMClient.pushToken)) {
            LTLogUtil.e(TAG, "device token is null !");
            return;
        }

        LTHttpManager.getApi().sysPushRegister(user.uid, BoxStoreHolder.getSettings().getAppId(), "android", BoxStoreHolder.getContext().getPackageName(), osc, LTIMClient.pushToken)
                .compose(LTApiTransformer.handleResult())
                .subscribeOn(Schedulers.from(LTThreadExecutor.EXECUTOR))
                .subscribe(new LTSimpleObserver<LTOptinal<String>>() {

                    @Override
                    public void onNext(LTOptinal<String> objectLTOptinal) {
                        super.onNext(objectLTOptinal);
                        LTLogUtil.i(TAG, "register system push success");
                        register = true;
                    }

                });

    }

    /**
     * Plain logout: the server-side push registration is kept.
     */
    public void logout() {
        logout(false);
    }

    /**
     * Stops a login still under way (the app's login timeout): the address loop stops and a socket
     * that is connected but not logged in is closed. A finished login is left alone.
     */
    public void cancelLogin(boolean closeSocket) {
        if (loginFlag.get()) {
            return;
        }
        // Clearing loginTaskFlag lets a new login() start at once, and that call resets cancelFlag
        // again.
        cancelFlag.set(true);
        loginTaskFlag.set(false);
        if (closeSocket && LTSocketManager.getManager().isSocketConnected()) {
            LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
        }
    }

    /**
     * The app's login screen reactivates the client after each request: a cancelled login no
     * longer stops the next one.
     */
    public void setActive(boolean active) {
        cancelFlag.set(!active);
    }

    /**
     * Ends the session in a fixed order. It resets the login state and blocks heartbeat relogin
     * through cancelFlag, optionally drops the push registration, stops the heartbeat and network
     * watching so nothing reconnects, and finally signs out over the socket.
     */
    public void logout(boolean offline) {

        loginTaskFlag.set(false);
        loginFlag.set(false);
        cancelFlag.set(true);
        commonsMap.clear();
        psgIndex = 0;
        register = false;

        if (offline) {
            register = false;
            // 下线全部注销系统推送
            if (isUserLogin()) {
                LTHttpManager.getApi().sysPushUnRegister(user.uid, BoxStoreHolder.getSettings().getAppId())
                        .compose(LTApiTransformer.handleResult())
                        .subscribeOn(Schedulers.from(LTThreadExecutor.EXECUTOR))
                        .subscribe(new LTSimpleObserver<LTOptinal<String>>() {

                            @Override
                            public void onNext(LTOptinal<String> objectLTOptinal) {
                                super.onNext(objectLTOptinal);
                                LTLogUtil.i(TAG, "unregister system push success");
                                register = false;
                            }

                        });
            }
        }

        LTLifecycle.recycle();
        LTHeartBeatManager.get().stopHeartbeat();
        unBindListenNetwork();
        // No socket: only the local user is cleared.
        if (!LTSocketManager.getManager().isSocketConnected()) {
            clearUser();
            return;
        }
        // Socket open but no saved user: the socket is only closed.
        if (!isUserLogin()) {
            LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
            return;
        }
        // Sends presence-out and then the logout request; the socket is closed however the send
        // ends, whether by success, failure, cancel or timeout.
        LTPresenceOutRequest presence = new LTPresenceOutRequest(false);
        LTSocketManager.getManager().send(presence);
        LTLogoutRequest request = new LTLogoutRequest();
        LTSocketManager.getManager().send(request, new LTIMPacketListener.LTIMSimplePacketListener() {
            @Override
            public void onSendPacketCancel(@NonNull LTSocketPacket packet) {
                super.onSendPacketCancel(packet);
                LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
            }

            @Override
            public void onSendPacketFailed(@NonNull LTSocketPacket packet) {
                super.onSendPacketFailed(packet);
                LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
            }

            @Override
            public void onSendPacketSuccess(@NonNull LTSocketPacket packet) {
                super.onSendPacketSuccess(packet);
                LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
            }

            @Override
            public void onSendPacketTimeout(@NonNull LTSocketPacket packet) {
                super.onSendPacketTimeout(packet);
                LTSocketManager.getManager().closeSocket(LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT);
            }
        });
        // Runs right after the request is queued, without waiting for the send callbacks, so
        // isUserLogin() is already false while the logout packet is in flight.
        clearUser();
    }

    /**
     * Forgets the user both in memory and in preferences. isUserLogin(), autoLogin() and the
     * heartbeat relogin then stay inactive until the next successful login.
     */
    public void clearUser() {
        user = null;
        register = false;
        LTPrefUtil.remove("sp_im_core", PREF_KEY_USER);
    }

    /**
     * Loads the saved user from preferences on first use and caches it. Once clearUser() has
     * removed the entry this returns false, and stored JSON that Gson parses to null also gives
     * false.
     */
    public boolean isUserLogin() {
        if (user == null) {
            String userJson = LTPrefUtil.get("sp_im_core", PREF_KEY_USER, null);
            if (userJson == null) {
                return false;
            }
            user = new Gson().fromJson(userJson, LTUser.class);
        }
        return user != null;
    }

    @Override
    public void onClientConnected() {
        connected = true;
    }

    // region 处理链接断开

    @Override
    public void onClientDisconnected(LTSocketClient.LTDisconnectType type) {
        LTLogUtil.i(TAG, "LTUserManager onClientDisconnected " + type);
        // Any disconnect ends the logged-in state, so the next autoLogin() or login() goes through
        // the whole sequence again.
        connected = false;
        loginFlag.set(false);
        // Kick and self-quit are final: the user is cleared and the heartbeat and network watching
        // stop, so no auto-login follows. Any other type keeps the user, so onHeartBeat() or a
        // connectivity change can log in again.
        if (type == LTSocketClient.LTDisconnectType.CONNECTION_KICK || type == LTSocketClient.LTDisconnectType.CONNECTION_SELF_QUIT) {
            clearUser();
            LTHeartBeatManager.get().stopHeartbeat();
            unBindListenNetwork();
        }
    }

    // endregion

    @Override
    public void onHeartBeat() {
        LTLogUtil.i(TAG, "onHeartBeat call back");
        // After a cancel or logout, the heartbeat never triggers a relogin until login() or
        // setActive(true) clears the flag.
        if (cancelFlag.get()) {
            return;
        }
        if (isUserLogin()) {
            if (!LTIMClient.isIMConnected()) {
                LTLogUtil.i(TAG, "onHeartBeat call back auto login");
                autoLogin();
            }
        }
    }

    /**
     * Builds the connect order: addresses cached for this web URL with the main one moved to the
     * front, followed by the configured defaults. Example: a cache of [B, A(main), C] and defaults
     * of [D] give [A, B, C, D]. Without a context, a web URL or a non-empty cache, only the
     * defaults are returned.
     */
    private List<LTSocketClientAddress> getPsgs(String uid) {
        //获取默认服务器
        List<LTSocketClientAddress> psgList = BoxStoreHolder.getSettings().getAddress();

        Context context = BoxStoreHolder.getContext();
        if (context == null) {
            return psgList;
        }

        LTIMConfigure configure = BoxStoreHolder.getSettings();
        if (configure == null || LTStringUtils.isBlank(configure.getWebUrl())) {
            //没有配置apiUrl则返回默认的
            return psgList;
        }

        LTLogUtil.d(TAG, "getPsgs: " + LTHexUtils.encodeHexStr(configure.getWebUrl().getBytes()).substring(0, 16));

        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("LT_PUSHER", Context.MODE_PRIVATE);
        // The key is PREF_KEY_PSG plus the first 16 hex characters of the web URL's bytes, which
        // cover its first 8 bytes, so each configured server keeps its own cache entry.
        String key = PREF_KEY_PSG + LTHexUtils.encodeHexStr(configure.getWebUrl().getBytes()).substring(0, 16);
        String json = sp.getString(key, null);
        LTLogUtil.d(TAG, "getPsgs: " + json);
        List<LTSocketClientAddress> passengerAddress = new ArrayList<>();
        if (LTStringUtils.isBlank(json)) {
            return psgList;
        }
        List<LTSocketClientAddress> socketClientAddressList = gson.fromJson(json,
                new TypeToken<List<LTSocketClientAddress>>() {
                }.getType());

        if (LTCheckUtils.isEmpty(socketClientAddressList)) {
            return psgList;
        }

        // 将主节点优先连接。
        LTSocketClientAddress master = null;
        // Only the first address flagged as main is moved; the others keep their cached order.
        for (LTSocketClientAddress address : socketClientAddressList) {
            if (address.isMain()) {
                master = address;
                break;
            }
        }
        if (master != null) {
            socketClientAddressList.remove(master);
            socketClientAddressList.add(0, master);
        }

        socketClientAddressList.addAll(psgList);
        passengerAddress = socketClientAddressList;

        return passengerAddress;
    }

    /**
     * Caches the server-sent address list under the same per-web-URL key that getPsgs() reads. An
     * empty or null list leaves the previous cache untouched. commit() writes before returning, so
     * the login() retry that follows a 10022 reply already reads the new list.
     */
    private void savePsg(List<LTSocketClientAddress> addressList, String uid) {
        Context context = BoxStoreHolder.getContext();
        if (context == null) {
            return;
        }

        LTIMConfigure configure = BoxStoreHolder.getSettings();
        if (configure == null || LTStringUtils.isBlank(configure.getWebUrl())) {
            return;
        }

        LTLogUtil.d(TAG, "savePsg: " + LTHexUtils.encodeHexStr(configure.getWebUrl().getBytes()).substring(0, 16));

        if (LTCheckUtils.isEmpty(addressList)) {
            return;
        }

        Gson gson = new Gson();
        SharedPreferences sp = context.getSharedPreferences("LT_PUSHER", Context.MODE_PRIVATE);
        String key = PREF_KEY_PSG + LTHexUtils.encodeHexStr(configure.getWebUrl().getBytes()).substring(0, 16);
        sp.edit().putString(key, gson.toJson(addressList, new TypeToken<List<LTSocketClientAddress>>() {
        }.getType())).commit();
    }

}
