/*
 * On pull-to-refresh, reloads the fragment's url and asks the layout to end the refresh after 3000
 * ms, so the spinner stops even if no page finish is reported.
 */
package com.dorlavio.szjc.homework.fragment;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class WebRefreshListener implements OnRefreshListener {

    final HWNormalBaseWebFragment fragment;

    WebRefreshListener(HWNormalBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.loadUrl(fragment.url);
        String currentUrl = fragment.webView.getUrl();
        fragment.refreshLayout.finishRefresh(3000);
    }
}
