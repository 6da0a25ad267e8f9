// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh, not the
// library itself): the handle passed to the refresh and load-more listeners, with the two calls
// that end a pull.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh. */
    RefreshLayout finishRefresh();

    /** Ends a running load more. */
    RefreshLayout finishLoadMore();
}
