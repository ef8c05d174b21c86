/*
 * First step after WeChat returns an auth code: it handles the reply to the token exchange. A
 * usable token sends its access_token and openid to requestUserInfo on the same WeChatService, and
 * UserInfoCallback takes the result. UserInfoCallback reaches the activity, the service and the
 * loading dialog through this object's public fields. A network failure or any unusable reply
 * dismisses the dialog and shows the token-failure toast.
 */
package cn.com.syrorix.edu.wxapi;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Call;
import androidx.annotation.NonNull;

import cn.com.syrorix.edu.R;

import com.syrorix.commontools.ui.IProgressDialog;
import unnamed.WechatUserInfo;
import unnamed.WxAccessToken;

public class AccessTokenCallback implements Callback<WxAccessToken> {
    public final WXEntryActivity activity;
    public final WXEntryActivity.WeChatService weChatService;
    public final IProgressDialog loadingDialog;

    public AccessTokenCallback(WXEntryActivity activity, WXEntryActivity.WeChatService service, IProgressDialog loadingDialog) {
        this.activity = activity;
        this.weChatService = service;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onFailure(@NonNull Call<WxAccessToken> call, @NonNull Throwable t) {
        WXEntryActivity.dismissWithToast(activity, loadingDialog, activity.getString(R.string.wechat_get_access_token_failure));
    }

    @Override
    public void onResponse(@NonNull Call<WxAccessToken> call, @NonNull Response<WxAccessToken> response) {
        if (response.isSuccessful()) {
            WxAccessToken accessToken = response.body();
            // A 2xx reply can still have no body, and a parsed body must also pass isOk before its
            // token is used.
            if (accessToken != null && accessToken.isOk()) {
                Call<WechatUserInfo> userInfoCall = weChatService.requestUserInfo(accessToken.access_token, accessToken.openid);
                userInfoCall.enqueue(new UserInfoCallback(this));
                return;
            }
        }
        // HTTP errors, empty bodies and bodies that fail isOk all end the same way as a network
        // failure.
        WXEntryActivity.dismissWithToast(activity, loadingDialog, activity.getString(R.string.wechat_get_access_token_failure));
    }
}
