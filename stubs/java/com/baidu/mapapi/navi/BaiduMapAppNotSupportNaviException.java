// Plain stand-in for the Baidu map SDK (not served by any registry; not rebuilt): no Baidu Map app
// is there to navigate.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
