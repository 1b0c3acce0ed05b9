/*
 * Lets an InterceptHandler swap the request before proceeding and the response after; a null
 * handler passes both through unchanged.
 */
package com.velvalix.frame.netutil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor拦截器的实现类
 */
public class HandlerInterceptor implements Interceptor {
    InterceptHandler handler;

    public HandlerInterceptor(InterceptHandler handler) {
        this.handler = handler;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (handler != null) {
            request = handler.handleRequest(request, chain);
        }
        Response response = chain.proceed(request);
        if (handler != null) {
            // string() reads and closes the body, so the handler gets the text and must return a
            // response callers can still read.
            response = handler.handleResponse(response, response.body().string(), chain);
        }
        return response;
    }
}
