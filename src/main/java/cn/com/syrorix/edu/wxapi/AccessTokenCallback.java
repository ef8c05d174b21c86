package cn.com.syrorix.edu.wxapi;

import androidx.annotation.NonNull;

import cn.com.syrorix.edu.R;

import com.syrorix.commontools.ui.IProgressDialog;
import unnamed.AdapterContext;
import unnamed.ApiCall;
import unnamed.ApiCallback;
import unnamed.WechatUserInfo;
import unnamed.WxAccessToken;

public class AccessTokenCallback implements ApiCallback<WxAccessToken> {
    public final WXEntryActivity activity;
    public final WXEntryActivity.WeChatService weChatService;
    public final IProgressDialog loadingDialog;

    public AccessTokenCallback(WXEntryActivity activity, WXEntryActivity.WeChatService service, IProgressDialog d) {
        this.activity = activity;
        this.weChatService = service;
        this.loadingDialog = d;
    }

    @Override
    public void onFailure(@NonNull ApiCall<WxAccessToken> call, @NonNull Throwable t) {
        WXEntryActivity.dismissWithToast(activity, loadingDialog, activity.getString(R.string.wechat_get_access_token_failure));
    }

    @Override
    public void onResponse(@NonNull ApiCall<WxAccessToken> call, @NonNull AdapterContext<WxAccessToken> c) {
        if (c.isSuccessful()) {
            WxAccessToken accessToken = c.body();
            if (accessToken != null && accessToken.isOk()) {
                ApiCall<WechatUserInfo> call1 = weChatService.requestUserInfo(accessToken.access_token, accessToken.openid);
                call1.enqueue(new UserInfoCallback(this));
                return;
            }
        }
        WXEntryActivity.dismissWithToast(activity, loadingDialog, activity.getString(R.string.wechat_get_access_token_failure));
    }
}
