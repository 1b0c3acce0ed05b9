/*
 * Builds and sends HTTP calls through RetrofitManager's ApiService. A Builder collects settings,
 * and send() turns them into a Task whose constructor resolves the URL, parameters, headers and
 * tag in layers: config values first, then the builder's own parameters, then RequestHandler
 * answers. Task.execute either answers from the cache (mode 6) or enqueues a Retrofit call handled
 * by TaskCallback. Tagged tasks are registered in the shared static manager map until TaskCallback
 * removes them. Every result reaches the caller through MainThreadCallback.
 */
package com.velvalix.frame.netutil.http;

import android.os.Handler;
import android.os.Looper;

import com.velvalix.frame.netutil.RetrofitManager;
import com.velvalix.frame.netutil.base.BaseRequestConfig;
import com.velvalix.frame.netutil.base.RequestType;
import com.velvalix.frame.netutil.request.Request;
import com.velvalix.frame.netutil.request.RequestHandler;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import app.storage.cache.CacheManager;
import okhttp3.HttpUrl;
import retrofit2.Call;

/**
 * Sends requests through RetrofitManager's ApiService. The address comes from a BaseRequestConfig
 * (base URL + path of a request type), a RequestHandler or setUrl; methods: 0 GET, 1 form POST.
 * Modes: 0 network only; any other mode also caches good bodies; 3 falls back to the cache when
 * the call fails; 4 answers a non-200 status from the cache; 6 reads the cache only.
 * Callbacks run on the main thread.
 */
public class RequestBuilder {
    /** Tagged requests in flight, by key. */
    static final Map<String, Task> manager = new ConcurrentHashMap<>();

    /**
     * Turns a null exception or response message into "", so error callbacks always receive text.
     */
    static String formatMessage(String message) {
        return message == null ? "" : message;
    }

    /**
     * Clears the finished task's Call reference. A null argument is accepted because
     * manager.remove returns null when the key has no entry.
     */
    static void finish(Task task) {
        if (task != null) {
            task.call = null;
        }
    }

    /**
     * Collects the settings for one request. Every setter returns this for chaining, and
     * config/setClient/setConfig, reqType/setRequest, mode, flag and callback are aliases of the
     * matching setter.
     */
    public static class Builder<T> {
        RequestHandler handler;
        BaseRequestConfig config;
        RequestType type;
        String url;
        /**
         * Insertion order is kept, and a repeated name keeps its last value. These are applied
         * after the config's parameters, so they override same-named config values.
         */
        final Map<String, String> params = new LinkedHashMap<>();
        /**
         * All of these default to 0: method 0 is GET, mode 0 is network only, and timeout 0 keeps
         * the client's timeouts.
         */
        int method, mode, flag, timeout, retryCount;
        RequestCallback callback;

