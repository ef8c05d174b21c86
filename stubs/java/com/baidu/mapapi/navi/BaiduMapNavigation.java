// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): navigation would
// open the Baidu Map app, which is not there, so it always refuses.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("the Baidu Map app is not installed");
    }
}
