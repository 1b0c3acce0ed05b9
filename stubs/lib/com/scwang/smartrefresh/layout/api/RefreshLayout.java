// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout, which is not
// served here: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setEnableOverScrollBounce(boolean enabled);
    RefreshLayout setEnableOverScrollDrag(boolean enabled);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider);
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(int delayed);
}
