/*
 * Rebuilds each outgoing OkHttp request with the app's User-Agent and a DeviceId header, then
 * passes it down the chain. Both values are looked up on every request from the context of the
 * NetworkConfig the interceptor was built with.
 */
package app.common;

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
        Request.Builder requestBuilder = chain.request().newBuilder();
        requestBuilder.removeHeader("User-Agent");
        requestBuilder.header("User-Agent", AppConfig.getUserAgent(config.context));
        requestBuilder.header("DeviceId", DeviceUtils.getDeviceId(config.context));
        Request request = requestBuilder.build();
        return chain.proceed(request);
    }
}
