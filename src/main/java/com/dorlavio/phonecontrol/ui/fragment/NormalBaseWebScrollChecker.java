/*
 * Tells the refresh layout when NormalBaseWebFragment's web view may start a pull-to-refresh;
 * pull-up loading is always turned off.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

class NormalBaseWebScrollChecker implements com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider {
    final NormalBaseWebFragment fragment;

    NormalBaseWebScrollChecker(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canRefresh(View view) {
        // Refresh is allowed only at the top of the page (scrollY 0), so pulling down in the
        // middle of a page scrolls it instead.
        return this.fragment.webView.getScrollY() <= 0;
    }

    @Override
    public boolean canLoadMore(View view) {
        return false;
    }
}
