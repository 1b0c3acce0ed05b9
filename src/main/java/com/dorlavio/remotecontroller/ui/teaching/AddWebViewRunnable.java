package com.dorlavio.remotecontroller.ui.teaching;

/**
 * Fills the container with the web view; -1 is MATCH_PARENT for both width and height.
 */
class AddWebViewRunnable implements Runnable {
    final TeachingActivity activity;

    AddWebViewRunnable(final TeachingActivity val) {
        this.activity = val;
    }

    @Override
    public void run() {
        // Adding a view that already has a parent throws, so this must run only while the web view
        // is detached.
        activity.webViewContainer.addView(activity.webView, -1, -1);
    }
}
