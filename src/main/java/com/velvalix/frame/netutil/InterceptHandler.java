/*
 * Hooks called by HandlerInterceptor, each returning the request to send or the response to hand
 * back.
 */
package com.velvalix.frame.netutil;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络拦截工具类
 */

public interface InterceptHandler {
    Request handleRequest(Request request, Interceptor.Chain chain);
    Response handleResponse(Response response, String bodyString, Interceptor.Chain chain);
}
