package com.velvalix.frame.netutil.http.callback;

/** The same callback as request.callback.RequestCallback. */
public interface HttpCallback extends com.velvalix.frame.netutil.request.callback.RequestCallback {
}
