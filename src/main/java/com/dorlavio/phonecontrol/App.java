/*
 * Sets up process-wide services for the application. Multidex is installed at attach time, and
 * onCreate then starts the app initializer, sets the web root path and configures the analytics
 * agent. initModules, a base-class hook, sets up cookie persistence, a 5 MB data cache, the
 * Retrofit network provider and the cached screen size. Static fields hold the screen size and
 * base URLs for other classes to read, and encodeUserAgent builds the header value that
 * HeaderInterceptor sends.
 */
package com.dorlavio.phonecontrol;

import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;

import com.dorlavio.phonecontrol.settings.AppInitializer;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.velvalix.frame.netutil.RetrofitManager;
import com.velvalix.frame.netutil.persistentcookie.PersistentCookieManager;

import java.io.IOException;

import app.logging.LogUtils;
import app.storage.cache.CacheManager;
import app.res.AppPaths;

/**
 * 应用程序入口，用于初始化一些全局管理资源
 */
public class App extends BaseApplication {
    public static Boolean enableAnalytics = true;

    /**
     * Pixel sizes filled by cacheScreenSize during initModules; they stay 0 until that runs.
     */
    public static int screenWidth;          //屏幕宽
    public static int screenHeight;         //屏幕高

    public static String versionName = "1.12.0.0";     //版本号
    public static String lastDeviceId = "";
    /**
     * 以下为应用网络配置区
     */
    public static String apiBaseUrl = "https://api.example";

    public static String webBaseUrl = "https://web.example";

    public static String webPath = "/jxw-web/";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //init multiDex
        MultiDex.install(this);
    }

    @Override
    protected boolean shouldInitOnMainProcess() {
        return false;
    }

    @Override
    public void initModules() {
        //初始化Cookie管理
        PersistentCookieManager.getInstance().init(context);

        //初始化数据缓存
        try {
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes; if init throws IOException, the
            // trace is printed and startup continues without this cache.
            CacheManager.getInstance().init(this, getCacheDir(), 5 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
        initNetwork();

        cacheScreenSize(this);

    }

    /**
     * 初始化网络容器
     */
    private void initNetwork() {
        //是否显示Log
        LogUtils.setEnabled(true);
        // NetworkConfig gives RetrofitManager its timeouts, disk cache, cookie jar and
        // interceptors.
        RetrofitManager.setDefaultProvider(new NetworkConfig(this));
    }


    public int startCount = 0;


    @Override
    public void onCreate() {
        super.onCreate();

        //初始化应用
        AppInitializer initializer = AppInitializer.getInstance();
        initializer.initialize();
        initializer.attach(this);

        // webBaseUrl has no trailing slash and webPath starts and ends with one, so plain
        // concatenation gives a root with a single separator.
        AppPaths.context=BaseApplication.getContext() ;
        AppPaths.setRootPath(App.webBaseUrl+App.webPath);

        //初始化ums
       initUms();


    }
    private void initUms() {

        UmsAgent.init(this,"YOUR_UMS_APP_KEY", false);
        UmsAgent.setDebugMode(true);
        UmsAgent.setUserId("YOUR_UMS_USER_ID");
    }

    @Override
    public void onTerminate() {
        // The initializer is detached before the base class tears down; Android calls onTerminate
        // only on emulators, not on production devices.
        AppInitializer.getInstance().detach(this);
        super.onTerminate();
    }

    public void cacheScreenSize(Context context) {
        // Uses the display metrics at call time, so the width and height reflect the orientation
        // when initModules ran.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    public static String encodeUserAgent() {
        String userAgent;

        // WebSettings.getDefaultUserAgent exists only from API 17; on older systems, or if it
        // throws, the JVM http.agent property is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(BaseApplication.context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        int length = userAgent.length();
        for (int i = 0; i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }

        return sb.toString();
    }

}
