// Plain stand-in for the Baidu search SDK (not served by any registry; not rebuilt): no network
// lookup. A keyword is answered with one place of that name at the configured place (see
// com.baidu.location.StubLocationSetting), in the asked city or else the configured one. Results
// come on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.location.StubLocationSetting;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

public class SuggestionSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** False when the keyword is empty. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (TextUtils.isEmpty(option.keyword)) {
            return false;
        }
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.keyword;
        info.city = TextUtils.isEmpty(option.city) ? StubLocationSetting.city() : option.city;
        info.district = StubLocationSetting.district();
        info.pt = new LatLng(StubLocationSetting.latitude(), StubLocationSetting.longitude());
        SuggestionResult result = new SuggestionResult();
        result.suggestions = new ArrayList<>();
        result.suggestions.add(info);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
