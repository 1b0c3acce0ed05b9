package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

class NormalBaseWebRefreshListener implements com.scwang.smartrefresh.layout.c.d_2 {
    final NormalBaseWebFragment fragment;

    NormalBaseWebRefreshListener(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.j refreshLayout) {
        // When contentProvider is null, refreshing still reloads the page.
        if (this.fragment.contentProvider != null) {
            this.fragment.contentProvider.getView().setVisibility(View.GONE);
        }
        // Reloads currentUrl, which the web view client keeps at the last non-blank page.
        this.fragment.loadUrl(this.fragment.currentUrl);
        this.fragment.refreshLayout.a(3000);
    }
}
