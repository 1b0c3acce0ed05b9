/*
 * Per-base-URL settings that RetrofitManager reads once when building that URL's OkHttpClient;
 * zero timeouts fall back to 10000 ms and a null CookieJar to CookieJarImpl.
 */
package com.velvalix.frame.netutil;

import android.content.Context;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface NetConfig {
    /**
     * 获取连接超时时间
     */
    long getConnectTimeout();

    /**
     * 获取读取超时时间
     */
    long getReadTimeout();

    /**
     * 获取 OkHttp CookieJar
     */
    CookieJar getCookieJar();

    /***
     *  配置 builder
     */
    void configureBuilder(OkHttpClient.Builder builder);

    /***
     * 获取Handler
     */
    InterceptHandler getHandler();

    /***
     * 获取 拦截器 Interceptor
     */
    Interceptor[] getInterceptors();

    /***
     * 获取上下文
     */
    Context getContext();

    /**
     * When true, logging is added after all other interceptors.
     */
    boolean isLogEnabled();
}
