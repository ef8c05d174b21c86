package cn.com.syrorix.edu.wxapi;

import android.content.Context;

import cn.com.syrorix.edu.R;
import cn.com.syrorix.edu.ui.account.viewmodel.LoginViewModel;

import com.syrorix.commontools.util.ToastUtils;

import unnamed.ApiResult;
import unnamed.LoginData;

/**
 * The sign-in by WeChat's openid, answered as the login screen's own request: the chat login, the
 * saved profile and the main screen. WeChat's loading dialog stays on for it, and this screen ends
 * when that dialog goes.
 */
public class LoginCallback extends LoginViewModel.LoginRequest {
    public final UserInfoCallback userInfoCallback;

    public LoginCallback(UserInfoCallback cb) {
        super(cb.accessTokenCallback.activity);
        this.userInfoCallback = cb;
        progressDialog = cb.accessTokenCallback.loadingDialog;
    }

    /** A refusal: the login screen's message, shown over the login screen, as this screen ends. */
    @Override
    public boolean onResult(ApiResult<LoginData> result) {
        if (!result.isError()) {
            return super.onResult(result);
        }
        Context app = userInfoCallback.accessTokenCallback.activity.getApplicationContext();
        ToastUtils.show(app, result.code == 10004 ? app.getString(R.string.login_msg_account_not_found) : result.message);
        return true;
    }
}
