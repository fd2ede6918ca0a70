/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (the library is not served): what a listener is handed. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();
}
