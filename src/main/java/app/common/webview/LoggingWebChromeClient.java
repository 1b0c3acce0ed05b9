package app.common.webview;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import lib.frame.common.debug.log.Logger;

/**
 * Chrome client that logs page callbacks under one tag and mostly passes them on to the default
 * WebChromeClient handling. Two callbacks are handled here instead: location requests are refused,
 * and JavaScript prompt dialogs are cancelled without being shown.
 */
public class LoggingWebChromeClient extends WebChromeClient {

    private static final String TAG = "LoggingWebChromeClient";


    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.d(TAG, "onConsoleMessage : " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Refuses location access to every requesting origin without retaining the answer, as no
        // dialog asks the user.
        callback.invoke(origin, false, false);
        super.onGeolocationPermissionsShowPrompt(origin, callback);
        Logger.d(TAG, "onGeolocationPermissionsShowPrompt");
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        Logger.d(TAG, "onJsAlert : " + url + " , message : " + message);
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        Logger.d(TAG, "onJsBeforeUnload : " + url);
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        Logger.d(TAG, "onJsPrompt : " + url + ", message : " + message);
        result.cancel();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Logger.d(TAG, "onProgressChanged : " + newProgress);
    }

    /**
     * Passes the icon on without logging it.
     */
    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Logs the page title after the default handling.
        Logger.d(TAG, "onReceivedTitile : " + title);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Logger.d(TAG, "onShowCustomView : ");
        super.onShowCustomView(view, callback);
    }
}
