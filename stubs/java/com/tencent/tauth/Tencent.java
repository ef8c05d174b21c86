// Stand-in for the QQ open SDK (com.tencent.tauth, not served by any registry): the QQ app, which
// shares a link to QQ, can't be had, so every share reports that QQ is not installed.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    public final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-6, "QQ is not installed", null));
        }
    }
}
