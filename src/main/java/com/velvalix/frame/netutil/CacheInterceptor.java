/*
 * Rewrites each request's cache policy by connectivity, then stamps a Cache-Control header on the
 * response so OkHttp's cache can store or serve it. Online requests bypass the cache and the
 * response gets max-age. Offline requests may only be answered from cache and the response gets
 * only-if-cached with max-stale. A per-request Cache-Time header overrides both configured ages.
 */
package com.velvalix.frame.netutil;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import common.base.core.util.text.TextUtils2;
import com.dorlavio.remotecontroller.data.socket.NetworkUtils;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 缓存拦截器
 */
public class CacheInterceptor implements Interceptor {
    private int maxStale = 60 * 60 * 24 * 7;
    private int maxAge = 0;

    private Context context;

    /**
     * Both ages are in seconds as written into the header, and the constructor always replaces the
     * field defaults.
     */
    public CacheInterceptor(Context context, int maxAge, int maxStale) {
        this.context = context;
        this.maxStale = maxStale;
        this.maxAge = maxAge;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String cacheTime = request.header("Cache-Time");
        boolean hasCacheTime = !TextUtils2.isEmpty(cacheTime);
        if (!NetworkUtils.isNetworkAvailable(context)) {//无网络时 强制使用缓存
            Request.Builder builder = request.newBuilder();
            builder.cacheControl(CacheControl.FORCE_CACHE);
            request = builder.build();
        } else {//网络可用时 强制网络请求
            Request.Builder builder = request.newBuilder();
            builder.cacheControl(CacheControl.FORCE_NETWORK);
            request = builder.build();
            Log.d("OkHttp", "网络可用请求拦截");
        }

        Response response = chain.proceed(request);
        // 返回带缓存头的响应
        if (NetworkUtils.isNetworkAvailable(context)) {
            Response.Builder builder = response.newBuilder();
            // With no Cache-Time header and maxAge 0 this gives "public, max-age=0"; a header of
            // 30 gives "public, max-age=30", copied as text.
            builder.header("Cache-Control", "public, max-age=" + (!hasCacheTime ? maxAge : cacheTime));
            builder.removeHeader("Retrofit");
            response = builder.build();
        }else{
            Response.Builder builder = response.newBuilder();
            builder.header("Cache-Control", "public, only-if-cached,"
                    + " max-stale=" + (!hasCacheTime ? maxStale : cacheTime));
            builder.removeHeader("nyn");
            response = builder.build();
        }

        return response;
    }
}
