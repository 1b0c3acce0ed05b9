/*
 * Copies each page title the WebView reports into the owning SplashDetailsActivity's titleView,
 * which setupViews binds before it installs this client.
 */
package com.velvalix.frame.guide;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TitleChromeClient extends WebChromeClient {
    final SplashDetailsActivity activity;

    TitleChromeClient(SplashDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.titleView.setText(title);
    }
}
