package com.dorlavio.remotecontroller.ui.teaching;

import android.view.ViewGroup;

/**
 * Fills the container with the web view, MATCH_PARENT in both width and height.
 */
class AddWebViewRunnable implements Runnable {
    final TeachingActivity activity;

    AddWebViewRunnable(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Adding a view that already has a parent throws, so this must run only while the web view
        // is detached.
        activity.webViewContainer.addView(activity.webView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
