// Plain stand-in for the WeChat app on the phone (a sign-in service; not rebuilt). The app asks
// WeChat for a sign-in through the served SDK (SendAuth), which finds no WeChat on this host.
// The stand-in gives WeChat's answer once the user has confirmed there: a SendAuth response with
// an auth code, handed to the app's .wxapi.WXEntryActivity over the SDK's own channel. The code is
// exchanged at WeChat's sign-in API, which the backend answers (stub.server.MainRoutes, /sns/).
package stub.wechat;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WeChatApp {
    private WeChatApp() {
    }

    /** The user confirmed the sign-in of the app (context) in WeChat; state is the request's. */
    public static boolean confirmSignIn(Context app, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "sendresp";
        args.bundle = bundle;
        return MMessageActV2.send(app, args);
    }
}
