/*
 * Drives a data-bound login screen. Two-way getters and setters route the account and secret text
 * to one of two field pairs by loginMode. submitLogin validates them and posts a teacher-role
 * login through the shared API service, and the nested LoginRequest callback then signs in to the
 * chat SDK, opening the main screen only after that chat login finishes. A separate path requests
 * a verification code, after which the view model counts down on its own Handler by reposting
 * itself as a Runnable once a second. Quick repeated taps on a view lead, through a password
 * prompt, to a list that switches the saved server environment and rebuilds the clients.
 */
package cn.com.syrorix.edu.ui.account.viewmodel;

import com.syrorix.commontools.util.ToastUtils;
import com.syrorix.im.logic.LTUserManager;
import com.syrorix.commontools.Status;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.com.syrorix.edu.ICustomApplication;
import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.WelcomeActivity;

import com.syrorix.commontools.ui.PlaceholderActivity;
import com.syrorix.databindingtools.OnOkInSoftKeyboardListener;
import com.syrorix.databindingtools.ViewModelObservable;
import com.syrorix.edu.im.ImUrlManager;
import com.syrorix.edu.im.ui.AgreementFragment;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import unnamed.AccountUtils;
import unnamed.ActivityCallback;
import unnamed.ApiResult;
import unnamed.AppManager;
import unnamed.ChatSdkManager;
import unnamed.ContextUtils;
import unnamed.DialogUtils;
import unnamed.LoginData;
import unnamed.NetworkStatus;
import unnamed.NetworkUtils;
import unnamed.ServerEnvironment;
import com.syrorix.commontools.Status;
import com.syrorix.commontools.util.ToastUtils;

/**
 * Backs the login screen. loginMode 1 means account plus password (held in phone and verifyCode),
 * and any other value phone number plus verification code (held in accountId and password). As a Runnable it also drives the resend countdown.
 */
public class LoginViewModel extends ViewModelObservable implements OnOkInSoftKeyboardListener, Runnable {

    /**
     * Callback for the login API call; for a complete teacher account it keeps the progress dialog
     * up through the follow-on chat login, and otherwise it picks the message to toast.
     */
    public static class LoginRequest extends ActivityCallback<LoginData> {

        public LoginRequest(Activity context) {
            super(context, context.getString(R.string.logining), true);
        }

