package com.dorlavio.phonecontrol;

import com.velvalix.frame.baseui.mvp.View.BaseApplication;

import java.io.IOException;

import lib.base.core.support.util.DeviceUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

class HeaderInterceptor implements Interceptor {
    final NetworkConfig app;

    HeaderInterceptor(NetworkConfig app) {
        this.app = app;
    }

    @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();

            builder.a("User-Agent");
            builder.a("User-Agent", App.encodeUserAgent());
            builder.a("DeviceId", DeviceUtils.getDeviceId(BaseApplication.context));

            Request newRequest = builder.build();
            return chain.proceed(newRequest);
        }
}
