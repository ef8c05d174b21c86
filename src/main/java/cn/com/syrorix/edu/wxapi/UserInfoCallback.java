package cn.com.syrorix.edu.wxapi;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.R;

import unnamed.LoginRequest;
import unnamed.AdapterContext;
import unnamed.AppManager;
import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.WechatUserInfo;

public class UserInfoCallback implements ApiCallback<WechatUserInfo> {

    public final AccessTokenCallback accessTokenCallback;

    public UserInfoCallback(AccessTokenCallback cb) {
        this.accessTokenCallback = cb;
    }

    @Override
    public void onFailure(@NonNull ApiCall<WechatUserInfo> call, @NonNull Throwable t) {
        WXEntryActivity.dismissWithToast(accessTokenCallback.activity, accessTokenCallback.loadingDialog, accessTokenCallback.activity.getString(R.string.wechat_login_failure));
    }

    @Override
    public void onResponse(@NonNull ApiCall<WechatUserInfo> call, @NonNull AdapterContext<WechatUserInfo> c) {
        accessTokenCallback.loadingDialog.dismiss();

        if (c.isSuccessful()) {
            WechatUserInfo userInfo = c.body();
            if (userInfo != null && userInfo.isOk()) {
                AppManager.INSTANCE.getApiService().loginByOpenId(new LoginRequest(userInfo.openid)).enqueue(new LoginCallback(this));
            }
        }
    }
}
