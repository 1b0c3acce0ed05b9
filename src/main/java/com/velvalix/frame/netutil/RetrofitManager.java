/*
 * Builds and caches Retrofit instances and their OkHttpClients per base URL from a NetConfig
 * provider. createRetrofit resolves the provider, reuses or builds the URL's client, picks Rx with
 * Gson or string conversion, and stores the result for createService. The maps are guarded by the
 * synchronized createRetrofit, the only caller of createClient.
 */
package com.velvalix.frame.netutil;

import com.velvalix.frame.netutil.http.ApiService;

import com.velvalix.frame.netutil.http.converter.StringConverterFactory;
import com.velvalix.frame.netutil.persistentcookie.CookieJarImpl;

import common.base.core.util.text.TextUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit管理 单例模式
 */
public class RetrofitManager {

    /**
     * Fallback used when neither the caller nor an earlier build supplies a provider for the URL.
     */
    private static NetConfig defaultProvider;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile RetrofitManager instance;

    private Map<String, NetConfig> providers = new HashMap<>();
    private Map<String, Retrofit> retrofits = new HashMap<>();
    /**
     * Keyed by url alone, so the Rx and plain Retrofit for one URL share the client built by the
     * first call.
     */
    private Map<String, OkHttpClient> clients = new HashMap<>();

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private void checkProvider(NetConfig provider) {
        if (provider == null) {
            throw new IllegalStateException("must register provider first");
        }
    }

    public ApiService createService(String baseUrl, boolean isRx) {
        return getRetrofit(baseUrl, isRx).create(ApiService.class);
    }

    public static void setDefaultProvider(NetConfig provider) {
        defaultProvider = provider;
    }

    public Retrofit getRetrofit(String url, boolean isRx) {
        return createRetrofit(url, null, isRx);
    }

    public synchronized Retrofit createRetrofit(String url, NetConfig provider, boolean useRx) {
        if (TextUtils2.isEmpty(url)) {
            throw new IllegalStateException("baseUrl can not be null");
        }
        String key = url + useRx;
        // A cached instance is returned as is, even if a different provider is passed now.
        if (retrofits.get(key) != null) {
            return retrofits.get(key);
        }
        // Resolution order: explicit argument, then the provider recorded for this URL, then the
        // default.
        if (provider == null) {
            provider = providers.get(url);
            if (provider == null) {
                provider = defaultProvider;
            }
        }
        checkProvider(provider);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .client(createClient(url, provider));
        if (useRx) {
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.addConverterFactory(GsonConverterFactory.create());
        } else {
            builder.addConverterFactory(StringConverterFactory.create());
        }
        Retrofit retrofit = builder.build();
        retrofits.put(key, retrofit);
        providers.put(url, provider);
        return retrofit;
    }

    private OkHttpClient createClient(String url, NetConfig provider) {
        if (TextUtils2.isEmpty(url)) {
            throw new IllegalStateException("baseUrl can not be null");
        }
        if (clients.get(url) != null) {
            return clients.get(url);
        }
        checkProvider(provider);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A timeout of 0 means unset and becomes 10000 ms; any other value is used as
        // milliseconds.
        builder.connectTimeout(provider.getConnectTimeout() != 0 ? provider.getConnectTimeout() : 10000, TimeUnit.MILLISECONDS);
        builder.readTimeout(provider.getReadTimeout() != 0 ? provider.getReadTimeout() : 10000, TimeUnit.MILLISECONDS);
        CookieJar cookieJar = provider.getCookieJar();
        if (cookieJar != null) {
            builder.cookieJar(cookieJar);
        } else {
            builder.cookieJar(new CookieJarImpl(provider.getContext()));
        }
        // Runs before the interceptors below are added, so interceptors it adds run ahead of the
        // handler's.
        provider.configureBuilder(builder);

        InterceptHandler handler = provider.getHandler();
        if (handler != null) {
            builder.addInterceptor(new HandlerInterceptor(handler));
        }
        Interceptor[] interceptors = provider.getInterceptors();
        if (!TextUtils2.isEmpty(interceptors)) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        // Added last, so the log sees the request after every earlier interceptor has changed it.
        if (provider.isLogEnabled()) {
            builder.addInterceptor(new LogInterceptor());
        }
        OkHttpClient client = builder.build();
        clients.put(url, client);
        providers.put(url, provider);
        return client;
    }
}
