/*
 * Hosts a WebView that loads a URL passed in the fragment arguments. Login cookies are attached to
 * the URL before each load, and only for the login service's host. When offline, onVisible is
 * called instead of loading. Pull-to-refresh and the error view's retry both reload currentUrl.
 * Windows a page opens get a fresh WebView handled by CustomWebChromeClient. The WebView is
 * created in initWebView, and onDestroyView detaches and destroys it.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.account.AppPreference;
import com.dorlavio.phonecontrol.base.BaseModelFragment;
import com.dorlavio.phonecontrol.base.ErrorViewNew;
import com.dorlavio.phonecontrol.request.ChantReqConfig;
import com.dorlavio.phonecontrol.request.ChantReqType;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Shows a web page of the app in a WebView carrying the login cookies; pages opened in a new
 * window go to WebActivity.
 */
public abstract class NormalBaseWebFragment extends BaseModelFragment {

    String tag = "NormalBaseWebFragment";
    /**
     * The last page loaded (never about:blank); refresh and retry reload it.
     */
    String currentUrl = "";
    /**
     * Read from the "load_action" argument for subclasses to use.
     */
    protected String loadAction;
    protected WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal_web;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // contentProvider may be absent; when it is present, its title becomes the offline
        // message, and an ErrorViewNew also gets its image and retry button wired.
        if (contentProvider != null) {
            contentProvider.setTitle("无网络，请检查网络连接");
            if (contentProvider instanceof ErrorViewNew) {
                ((ErrorViewNew) contentProvider).viewErrorImageView.setOnClickListener(new NormalBaseWebToolbarClickListener(this));
                ((ErrorViewNew) contentProvider).viewErrorBtnRetry.setOnClickListener(new NormalBaseWebReloadClickListener(this));
            }
        }
        return rootView;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Arguments must be set and carry "url"; with no arguments, getArguments returns null and
        // the next line throws.
        Bundle args = getArguments();
        loadAction = args.getString("load_action");
        currentUrl = args.getString("url");
        initWebView();
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setOnRefreshListener(new NormalBaseWebRefreshListener(this));
            refreshLayout.setScrollBoundaryDecider(new NormalBaseWebScrollChecker(this));
        }
        // The first load happens here, after the WebView and the refresh listeners exist.
        loadUrl(currentUrl);
    }

    protected void initWebView() {
        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Without multiple-window support, onCreateWindow is never called and window.open stays in
        // the same view.
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebViewClient(new NormalBaseWebViewClient(this));
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.setOnLongClickListener(new NormalBaseWebLongClickListener(this));
        // root_container_myweb must be a RelativeLayout, or the cast throws.
        RelativeLayout webContainer = (RelativeLayout) findView(R.id.root_container_myweb);
        webContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void loadUrl(String url) {
        if (com.dorlavio.remotecontroller.data.socket.NetworkUtils.isNetworkConnected(getActivity())) {
            // Cookies go in before loadUrl so the first request already carries the session.
            setCookies(url);
            webView.loadUrl(url);
        } else {
            // Offline, no load is attempted.
            onVisible();
        }
    }

    void onRetry() {
        loadUrl(currentUrl);
    }

    /**
     * Gives the page the login cookies when it is on the login service's own host.
     */
    public static void setCookies(String url) {
        List<Cookie> cookies = AppPreference.getInstance().loadLoginCookies();
        if (cookies != null && HttpUrl.parse(ChantReqConfig.getInstance().getBaseUrl(ChantReqType.Login_in))
                .host().equals(Uri.parse(url).getHost())) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (Cookie cookie : cookies) {
                // Each okhttp Cookie's toString gives a Set-Cookie style string, which
                // CookieManager stores for that URL.
                cookieManager.setCookie(url, cookie.toString());
            }
        }
    }

    public String getCookies() {
        // Reads what CookieManager holds for the current page, including any cookies the page set
        // itself.
        return CookieManager.getInstance().getCookie(currentUrl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // The root view and its container are kept for the next view, so the page leaves it.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            // Destroyed only after removal from its parent.
            webView.destroy();
        }
    }

    /**
     * A page's new window (window.open, target=_blank) gets a WebView whose links open WebActivity.
     */
    public class CustomWebChromeClient extends WebChromeClient {
        /**
         * Gives the new window's client access to the owning fragment.
         */
        final NormalBaseWebFragment fragment = NormalBaseWebFragment.this;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // This WebView is never added to a layout; it only receives the new window's
            // navigation, which NormalBaseWebUrlClient sends to WebActivity.
            WebView newWebView = new WebView(view.getContext());
            newWebView.setWebViewClient(new NormalBaseWebUrlClient(this));
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(newWebView);
            // Sending the transport message hands newWebView to the engine, and returning true
            // confirms a window was created.
            resultMsg.sendToTarget();
            return true;
        }
    }
}
