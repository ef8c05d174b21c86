/*
 * Second step of the WeChat sign-in: it handles the reply to the user-profile request. A usable
 * profile's openid is sent to the app's loginByOpenId API. A LoginCallback answers that call and
 * is given this object, through which it reaches the activity and the loading dialog held in
 * accessTokenCallback.
 */
package cn.com.syrorix.edu.wxapi;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import androidx.annotation.NonNull;

import cn.com.syrorix.edu.R;

import unnamed.LoginRequest;
import unnamed.AppManager;
import unnamed.WechatUserInfo;

public class UserInfoCallback implements Callback<WechatUserInfo> {

    public final AccessTokenCallback accessTokenCallback;

    public UserInfoCallback(AccessTokenCallback cb) {
        this.accessTokenCallback = cb;
    }

    @Override
    public void onFailure(@NonNull Call<WechatUserInfo> call, @NonNull Throwable t) {
        WXEntryActivity.dismissWithToast(accessTokenCallback.activity, accessTokenCallback.loadingDialog, accessTokenCallback.activity.getString(R.string.wechat_login_failure));
    }

    @Override
    public void onResponse(@NonNull Call<WechatUserInfo> call, @NonNull Response<WechatUserInfo> response) {
        if (response.isSuccessful()) {
            WechatUserInfo userInfo = response.body();
            if (userInfo != null && userInfo.isOk()) {
                // Returning here keeps the loading dialog open, because LoginCallback takes it
                // over as its progress dialog.
                new LoginCallback(this).executeByCall(AppManager.INSTANCE.getApiService().loginByOpenId(new LoginRequest(userInfo.openid)));
                return;
            }
        }
        // Unlike the network-failure path, this dismisses without a toast, and the dismissal still
        // finishes the activity.
        accessTokenCallback.loadingDialog.dismiss();
    }
}
