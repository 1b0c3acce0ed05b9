/*
 * Applies one fixed set of WebView settings: JavaScript and DOM storage on, zoom controls hidden,
 * text at 100 percent, location and form saving off, file pages barred from reading other files,
 * and every page loaded without the HTTP cache. When external storage is mounted it also prepares
 * a cache directory there and passes its path to the WebView.
 */
package app.common.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.webkit.WebSettings;

import java.io.File;

import lib.frame.common.debug.log.Logger;

public class WebSettingsConfigurator {

    private static final String TAG = "WebSettingsConfigurator";

    @SuppressLint("SetJavaScriptEnabled")
    public static void configure(Context context, WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(false);
        // With built-in zoom controls off, this allows zoom only through programmatic calls, not
        // pinch gestures.
        webSettings.setSupportZoom(true);
        // Fixing text zoom at 100 keeps page text independent of the system font size setting.
        webSettings.setTextZoom(100);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        String appCachePath;
        // 判断是否存在sd卡
        boolean sdExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdExist) {
            appCachePath = android.os.Environment.getExternalStorageDirectory().getPath() + File.separator + "phonecontrol"
                    + File.separator + "cache";
            File cacheDir = new File(appCachePath);
            if (!cacheDir.exists()) {
                // mkdir creates only the last directory, so it fails when the parent folder is
                // missing; a failure is only logged and the path is still passed to the WebView.
                boolean cacheDirResult = cacheDir.mkdir();
                if (!cacheDirResult) {
                    Logger.e(TAG, "mkdir fail... cacheDirPath :" + appCachePath);
                } else {
                    Logger.i(TAG, "mkdir of webview app cache path success.");
                }
            }
            webSettings.setAppCachePath(appCachePath);
        }
        // 禁用定位
        webSettings.setGeolocationEnabled(false);
        webSettings.setSaveFormData(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets HTTPS pages load some insecure content, such as images,
            // while blocking the riskier kinds.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Every load goes to the network, ignoring cached responses.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // File URLs cannot read other files or content from other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true); //开启多窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
