package app.common.webview;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import app.common.AppConfig;
import lib.frame.common.debug.log.Logger;

/**
 * Builds WebViews with the shared settings and both logging clients attached, tears them down, and
 * writes the login cookies that web pages need. createWebView and createWebViewWithUrl differ only
 * in that the second also starts loading the given URL and resumes the view. syncCookies reads
 * user id and access token from AppConfig and writes them, together with the passed session, user
 * info and course values, as one-hour cookies for the given URL and domain.
 */
public class WebViewFactory {

    public static final String TAG = "WebViewFactory";


    /**
     * 创建默认的WebView
     */
    public static WebView createWebView(Context context) {
        // A null context yields null, so callers must check the result.
        if (context == null) {
            return null;
        }

        WebView webView = new WebView(context);
        WebSettingsConfigurator.configure(context, webView.getSettings());
        PageLoadWebViewClient webViewClient = new PageLoadWebViewClient();
        webViewClient.withContext(context);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new LoggingWebChromeClient());
        return webView;
    }


    /**
     * 创建默认的WebView并加载初始地址
     */
    public static WebView createWebViewWithUrl(Context context, String initUrl) {
        if (context == null) {
            return null;
        }
        Logger.i(TAG, "initWebView ..  initUrl : " + initUrl);
        WebView webView = new WebView(context);
        WebSettingsConfigurator.configure(context, webView.getSettings());
        PageLoadWebViewClient webViewClient = new PageLoadWebViewClient();
        webViewClient.withContext(context);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new LoggingWebChromeClient());

        // onResume after loadUrl puts the new view in the resumed state so its page can run.
        webView.loadUrl(initUrl);
        webView.onResume();
        return webView;
    }


    /**
     * 注销WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // destroy webview
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            // true also deletes the disk cache files, not only the in-memory cache.
            webView.clearCache(true);
            ViewParent parent = webView.getParent();
            // The view is removed from its parent before destroy, since destroy expects a WebView
            // detached from the view hierarchy.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
        }
    }

    /**
     * Returns true even when an exception was caught, which is only logged, so the result does not
     * show whether the cookies were written.
     */
    public static boolean syncCookies(Context context, WebView webView, String url, String domain, String key, String nb_session, String userInfo, String editCourse) {
        try {
            CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(webView, true);
                cookieManager.flush();
            }else{
                CookieSyncManager.createInstance(context);
            }

            cookieManager.setAcceptCookie(true);
            // Drops session cookies (those without an expiry) before the new values are written.
            cookieManager.removeSessionCookie();

            String cookieValue;

            // Each cookie has Max-Age=3600, so it lapses one hour after being set; user id and
            // token are empty strings when AppConfig has none stored.
            cookieValue = "pep_userid=" + AppConfig.getInstance().getUserId(context) + ";Max-Age=3600;domain=" + domain + ";path=/";
            Logger.i(TAG, "cookieValue0 : " + cookieValue);
            cookieManager.setCookie(url, cookieValue);

            cookieValue = "pep_accesstoken=" + AppConfig.getInstance().getAccessToken(context) + ";Max-Age=3600;domain=" + domain + ";path=/";
            Logger.i(TAG, "cookieValue5 : pep_accesstoken set for domain " + domain);
            cookieManager.setCookie(url, cookieValue);

            cookieValue = "nb_session=" + nb_session + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.i(TAG, "cookieValue : nb_session set for domain " + domain);
            cookieManager.setCookie(url, cookieValue);

            // userInfo is written under two cookie names, __USER_INFO__ and userInfo.
            cookieValue = "__USER_INFO__=" + userInfo + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.i(TAG, "cookieValue2 : " + cookieValue);
            cookieManager.setCookie(url, cookieValue);


            cookieValue = "userInfo=" + userInfo + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.i(TAG, "cookieValue3 : " + cookieValue);
            cookieManager.setCookie(url, cookieValue);
            cookieValue = "editCourse=" + editCourse + ";domain=" + domain + ";Max-Age=3600;path=/";
            Logger.i(TAG, "cookieValue4 : " + cookieValue);
            cookieManager.setCookie(url, cookieValue);

            // flush persists the cookies on API 21 and later; CookieSyncManager.sync serves the
            // same purpose on older releases.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.flush();
            }
            CookieSyncManager.getInstance().sync();

            String newCookie = cookieManager.getCookie(url);
            Logger.i(TAG, "syncCookie() then cookie present : " + (newCookie != null));
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
        }


        return true;
    }
}
