/*
 * Receives the result of a WeChat authorization and turns it into a sign-in to the app. onCreate
 * passes the launching intent to the application's IWXAPI, which calls back onReq or onResp on
 * this activity. A successful auth response starts a chain of asynchronous calls:
 * AccessTokenCallback handles the exchange of the code for an access token, and UserInfoCallback
 * uses the token and openid to fetch the profile. LoginCallback then handles the login by openid.
 * One loading dialog spans the whole chain, and dismissing it finishes the activity.
 */
package cn.com.syrorix.edu.wxapi;

import com.syrorix.commontools.util.ToastUtils;
import okhttp3.OkHttpClient;
import retrofit2.http.Query;
import retrofit2.Retrofit;
import retrofit2.Call;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.syrorix.edu.ICustomApplication;
import cn.com.syrorix.edu.R;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import retrofit2.http.GET;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.ServerEnvironment;
import com.syrorix.commontools.ui.IProgressDialog;
import com.syrorix.commontools.util.ToastUtils;
import unnamed.WxAccessToken;
import unnamed.WechatUserInfo;

public class WXEntryActivity extends androidx.fragment.app.FragmentActivity implements IWXAPIEventHandler {
    
    /**
     * Static entry point for the callbacks, which hold the activity and the dialog as fields.
     */
    public static void dismissWithToast(WXEntryActivity activity, IProgressDialog dialog, String message) {
        activity.dismissAndShowToast(dialog, message);
    }

    /**
     * A null or already hidden dialog is left alone, but the toast is shown in every case.
     * Dismissing a showing dialog also finishes this activity through the listener set in onResp.
     */
    public final void dismissAndShowToast(IProgressDialog dialog, String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ICustomApplication app = (ICustomApplication) getApplication();
        IWXAPI api = app.getWxApi();
        api.handleIntent(getIntent(), this);
    }

    /** The main screen a sign-in opens replaces the app's screens, as the password sign-in leaves no login screen under it. */
    @Override
    public void startActivity(Intent intent) {
        // Applies to every intent this activity starts, so the launched screen becomes the root of
        // a new task and the activities already in it are cleared.
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Exchange the auth code for an access token, then fetch the user info and log in with its openid
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The type check above guarantees this cast.
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            String code = resp.code;

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();

            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(ServerEnvironment.toLocal("https://api.weixin.qq.com/sns/"));
            builder.client(clientBuilder.build());
            builder.addConverterFactory(GsonConverterFactory.create());
            // Callbacks are delivered through AppManager.MAIN_THREAD, and the callbacks use it to
            // touch the dialog and show toasts.
            builder.callbackExecutor(unnamed.AppManager.MAIN_THREAD);

            Retrofit retrofit = builder.build();
            WeChatService service = retrofit.create(WeChatService.class);

            IProgressDialog loadingDialog = new IProgressDialog(this, getString(R.string.wechat_loading));
            // The listener is set before show, so any later dismissal from whichever callback ends
            // this activity, and the dialog decides when the screen closes.
            loadingDialog.setOnDismissListener(dialog -> finish());
            loadingDialog.show();
            // The app id and secret are sent as query parameters together with the one-time code.
            Call<WxAccessToken> call = service.requestAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code);
            call.enqueue(new AccessTokenCallback(this, service, loadingDialog));
        } else {
            // Cancelled, denied or non-auth responses close the screen at once, without a dialog.
            finish();
        }
    }

    public interface WeChatService {
        @GET("oauth2/access_token?grant_type=authorization_code")
        Call<WxAccessToken> requestAccessToken(@Query("appid") String appId, @Query("secret") String appSecret, @Query("code") String code);

        @GET("userinfo")
        Call<WechatUserInfo> requestUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
    }
}
