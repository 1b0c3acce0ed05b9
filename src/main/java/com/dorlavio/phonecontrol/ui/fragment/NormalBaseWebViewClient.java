/*
 * Main WebViewClient of NormalBaseWebFragment. It tracks the last real page URL in the fragment's
 * currentUrl, attaches cookies before each navigation, and on finish reads cookies back and ends
 * the pull-to-refresh. A failed main page is replaced with "about:blank" and a toast; the refresh
 * listener later reloads currentUrl to recover.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.dorlavio.phonecontrol.R;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;

class NormalBaseWebViewClient extends WebViewClient {
    final NormalBaseWebFragment fragment;

    NormalBaseWebViewClient(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @TargetApi(24)
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // "about:blank" is skipped so the blank page used for errors never replaces the URL that
        // refresh reloads.
        if (!"about:blank".equals(request.getUrl().toString())) {
            this.fragment.currentUrl = request.getUrl().toString();
            // Cookies are set for the target URL before it loads, so the request carries them.
            NormalBaseWebFragment.setCookies(this.fragment.currentUrl);
        }
        // The page is loaded here and true is returned, so the WebView does not start the same
        // load again.
        view.loadUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The fragment's tag is used as the log tag for each URL the page navigates to.
        Log.i(this.fragment.tag, url);
        if (!"about:blank".equals(url)) {
            this.fragment.currentUrl = url;
            NormalBaseWebFragment.setCookies(this.fragment.currentUrl);
        }
        // Below API 26 this method loads the URL itself and consumes the navigation; from API 26
        // on it returns false and the WebView loads the URL on its own.
        if (Build.VERSION.SDK_INT < 26) {
            view.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // For a URL ending in "/p/user/userUpdate" the method returns before the superclass call.
        if (url.endsWith("/p/user/userUpdate")) {
            return;
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A finished blank page leaves currentUrl untouched; the error handlers rely on this.
        if (!"about:blank".equals(url)) {
            this.fragment.currentUrl = url;
        }
        // Cookies are read back after each finished page, including the blank one.
        this.fragment.getCookies();
        if (this.fragment.refreshLayout != null) {
            // Ends the indicator when the page finishes, which is sooner than the 3000 ms fallback
            // set by the refresh listener.
            this.fragment.refreshLayout.finishRefresh();
        }
        this.fragment.releaseBottomProvider();
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Loading a blank page clears whatever the failed load showed; currentUrl still points to
        // the failed page, so a refresh retries it.
        this.fragment.webView.loadUrl("about:blank");
        // The application context is used for the toast, so it can still be shown while the
        // fragment's activity is closing.
        Toast.makeText(BaseApplication.context, this.fragment.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    @TargetApi(24)
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Mirrors the older overload for a failed main page only; a failed image, script or favicon
        // leaves the page. super is not called: it hands a main-page failure to the older overload,
        // which would blank the page and show the toast a second time.
        if (request.isForMainFrame()) {
            this.fragment.webView.loadUrl("about:blank");
            Toast.makeText(BaseApplication.context, this.fragment.getResources().getString(R.string.data_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Returning false lets the page receive Enter.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        return super.shouldOverrideKeyEvent(view, event);
    }
}
