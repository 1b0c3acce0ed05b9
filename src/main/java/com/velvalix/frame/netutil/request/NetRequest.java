package com.velvalix.frame.netutil.request;

import com.velvalix.frame.netutil.http.RequestBuilder;

/** A request sent through {@link RequestBuilder}; Builder adds the setRequestType name. */
public class NetRequest {
    public static class Builder<T> extends RequestBuilder.Builder<T> {
        public Builder<T> setRequestType(com.velvalix.frame.netutil.base.RequestType type) {
            setReqType(type);
            return this;
        }
    }
}
