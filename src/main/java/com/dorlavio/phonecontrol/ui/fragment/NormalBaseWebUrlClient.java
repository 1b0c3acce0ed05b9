/*
 * WebViewClient for the chrome client's fragment that opens each navigation in a new WebActivity
 * instead of in the current view. Both overloads behave the same; the WebResourceRequest one is
 * used on newer platforms and the String one on older ones.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.content.Intent;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlavio.phonecontrol.ui.activity.WebActivity;

class NormalBaseWebUrlClient extends WebViewClient {
    /**
     * The fragment is reached through the chrome client, which keeps it as its fragment field.
     */
    final NormalBaseWebFragment.CustomWebChromeClient host;

    NormalBaseWebUrlClient(NormalBaseWebFragment.CustomWebChromeClient customWebChromeClient) {
        this.host = customWebChromeClient;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        Intent intent = new Intent(this.host.fragment.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        this.host.fragment.getActivity().startActivity(intent);
        // Returning true stops this WebView from loading the link, so the current page stays open
        // below the new activity.
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(this.host.fragment.getContext(), WebActivity.class);
        intent.putExtra("url", url);
        this.host.fragment.getActivity().startActivity(intent);
        return true;
    }
}
