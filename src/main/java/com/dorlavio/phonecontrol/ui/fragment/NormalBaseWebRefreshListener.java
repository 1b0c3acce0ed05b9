/*
 * Runs NormalBaseWebFragment's pull-to-refresh. It hides any overlay view, reloads the last real
 * page the web client recorded, and sets an upper limit on how long the refresh indicator stays
 * visible.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

class NormalBaseWebRefreshListener implements com.scwang.smartrefresh.layout.listener.OnRefreshListener {
    final NormalBaseWebFragment fragment;

    NormalBaseWebRefreshListener(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Hides the error or placeholder view first, so a successful reload is not hidden behind
        // it.
        if (this.fragment.contentProvider != null) {
            this.fragment.contentProvider.getView().setVisibility(View.GONE);
        }
        // currentUrl never holds "about:blank", so this reloads the page that failed rather than
        // the blank page shown after an error.
        this.fragment.loadUrl(this.fragment.currentUrl);
        // Limits the indicator to 3000 ms; onPageFinished ends it sooner when the page finishes
        // first.
        this.fragment.refreshLayout.finishRefresh(3000);
    }
}
