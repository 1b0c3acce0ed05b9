/*
 * Exposes the fragment's webView back history so the hosting screen can query and navigate it.
 */
package com.dorlavio.phonecontrol.ui.fragment;

/**
 * The page WebActivity shows.
 */
public class WebFragment extends NormalBaseWebFragment {

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }
}
