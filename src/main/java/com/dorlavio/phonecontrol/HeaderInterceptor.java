/*
 * OkHttp interceptor that copies each outgoing request, sets an escaped User-Agent and a DeviceId
 * header, and passes the copy down the chain.
 */
package com.dorlavio.phonecontrol;

import com.velvalix.frame.baseui.mvp.View.BaseApplication;

import java.io.IOException;

import app.storage.util.DeviceUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
    final NetworkConfig config;

    HeaderInterceptor(NetworkConfig config) {
        this.config = config;
    }

    @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            builder.removeHeader("User-Agent");
            // The value comes from App.encodeUserAgent, so non-ASCII characters in the system
            // agent cannot make OkHttp reject the header.
            builder.header("User-Agent", App.encodeUserAgent());
            // The device id is read again for every request from DeviceUtils using the application
            // context.
            builder.header("DeviceId", DeviceUtils.getDeviceId(BaseApplication.context));

            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        }
}
