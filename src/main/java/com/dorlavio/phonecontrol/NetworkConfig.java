/*
 * Supplies the settings RetrofitManager uses to build its OkHttp client: connect and read
 * timeouts, a disk response cache, a login cookie jar and the interceptor list. Every method gets
 * its context from the static BaseApplication.context.
 */
package com.dorlavio.phonecontrol;

import android.content.Context;

import com.dorlavio.phonecontrol.request.LoginCookieJar;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.netutil.CacheInterceptor;
import com.velvalix.frame.netutil.InterceptHandler;
import com.velvalix.frame.netutil.NetConfig;

import java.io.File;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.CookieJar;

/**
 * 网络配置
 */

class NetworkConfig implements NetConfig {
    final App app;

    NetworkConfig(App app) {
        this.app = app;
    }

    @Override
    public Context getContext() {
        return BaseApplication.context;
    }

    @Override
    public long getConnectTimeout() {
        return 30000;
    }

    @Override
    public long getReadTimeout() {
        return 30000;
    }

    @Override
    public InterceptHandler getHandler() {
        return null;
    }

    @Override
    public void configureBuilder(OkHttpClient.Builder builder) {
        // OkHttp 缓存设置
        File baseDir = BaseApplication.context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is used instead; responses go in its "responses" subfolder.
        File cacheDir = new File(baseDir != null ? baseDir : BaseApplication.context.getCacheDir(), "responses");
        // 100 << 20 = 104,857,600 bytes, a 100 MiB cap on the OkHttp response cache.
        builder.cache(new Cache(cacheDir, 100 << 20));
    }

    /**
     * Cookie存储
     */
    @Override
    public CookieJar getCookieJar() {
        // A new LoginCookieJar is created on every call.
        return new LoginCookieJar(BaseApplication.context);
    }

    @Override
    public Interceptor[] getInterceptors() {
        // 60 * 60 * 24 * 7 = 604,800, the number of seconds in one week, passed to
        // CacheInterceptor together with 0; HeaderInterceptor then adds the User-Agent and
        // DeviceId headers.
        return new Interceptor[]{new CacheInterceptor(BaseApplication.context, 0, 60 * 60 * 24 * 7),
                new HeaderInterceptor(this)};
    }

    @Override
    public boolean isLogEnabled() {
        return false;
    }
}
