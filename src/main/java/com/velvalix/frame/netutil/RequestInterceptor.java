/*
 * Sets a token header holding a fixed string on every outgoing request; set replaces any token
 * value the request already carries instead of adding a second header.
 */
package com.velvalix.frame.netutil;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

//拦截器  设置请求头
public class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        final Headers.Builder headerBuilder = request.headers().newBuilder();
        headerBuilder.set("token", "tokenValue");
        final Headers headers = headerBuilder.build();
        Request.Builder builder = request.newBuilder();
        builder.headers(headers);
        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
