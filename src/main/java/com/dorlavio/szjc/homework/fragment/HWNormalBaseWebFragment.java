/*
 * Hosts a WebView for homework H5 pages and bridges it to native code. init reads the load_action,
 * url and param arguments, builds the WebView once and sets up pull-to-refresh; onWebReady then
 * loads url. loadUrl and postUrl check connectivity and copy stored cookies into CookieManager
 * when the url is on the homework host; offline they show the no-network view. The page's
 * JavaScript prompt() is the command channel: ChromeClient parses each prompt text into an HWCmd
 * for the subclass's handleCommand, and page titles go to onPageTitle and the top title view.
 * onDestroyView tears the WebView down so the next initWebView builds a fresh one.
 */
package com.dorlavio.szjc.homework.fragment;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import lib.frame.common.base.mvp.BasePresenter2;
import app.storage.util.DeviceUtils;
import lib.frame.common.debug.log.Logger;
import app.res.LayoutIds;
import app.res.MiscIds;
import app.res.ViewIds;
import common.app.homework.base.config.StorageConfig;

import com.dorlavio.szjc.homework.bean.HWCmd;
import com.dorlavio.szjc.homework.view.HWErrorView;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.dorlavio.remotecontroller.data.socket.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Cookie;

/**
 * 作业中心中H5内容显示Fragment
 */
public abstract class HWNormalBaseWebFragment<P extends BasePresenter2> extends HWBaseModelFragment<P> {


    /**
     * 页面标识
     */
    String logTag = "HWNormalBaseWebFragment";

    /**
     * 加载内容标识
     */
    protected String loadAction = "load_default";

    /**
     * 页面状态值
     */
    private int state = -1;

    /**
     * 要加载的url地址
     */
    protected String url = "";

    /**
     * 要加载的总参数信息
     */
    protected String param;

    /**
     * Both clients are created with the fragment and reused, so a WebView rebuilt after
     * onDestroyView is given the same instances.
     */
    private WebViewClient webViewClient = new WebPageClient(this);
    private ChromeClient chromeClient = new ChromeClient();
    /**
     * webview 内容显示容器
     */
    private RelativeLayout webContainer;
    /**
     * Null before initWebView and after onDestroyView; loadUrl and postUrl use it without a check,
     * so they must be called between those two points.
     */
    protected WebView webView;
    protected WebSettings webSettings;


    /**
     * 读取cookie时使用的地址
     */
    String cookieUrl;


