package cn.com.syrorix.edu.wxapi;

import android.widget.Toast;

import cn.com.syrorix.edu.repository2.ICallback;

import unnamed.LoginData;
import unnamed.ApiResult;

public class LoginCallback extends ICallback<LoginData> {
    public final UserInfoCallback userInfoCallback;

    public LoginCallback(UserInfoCallback cb) {
        super();
        this.userInfoCallback = cb;
    }

    @Override
    public void onCallback(ApiResult<LoginData> apiResult) {
        if (apiResult.isSuccess()) {
            Toast.makeText(userInfoCallback.accessTokenCallback.activity, "SUCCESS", Toast.LENGTH_LONG).show();
        }
    }
}
