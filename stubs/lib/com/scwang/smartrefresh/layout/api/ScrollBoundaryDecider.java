// Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider,
// which is not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** Tells the layout whether its content is at the edge where a pull may start. */
public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);
    boolean canLoadMore(View content);
}
