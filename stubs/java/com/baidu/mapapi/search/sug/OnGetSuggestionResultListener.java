// Plain stand-in for the Baidu search SDK (not served by any registry; not rebuilt): receives
// suggestions.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
