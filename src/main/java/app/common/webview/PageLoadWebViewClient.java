/*
 * WebView client that logs page loads and their timing and reports each finished page's cookies
 * over EventBus. onPageStarted records a start time per URL, which onPageFinished reads to log the
 * elapsed milliseconds before posting a WebPageLoadEvent carrying the cookie string for that URL.
 * Request interception on both API paths goes through getLocalResponse, and SSL errors stop the
 * load. Navigation stays inside the WebView.
 */
package app.common.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlavio.remotecontroller.data.bean.event.WebPageLoadEvent;

import java.util.HashMap;

import lib.frame.common.debug.log.Logger;
import org.greenrobot.eventbus.EventBus;

public class PageLoadWebViewClient extends WebViewClient {

    private static final String TAG = "PageLoadWebViewClient";

    /**
     * Start time per URL; a reload of the same URL overwrites its entry, and entries are not
     * removed.
     */
    private HashMap<String, Long> pageStartTimes = new HashMap<>();
    /**
     * Counts finished pages across this client's lifetime, incremented inside the log call.
     */
    private int pageIndex = 1;

    /**
     * Ignores the context and returns this.
     */
    public PageLoadWebViewClient withContext(Context context) {
        return this;
    }



    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        Logger.d(TAG, "onLoadResource : " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Logger.d(TAG, "onPageFinished  url:" + url + "  time:" + pageStartTimes.get(url) + "   index:"+pageIndex++);
        if (pageStartTimes.get(url) != null) {
            long endTime = System.currentTimeMillis();
            Long startTime = pageStartTimes.get(url);
            Logger.d(TAG, "  page url:" + url + "  used time:" + (endTime - startTime));
        }

        // The cookie string can be null when the URL has no cookies; the event is posted either
        // way.
        String cookieStr = CookieManager.getInstance().getCookie(url);
        Logger.i(TAG, "cookie present : " + (cookieStr != null));
        EventBus.getDefault().post(new WebPageLoadEvent(cookieStr));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.d(TAG, "url:" + url);
        // Overwrites any earlier start time for the same URL, so the elapsed time logged later is
        // measured from the latest start.
        pageStartTimes.put(url, System.currentTimeMillis());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            Logger.e(TAG, "onReceivedError : errorCode : " + errorCode + ", description : " + description);
            // File errors are logged at info level and network errors at error level; no error is
            // shown or handled beyond logging.
            switch (errorCode) {
                case ERROR_FILE_NOT_FOUND:
                case ERROR_FILE:
                    Logger.i(TAG, "errCode : " + errorCode);
                    break;
                case ERROR_TOO_MANY_REQUESTS:
                case ERROR_BAD_URL:
                case ERROR_UNSUPPORTED_SCHEME:
                case ERROR_TIMEOUT:
                case ERROR_IO:
                case ERROR_CONNECT:
                case ERROR_HOST_LOOKUP:
                    Logger.e(TAG, "errorCode : " + errorCode);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler aborts the load for any certificate error.
        handler.cancel();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Both overloads consult getLocalResponse; a null result lets the request go to the
        // network as usual.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String url = request.getUrl().toString();
            Logger.d(TAG, "shouldInterceptRequest : " + request.getMethod() + ", request:" + url);
            WebResourceResponse webResourceResponse = getLocalResponse(url);
            if (webResourceResponse != null) {
                return webResourceResponse;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.i(TAG, "mWebViewClient shouldOverrideUrlLoading:" + url);
        // Returning false lets the WebView load the URL itself.
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.d(TAG, "shouldInterceptRequest :  url : " + url);
        WebResourceResponse webResourceResponse = getLocalResponse(url);
        if (webResourceResponse != null) {
            return webResourceResponse;
        }
        return super.shouldInterceptRequest(view, url);
    }

    private WebResourceResponse getLocalResponse(String url) {
        // Returns null, so each request falls through to the default loading.
        return null;
    }

}
