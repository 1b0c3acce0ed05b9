/*
 * Lets the refresh layout start pull-to-refresh only while the web view is scrolled to the top
 * (scrollY 0 or less), and never allows load-more.
 */
package com.dorlavio.szjc.homework.fragment;

import android.view.View;

import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;

class WebScrollChecker implements ScrollBoundaryDecider {
    final HWNormalBaseWebFragment fragment;

    WebScrollChecker(HWNormalBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean canRefresh(View content) {
        return fragment.webView.getScrollY() <= 0;
    }

    @Override
    public boolean canLoadMore(View content) {
        return false;
    }
}
