package com.dorlavio.szjc.homework.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps cookieUrl in step with every navigation and drives the refresh layout and error view.
 */
class WebPageClient extends WebViewClient {
    final HWNormalBaseWebFragment fragment;

    WebPageClient(HWNormalBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.cookieUrl = url;
        fragment.getCookies();
        // The refresh layout can be absent, so it is only touched when set.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.finishRefresh();
        }
        fragment.releaseBottomProvider();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // These URLs skip both the superclass callback and onInvisible.
        if (url.endsWith("/p/user/userUpdate")) {
            return;
        }
        super.onPageStarted(view, url, favicon);
        fragment.onInvisible();
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Swapping in about:blank replaces the failed page before the error view is shown.
        fragment.webView.loadUrl("about:blank");
        fragment.onVisible();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Refuse pages whose certificate fails validation
        handler.cancel();
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent keyEvent) {
        // Enter is always handed to the page, for example to submit form input.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
            return false;
        else return super.shouldOverrideKeyEvent(view, keyEvent);
    }


    /**
     * Every link stays in this web view after syncCookies has run for it. True is returned because
     * loadUrl was already called.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(fragment.logTag, url);
        fragment.cookieUrl = url;
        HWNormalBaseWebFragment.syncCookies(fragment.cookieUrl);
        view.loadUrl(url);
        return true;
    }

    /**
     * This overload also fires for failed subresources; only a failed main page blanks the page.
     * super is not called: it hands a main-page failure to the older overload, which would blank
     * the page a second time.
     */
    @TargetApi(24)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            fragment.webView.loadUrl("about:blank");
            fragment.onVisible();
        }
    }

    @TargetApi(24)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        fragment.cookieUrl = request.getUrl().toString();
        HWNormalBaseWebFragment.syncCookies(fragment.cookieUrl);
        view.loadUrl(request.getUrl().toString());
        return true;
    }
}
