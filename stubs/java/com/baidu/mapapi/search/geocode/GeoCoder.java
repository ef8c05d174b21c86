// Plain stand-in for the Baidu search SDK (not served by any registry; not rebuilt): no network
// lookup. A point's address is the configured one (see com.baidu.location.StubLocationSetting), and
// the places near it are that address alone. Results come on the main thread.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.StubLocationSetting;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** False when no point was given. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option.location == null) {
            return false;
        }
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.address = StubLocationSetting.address();
        PoiInfo poi = new PoiInfo();
        poi.name = StubLocationSetting.address();
        poi.address = StubLocationSetting.city() + StubLocationSetting.district();
        poi.city = StubLocationSetting.city();
        poi.location = option.location;
        result.poiList = new ArrayList<>();
        if (option.pageSize > 0) {
            result.poiList.add(poi);
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