        /**
         * Successful results return false here without reaching the superclass handling; any other
         * result is passed on to ActivityCallback.handleResponse.
         */
        @Override
        public boolean handleResponse(ApiResult<LoginData> result) {
            if (result.isSuccess()) {
                return false;
            }
            return super.handleResponse(result);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // The chat user manager is marked active once the call finishes; any exception from it
            // is printed and swallowed so it cannot escape onFinish.
            try {
                LTUserManager.get().setActive(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onResult(ApiResult<LoginData> result) {
            // Success splits four ways: null data toasts login_server_error, a non-teacher toasts
            // login_msg_account_not_intact, a teacher whose teacher field is null toasts
            // login_msg_request_perfect, and a complete teacher goes on to the chat login below.
            if (result.isSuccess()) {
                final LoginData data = result.getData();
                int textId = R.string.login_server_error;
                if (data != null) {
                    if (data.isTeacher()) {
                        if (data.teacher != null) {
                            final FragmentActivity activity = (FragmentActivity) getActivity();
                            if (activity != null) {
                                // The app login is not treated as done until the chat SDK login
                                // with the returned id and pmPassword completes, so the progress
                                // dialog stays open meanwhile.
                                ChatSdkManager.INSTANCE.getChatHelper().login((FragmentActivity) getActivity(), data.id, data.pmPassword);
                                final LiveData<NetworkStatus> statusData = ChatSdkManager.INSTANCE.getChatHelper().getLoginState();
                                // Observed against the activity's lifecycle, so the observer is
                                // dropped if the activity is destroyed first.
                                statusData.observe(activity, new Observer<NetworkStatus>() {
                                    @Override
                                    public void onChanged(@Nullable final NetworkStatus status) {
                                        // Intermediate states are ignored; the observer removes
                                        // itself at the first finished state, so the save and
                                        // navigation below run at most once per login.
                                        if (status != null && status.isFinished()) {
                                            statusData.removeObserver(this);
                                            if (status.isSuccess()) {
                                                getProgressDialog().dismiss();
                                                // The login profile is saved only after the chat
                                                // login succeeds; then the main screen starts and
                                                // the login activity finishes.
                                                AppManager.INSTANCE.saveLoginProfile(data, null);
                                                activity.startActivity(WelcomeActivity.getMainActivityIntent(activity));
                                                activity.finish();
                                            } else {
                                                final String message = status.message;
                                                // On chat failure the dialog closes and the status
                                                // message, if it is not empty, is toasted after the
                                                // dismiss animation.
                                                getProgressDialog().dismissWithAnim(new DialogInterface.OnDismissListener() {
                                                    @Override
                                                    public void onDismiss(DialogInterface dialog) {
                                                        if (!TextUtils.isEmpty(message)) {
                                                            ToastUtils.show(getActivity(), message);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            }
                            // Returns true here even when the activity is gone, in which case no
                            // chat login is started.
                            return true;
                        } else {
                            textId = R.string.login_msg_request_perfect;
                        }
                    } else {
                        textId = R.string.login_msg_account_not_intact;
                    }
                }
                // Copied into a final local because textId is reassigned above and the anonymous
                // listener can only capture effectively final values.
                final int finalTextId = textId;
                getProgressDialog().dismissWithAnim(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        FragmentActivity activity = (FragmentActivity) getActivity();
                        if (activity != null) {
                            ToastUtils.show(activity, activity.getString(finalTextId));
                        }
                    }
                });
            } else if (result.status == Status.ERROR) {
                // Error code 10004 gets the account-not-found toast; every other error is shown
                // through ApiResult.showError.
                if (result.code == 10004) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        ToastUtils.show(activity, activity.getString(R.string.login_msg_account_not_found));
                    }
                } else {
                    result.showError(getActivity());
                }
            }
            return true;
        }
    }

    /**
     * Callback for the send-code call: it toasts a success message only on success and returns
     * false whatever the result.
     */
    public static class VerifyCodeRequest extends ActivityCallback<String> {

        public VerifyCodeRequest(Activity context) {
            super(context, context.getString(R.string.getting), true);
        }

        @Override
        public boolean onResult(ApiResult<String> result) {
            if (result.isSuccess()) {
                FragmentActivity activity = (FragmentActivity) getActivity();
                if (activity != null) {
                    ToastUtils.show(activity, activity.getString(R.string.login_msg_phone_code_send_success));
                }
            }
            return false;
        }
    }

    /**
     * Seconds left before another code can be requested; any negative value means idle, and -1 is
     * the starting state.
     */
    public int countdown = -1;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds the view model;
     * onCleared sets it to null.
     */
    public Handler handler = new Handler();

    public String phone;
    public String verifyCode;

    public String password;
    public String accountId;
    public String schoolCode;

    /**
     * Label of the send-code button, kept so the countdown text can be built from it and restored
     * when the countdown ends.
     */
    public final String defaultSendText;

    public String sendText;
    /**
     * Starts at 0, so the screen opens in the accountId and password mode.
     */
    public int loginMode;

    /**
     * Defaults to true, so the agreement starts out accepted.
     */
    public boolean agreementChecked = true;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        this.defaultSendText = application.getString(R.string.login_get_phone_code);
        this.sendText = defaultSendText;

        // Pre-fills accountId from the "extra_id" entry of the private "preference_app"
        // preferences; it stays null when the entry is absent.
        SharedPreferences extraPreferences = application.getSharedPreferences("preference_app", Context.MODE_PRIVATE);
        this.accountId = extraPreferences.getString("extra_id", null);
    }

    @Bindable
    public String getSendText() {
        return sendText;
    }

    @Bindable
    public int getButtonColor() {
        // The send-code button uses the active color while idle and the secondary text color while
        // a countdown runs.
        int color = isCountdownIdle() ? R.color.button_active : R.color.text_secondary;
        return ContextCompat.getColor(getActivity2(), color);
    }

    /**
     * getAccount/setAccount and getPassword/setPassword bind over whichever pair of fields
     * loginMode selects; the other pair keeps its values, so text typed in one mode is still there
     * after toggling back.
     */
    @Bindable
    public String getAccount() {
        if (loginMode == 1) {
            return phone;
        } else {
            return accountId;
        }
    }

    @Bindable
    public String getPassword() {
        if (loginMode == 1) {
            return verifyCode;
        } else {
            return password;
        }
    }

    public void setAccount(String account) {
        if (loginMode == 1) {
            phone = account;
        } else {
            accountId = account;
        }
    }

    public void setPassword(String password) {
        if (loginMode == 1) {
            this.verifyCode = password;
        } else {
            this.password = password;
        }
    }

    @Bindable
    public String getAccountHint() {
        return getApplication().getString(loginMode == 1 ? R.string.login_hint_account : R.string.login_hint_phone_no);
    }

    @Bindable
    public String getPasswordHint() {
        return getApplication().getString(loginMode == 1 ? R.string.login_hint_password : R.string.login_hint_phone_code);
    }

    @Bindable
    public int getLoginMode() {
        return loginMode;
    }

    @Bindable
    public String getSwitchModeText() {
        return getApplication().getString(loginMode == 1 ? R.string.login_with_phone_no : R.string.login_with_account);
    }

    /**
     * Builds the agreement line in two passes, each marking one title inside the combined string
     * with a color span and a click span; the second pass works on the first pass's result rather
     * than on the raw string.
     */
    public CharSequence getAgreementText() {
        Application application = getApplication();
        final String agreementTitle = application.getString(R.string.agreement_user);
        CharSequence text = ContextUtils.highlightText(application, R.color.status_ok, application.getString(R.string.agreement_user_and_private), agreementTitle, new ContextUtils.SpanStyle(ContextUtils.SpanType.COLOR, null), new ContextUtils.SpanStyle(ContextUtils.SpanType.CLICKABLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each link opens AgreementFragment inside PlaceholderActivity, titled with its
                // own text and with "extra_data" naming which agreement it is.
                Bundle args = new Bundle();
                args.putString("extra_data", "agreement_user");
                PlaceholderActivity.start(getActivity2(), agreementTitle, AgreementFragment.class, args);
            }
        }));
        final String privateTitle = application.getString(R.string.agreement_private);
        text = ContextUtils.highlightText(getApplication(), R.color.status_ok, text, privateTitle, new ContextUtils.SpanStyle(ContextUtils.SpanType.COLOR, null), new ContextUtils.SpanStyle(ContextUtils.SpanType.CLICKABLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("extra_data", "agreement_private");
                PlaceholderActivity.start(getActivity2(), privateTitle, AgreementFragment.class, args);
            }
        }));
        return text;
    }

    @Bindable
    public String getVersionText() {
        Application application = getApplication();
        StringBuilder builder = new StringBuilder();
        // TEST, LOCAL_HOST and LOCAL_IP each prepend their own label and a space; any other build
        // type shows only "v" followed by the version name.
        ServerEnvironment.BuildType buildType = ServerEnvironment.INSTANCE.getConfig(application).getEnvironment();
        if (buildType == ServerEnvironment.BuildType.TEST) {
            builder.append("测试环境 ");
        } else if (buildType == ServerEnvironment.BuildType.LOCAL_HOST) {
            builder.append("本地环境(域名) ");
        } else if (buildType == ServerEnvironment.BuildType.LOCAL_IP) {
            builder.append("本地环境(IP) ");
        }
        builder.append('v').append(NetworkUtils.getVersionName(application));
        return builder.toString();
    }

    public boolean isAgreed() {
        return agreementChecked;
    }

    @Bindable
    public boolean isCountdownIdle() {
        return countdown < 0;
    }

    @Bindable
    public boolean isAgreementEnabled() {
        return agreementChecked;
    }

    /**
     * Validation stops at the first empty field of the current mode and toasts for it, so a
     * request is built only when both fields are filled; every login is then sent with the teacher
     * role.
     */
    public void submitLogin() {
        unnamed.LoginRequest request = null;
        Application application = getApplication();
        if (loginMode == 1) {
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.show(getActivity2(), application.getString(R.string.valid_empty_account));
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.show(getActivity2(), application.getString(R.string.valid_empty_password));
            } else {
                request = new unnamed.LoginRequest(phone, verifyCode);
            }
        } else {
            if (TextUtils.isEmpty(accountId)) {
                ToastUtils.show(getActivity2(), application.getString(R.string.valid_empty_phone_no));
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.show(getActivity2(), application.getString(R.string.valid_empty_phone_code));
            } else {
                // The phone number is sent without the spaces the field formats it with.
                request = new unnamed.LoginRequest(AccountUtils.format(accountId), password, null);
            }
        }
        if (request != null) {
            request.setRole(unnamed.LoginRequest.Role.teacher);
            // The callback here is the nested LoginRequest above, while the request body is
            // unnamed.LoginRequest.
            new LoginRequest(getActivity2()).executeByCall(AppManager.INSTANCE.getApiService().login(request));
        }
    }

    /**
     * Sends a WeChat auth request with the user-info scope through the application's WeChat API
     * object; nothing in this method waits for the reply.
     */
    public void requestWechatLogin() {
        FragmentActivity activity = (FragmentActivity) getActivity2();
        if (activity != null) {
            ICustomApplication application = (ICustomApplication) getApplication();
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "user_login_req";
            application.getWxApi().sendReq(req);
        }
    }

    /**
     * Ignored while a countdown runs. The length check is on the raw field text before
     * AccountUtils.format, and anything under 13 characters is rejected.
     */
    public void requestVerifyCode() {
        if (isCountdownIdle()) {
            Application application = getApplication();
            if (TextUtils.isEmpty(accountId)) {
                ToastUtils.show(getActivity2(), application.getString(R.string.valid_empty_phone_no));
            } else if (accountId.length() < 13) {
                ToastUtils.show(getActivity2(), application.getString(R.string.valid_invalid_phone_no));
            } else {
                // startCountdown runs after any result, failed or not, so the button is locked for
                // the countdown either way.
                VerifyCodeRequest request = new VerifyCodeRequest(getActivity2()) {
                    @Override
                    public boolean onResult(ApiResult<String> result) {
                        boolean ret = super.onResult(result);
                        startCountdown();
                        return ret;
                    }
                };
                String username = AccountUtils.format(accountId);
                request.executeByCall(AppManager.INSTANCE.getApiService().sendVerifyCode(username));
            }
        }
    }

    @Override
    public void onOkInSoftKeyboard(View view) {
        submitLogin();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Removes a pending tick and nulls the handler, so a countdown started later, such as by a
        // late send-code response, shows one tick and does not repost itself.
        handler.removeCallbacks(this);
        handler = null;
    }

    public void setAgreementChecked(boolean agreementChecked) {
        this.agreementChecked = agreementChecked;
        notifyPropertyChanged(170);
    }

    /**
     * Saves the chosen environment index, toasts, re-initializes the chat client and the API
     * service, and then refreshes one bound property.
     */
    public final void applyServerAddress(int which) {
        ServerEnvironment.INSTANCE.saveIndex(getApplication(), which);
        ToastUtils.show(getActivity2(), "设置成功");
        ChatSdkManager.INSTANCE.initClient(getApplication());
        AppManager.INSTANCE.initApiService();
        notifyPropertyChanged(291);
    }

    /**
     * Static entry point that resets the given view model's count to 30 and starts ticking.
     */
    public static void restartCountdown(LoginViewModel viewModel) {
        viewModel.startCountdown();
    }

    /**
     * Trace: countdown 30 shows "30 " plus the label and posts the next tick; each tick lowers it
     * by one, so "0 ..." appears about 30 seconds later and countdown becomes -1, and the tick
     * after that, about 31 seconds after the start, restores the plain label.
     */
    public final void startCountdown() {
        countdown = 30;
        notifyPropertyChanged(45);
        notifyPropertyChanged(23);
        run();
    }

    public void setSendText(final String sendText) {
        this.sendText = sendText;
        notifyPropertyChanged(44);
    }

    /**
     * Each tick shows the current value before decrementing it, so the numbers shown run from 30
     * down to 0.
     */
    @Override
    public void run() {
        if (isCountdownIdle()) {
            notifyPropertyChanged(45);
            notifyPropertyChanged(23);
            setSendText(defaultSendText);
        } else {
            setSendText(countdown + " " + defaultSendText);
            countdown--;
            // A null handler means onCleared has run, so the countdown ends after this tick.
            if (handler != null) {
                handler.postDelayed(this, 1000);
            }
        }
    }

    public void toggleLoginMode() {
        // Any value other than 1 switches to 1, and 1 switches to 0.
        loginMode = loginMode == 1 ? 0 : 1;
        // Six bound properties are notified so the views rebind after the switch.
        notifyPropertyChanged(138);
        notifyPropertyChanged(139);
        notifyPropertyChanged(173);
        notifyPropertyChanged(171);
        notifyPropertyChanged(172);
        notifyPropertyChanged(174);
    }

    /**
     * Tap time and count live in the view's own tags between taps; a missing tag counts as time 0
     * and count 0, so the first tap always lands in the reset branch.
     */
    public void onSecretTap(View view) {
        Object lastTime = view.getTag(R.id.tag_login_last_time);
        Object count = view.getTag(R.id.tag_login_count);
        long time = lastTime != null ? (long) lastTime : 0;
        int repeat = count != null ? (int) count : 0;
        long currentTime = SystemClock.elapsedRealtime();
        // Taps less than 200 ms apart raise the count and a slower tap resets it to 0. The first
        // tap leaves it at 0 and quick taps two to five take it to 4, which opens the prompt and
        // resets the count.
        if (currentTime - time < 200) {
            repeat++;
        } else {
            repeat = 0;
        }
        // Five quick taps open a password prompt for switching the server address
        if (repeat >= 4) {
            DialogUtils.showInputDialog(getActivity2(), R.string.info, R.string.pls_input, "", (which, text) -> {
                // Only the exact expected text leads on, to a dialog showing the current API and
                // IM base URLs whose set button opens the server list.
                if ("acmeschool".equals(text)) {
                    String description = "服务器基地址\n" + ServerEnvironment.INSTANCE.getConfig(getApplication()).getBaseUrl() + "\n\n\nIM基地址\n" + ImUrlManager.get(getApplication()).get();
                    DialogUtils.showConfirmDialog(getActivity2(), "服务器地址", description, "设置", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which1) {
                            showServerDialog();
                        }
                    }, null, R.color.count_highlight);
                }
            }, false);
            repeat = 0;
        }
        view.setTag(R.id.tag_login_last_time, currentTime);
        view.setTag(R.id.tag_login_count, repeat);
    }

    public final void showServerDialog() {
        // Lists ServerEnvironment.configs in the stock one-line layout; the tapped position is
        // passed to applyServerAddress as the index to save.
        ArrayAdapter adapter = new ArrayAdapter(getActivity2(), android.R.layout.simple_list_item_1, ServerEnvironment.configs);
        new AlertDialog.Builder(getActivity2()).setTitle("设置基地址").setAdapter(adapter, (dialog, which) -> {
            applyServerAddress(which);
        }).create().show();
    }
}