    @Override
    public int getLayoutId() {
        return LayoutIds.fragment_base_webview_my;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Turns the content provider into the offline view: it hides the right button and shows a
        // no-network title. When the provider is an HWErrorView, the offline image is swapped in
        // with its own retry listener; the left button gets a separate reload listener.
        if (contentProvider != null) {
            contentProvider.setRightButtonVisible(false);
            contentProvider.setTitle("无网络，请检查网络连接");
            if (contentProvider instanceof HWErrorView) {
                ((HWErrorView) contentProvider).imageView.setImageDrawable(getActivity().getResources().getDrawable(MiscIds.hw_off_net));
                ((HWErrorView) contentProvider).imageView.setOnClickListener(new RetryClickListener(this));
            }
            contentProvider.setLeftClickListener(new ReloadClickListener(this));
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view is detached from its container before destroy(); nulling the field makes the
        // next initWebView create a new WebView instead of returning early.
        if (webView != null) {
            webView.removeAllViews();
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }


    public String getCookies() {
        // Before Lollipop, CookieSyncManager must be created before CookieManager is used; later
        // versions need no setup.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(BaseApplication.context);
        }
        return CookieManager.getInstance().getCookie(cookieUrl);
    }

    public String getLoadAction() {
        return loadAction;
    }

    public String getParam() {
        return param;
    }

    public String getUrl() {
        return url;
    }

    protected void initWebView() {
        // The container is looked up before the early return, so it is refreshed even when an
        // existing WebView is kept.
        webContainer = findView(ViewIds.root_container_myweb);

        if (webView != null) {
            return;
        }
        webView = new WebView(getContext());
        webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(false);
        // JavaScript must stay enabled because the native bridge depends on the page calling
        // prompt(), which ChromeClient.onJsPrompt intercepts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setBlockNetworkImage(false);
        // With multiple windows supported, links that ask for a new window reach
        // ChromeClient.onCreateWindow instead of loading in this view.
        webSettings.setSupportMultipleWindows(true);

        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        webView.setOnLongClickListener(new ConsumeLongClickListener(this));

        // https,http混合使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webContainer.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Copies the stored login cookies into the WebView's CookieManager for url and reports whether
     * CookieManager then holds any cookie for it. For example, when baseUrl is on host H, a url on
     * H gets the saved cookies, while a url on another host, or a javascript: url whose host is
     * null, returns false at once. The host compare is exact and case-sensitive. Any exception is
     * printed and yields false.
     */
    public static boolean syncCookies(String url) {
        try {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(BaseApplication.context);
            }

            CookieManager cookieManager = CookieManager.getInstance();

            // 只把cookie交给作业服务自身的主机
            String host = Uri.parse(url).getHost();
            if (host == null || !host.equals(Uri.parse(StorageConfig.baseUrl).getHost())) {
                return false;
            }

            // 优先使用已保存的cookie列表
            List<Cookie> cookieList = StorageConfig.getInstance().getCookies();
            if (cookieList != null && cookieList.size() > 0) {
                for (Cookie c : cookieList) {
                    // Cookie.toString() gives the Set-Cookie form, so each cookie's attributes,
                    // such as path and expiry, are passed along with it.
                    cookieManager.setCookie(url, c.toString());
                }
            } else {
                // 没有cookie列表时，使用保存的cookie字符串
                String oldCookie = StorageConfig.getInstance().getCookieString();
                if (!TextUtils.isEmpty(oldCookie)) {
                    cookieManager.setCookie(url, oldCookie);
                }
            }
            // This is also true when CookieManager already held cookies for url before the call,
            // even if nothing was copied now.
            return !TextUtils.isEmpty(cookieManager.getCookie(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Only urls containing HOMEWORK_URL replace the recorded url, so javascript: calls routed
     * through here leave it unchanged unless their text contains that value.
     */
    public void loadUrl(String url) {
        if (url.contains(StorageConfig.HOMEWORK_URL)) {
            // 记录最近加载的作业中心url
            this.url = url;
        }

        if (NetworkUtils.isConnected(getContext())) {
            Logger.info(logTag, "load:" + url);
            // Every online load sends a DeviceId header; the result of syncCookies is ignored, so
            // the page loads even when no cookie was copied.
            HashMap<String, String> addHeaders = new HashMap<>();
            addHeaders.put("DeviceId", DeviceUtils.getDeviceId(BaseApplication.context));
            syncCookies(url);
            webView.loadUrl(url, addHeaders);
        } else {
            //通知页面无网络
            showNoNetwork();
        }
    }

    /**
     * Posts paramData as the request body, encoded with the platform default charset (UTF-8 on
     * Android). Unlike loadUrl, it sends no DeviceId header and does not update the recorded url.
     * When online, a null paramData throws NullPointerException.
     */
    public void postUrl(String url, String paramData) {
        if (NetworkUtils.isConnected(getContext())) {
            syncCookies(url);
            webView.postUrl(url, paramData.getBytes());
        } else {
            //通知页面无网络
            showNoNetwork();
        }
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // getArguments() must be non-null. A missing key yields null, so a missing load_action
        // replaces the "load_default" default with null.
        Bundle args = getArguments();
        loadAction = args.getString("load_action");
        url = args.getString("url");
        param = args.getString("param");

        // This only builds the view; nothing is loaded until onWebReady runs.
        initWebView();

        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableOverScrollBounce(false);
            refreshLayout.setEnableOverScrollDrag(false);
            refreshLayout.setOnRefreshListener(new WebRefreshListener(this));

            if (refreshLayout != null) {
                refreshLayout.setScrollBoundaryDecider(new WebScrollChecker(this));
            }
        }

    }

    /**
     * HWWrapBaseWebFragment calls this for actions it doesn't handle itself and discards the
     * returned string.
     */
    public abstract String buildResponse(HWCmd hwCmd);

    protected abstract void onPageTitle(WebView view, String title);

    /**
     * Default load step: it loads the url argument read in init through loadUrl, so the
     * connectivity check, DeviceId header and cookie copy all apply.
     */
    protected void onWebReady() {
        loadUrl(url);
    }

    /** Shows the error view (no network) in place of the page. */
    protected void showNoNetwork() {
        onVisible();
    }


    /**
     * 自定义WebChromeClient
     */
    public class ChromeClient extends WebChromeClient {

        ProgressListener listener;
        final HWNormalBaseWebFragment fragment = HWNormalBaseWebFragment.this;

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            try {
                HWCmd hwCmd = new HWCmd(message);
                handleCommand(hwCmd);
            } catch (Exception e) {
                Logger.error(logTag, e.toString());
            }

            String jsonResult = "{\"action\":\"GoNext\",\"content\":{\"page\":\"jc_sy\"}}";
            result.confirm(jsonResult);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress is forwarded only when a listener has been assigned.
            super.onProgressChanged(view, newProgress);
            if (listener != null) {
                listener.onProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // onPageTitle runs before the try, so subclasses get every title. A title containing
            // "举报" (report) turns pull-to-refresh off. Titles containing "http" or longer than 20
            // characters are blanked in the top bar: a 21-character title shows nothing, while a
            // 20-character one shows. A null title or null refreshLayout throws inside the try and
            // is only printed.
            super.onReceivedTitle(view, title);
            onPageTitle(view, title);
            try {
                if (title.contains("举报")) {
                    refreshLayout.setEnableRefresh(false);
                }

                if (topProvider != null) {
                    if (title.contains("http") || title.length() > 20) {
                        // 标题为url或过长时不显示
                        topProvider.getTitleView().setText("");
                    } else {
                        topProvider.getTitleView().setText(title);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            WebView newWebView = new WebView(hostActivity);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            newWebView.setWebViewClient(new DoHomeworkLinkClient(this));
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

    }


    /**
     * 进度
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }


    /**
     * Called from onJsPrompt on the UI thread for each prompt() message; anything thrown here is
     * logged by that caller.
     */
    protected abstract void handleCommand(HWCmd cmd);

}
