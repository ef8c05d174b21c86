// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): called
// when a pull or autoRefresh starts a refresh; the app calls finishRefresh when done.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
