// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): the
// pull-to-refresh container as its listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Shows the refreshing header and calls the refresh listener, as if pulled. */
    boolean autoRefresh();

    /** Ends the refresh: the header slides away. */
    RefreshLayout finishRefresh();
}
