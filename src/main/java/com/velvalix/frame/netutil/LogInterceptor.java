/*
 * OkHttp interceptor that logs one line before passing the request on and one after the response
 * returns, with the elapsed time. It passes the request and response through unchanged.
 */
package com.velvalix.frame.netutil;

import java.io.IOException;

import lib.frame.common.debug.log.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Logs each request's method and url, and the response code with the time taken. */
public class LogInterceptor implements Interceptor {

    private static final String TAG = "OkHttp";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logger.debug(TAG, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // nanoTime is divided by 1,000,000 and truncated, so 2,499,999 ns logs as 2 ms. If proceed
        // throws, no response line is logged and the exception propagates.
        long ms = (System.nanoTime() - start) / 1000000;
        Logger.debug(TAG, "<-- " + response.code() + " " + request.url() + " (" + ms + " ms)");
        return response;
    }
}