        public Builder<T> setConfig(RequestHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * A handler and a config may both be set. The Task uses the config first and lets the
         * handler override it.
         */
        public Builder<T> setConfig(BaseRequestConfig config) {
            this.config = config;
            return this;
        }

        public Builder<T> config(BaseRequestConfig config) {
            return setConfig(config);
        }

        public Builder<T> setClient(BaseRequestConfig config) {
            return setConfig(config);
        }

        public Builder<T> setReqType(RequestType type) {
            this.type = type;
            return this;
        }

        public Builder<T> reqType(RequestType type) {
            return setReqType(type);
        }

        public Builder<T> setRequest(RequestType type) {
            return setReqType(type);
        }

        public Builder<T> setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder<T> addParam(String name, String value) {
            params.put(name, value);
            return this;
        }

        public Builder<T> setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder<T> setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder<T> mode(int mode) {
            return setMode(mode);
        }

        public Builder<T> setFlag(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder<T> flag(int flag) {
            return setFlag(flag);
        }

        /** Milliseconds for the whole call; 0 keeps the client's timeouts. */
        public Builder<T> setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        /** Callers pass 0: a failed call is not repeated. */
        public Builder<T> setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder<T> setCallback(RequestCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder<T> callback(RequestCallback callback) {
            return setCallback(callback);
        }

        /**
         * Each send creates a new Task. The Task keeps a reference to this builder and reads
         * method, timeout and handler from it both when executing and when computing the cache key
         * in TaskCallback.
         */
        public void send() {
            Task task = new Task(this);
            task.execute(mode);
        }

        public void execute() {
            send();
        }
    }

    public static class Task implements Request {
        int mode;
        RequestCallback callback;
        String tag;
        final Map<String, Task> manager = RequestBuilder.manager;
        String key;
        final Builder<?> builder;
        String url;
        /**
         * The TreeMap sorts parameters by name, so the cache key built from them does not depend
         * on the order they were added.
         */
        final Map<String, String> params = new TreeMap<>();
        final Map<String, String> headers = new LinkedHashMap<>();
        Call<String> call;

        Task(Builder<?> builder) {
            this.builder = builder;
            mode = builder.mode;
            callback = new MainThreadCallback(builder.callback);
            url = builder.url;
            if (builder.config != null) {
                // When a config is set, its base URL joined with its path replaces any setUrl
                // value.
                url = join(builder.config.getBaseUrl(builder.type), builder.config.getUrl(builder.type));
                putAll(params, builder.config.getParams(builder.type));
                String[] lines = builder.config.getHeaders(builder.type);
                for (String line : lines == null ? new String[0] : lines) {
                    // Each header line is split at its first colon and both sides are trimmed, so
                    // "Accept: text/plain" becomes Accept → text/plain. Every line must contain a
                    // colon, because indexOf -1 makes substring throw.
                    int i = line.indexOf(':');
                    headers.put(line.substring(0, i).trim(), line.substring(i + 1).trim());
                }
                tag = builder.config.getTag(builder.type);
            }
            // Builder parameters go in after the config's, so same-named builder values win.
            putAll(params, builder.params);
            if (builder.handler != null) {
                // The handler runs last and is handed this half-built Task. A non-null URL from it
                // replaces the one resolved so far.
                String handlerUrl = builder.handler.getUrl(this);
                if (handlerUrl != null) {
                    url = handlerUrl;
                }
                putAll(params, builder.handler.getParams(this));
                putAll(headers, builder.handler.getHeaders(this));
                // Unlike the URL, the handler's tag is always taken, so a null answer clears a tag
                // that came from the config.
                tag = builder.handler.getTag(this);
            }
            if (tag != null) {
                // Tag plus identity hash gives requests that share a tag separate manager entries,
                // e.g. "home@1234567".
                key = tag + "@" + System.identityHashCode(this);
            }
        }

        private static void putAll(Map<String, String> to, Map<String, String> from) {
            if (from != null) {
                for (Map.Entry<String, String> e : from.entrySet()) {
                    // Null values are stored as "", so neither the request nor the cache key
                    // string sees null.
                    to.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
        }

        private static String join(String base, String path) {
            base = base == null ? "" : base;
            path = path == null ? "" : path;
            if (base.endsWith("/") && path.startsWith("/")) {
                return base + path.substring(1);
            }
            return base.isEmpty() || path.isEmpty() || base.endsWith("/") || path.startsWith("/") ? base + path : base + "/" + path;
        }

        public String getCacheKey() {
            String own = builder.handler != null ? builder.handler.getCacheKey(this) : null;
            if (own != null) {
                return own;
            }
            try {
                byte[] md5 = MessageDigest.getInstance("MD5").digest((builder.method + " " + url + " " + params).getBytes("UTF-8"));
                return String.format("%032x", new BigInteger(1, md5));
            } catch (Exception e) {
                // MD5 and UTF-8 are standard on Android. The checked exception is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }

        /**
         * Returns whatever the cache holds under this task's key, which may be null.
         */
        public String readCache() {
            return CacheManager.getInstance().getCache().getString(getCacheKey());
        }

        /**
         * The mode is stored on the task so TaskCallback can read it. Mode 6 never touches the
         * network and never registers in the manager.
         */
        public void execute(int mode) {
            this.mode = mode;
            if (mode == 6) {
                String cache = readCache();
                if (cache == null || cache.isEmpty()) {
                    callback.onError(-1, "无缓存", null);
                } else {
                    callback.onSuccess(cache);
                }
                return;
            }
            // HttpUrl.parse returns null for anything that is not an absolute http or https URL,
            // such as a bare path. That case is reported as error -1.
            HttpUrl parsed = HttpUrl.parse(url);
            if (parsed == null) {
                callback.onError(-1, "bad url " + url, null);
                return;
            }
            // The service is created for the URL's root (scheme, host, port and "/"). The full URL
            // is passed to the call, so its path is used as it stands.
            ApiService service = RetrofitManager.getInstance().createService(parsed.resolve("/").toString(), false);
            // Method 1 sends the parameters as a form POST. Any other value sends them as a GET
            // query. The same headers go with both.
            call = builder.method == 1 ? service.postForm(headers, url, params) : service.getQuery(headers, url, params);
            if (builder.timeout > 0) {
                // This timeout covers the whole call, from connecting through reading the body.
                call.timeout().timeout(builder.timeout, TimeUnit.MILLISECONDS);
            }
            if (key != null) {
                // The task is registered before enqueueing, so TaskCallback's remove finds it.
                manager.put(key, this);
            }
            call.enqueue(new TaskCallback(this));
        }

        /** Runs the caller's callback on the main thread. */
        static class MainThreadCallback implements RequestCallback {
            final RequestCallback target;
            /**
             * The Handler is bound to the main looper explicitly, so a Task can be built on any
             * thread.
             */
            final Handler handler = new Handler(Looper.getMainLooper());

            MainThreadCallback(RequestCallback target) {
                this.target = target;
            }

            @Override
            public void onSuccess(String response) {
                handler.post(() -> target.onSuccess(response));
            }

            @Override
            public void onFailure(Object... args) {
                // The varargs array is passed through unchanged, so the target sees the same
                // arguments.
                handler.post(() -> target.onFailure(args));
            }

            @Override
            public void onError(Object... args) {
                handler.post(() -> target.onError(args));
            }
        }
    }
}
