package com.velvalix.frame.netutil.base;

/** One kind of request answered by a {@link BaseRequestConfig}. */
public interface RequestType extends com.velvalix.frame.netutil.request.RequestType {
}
