package com.velvalix.frame.netutil.request;

/** One kind of request (usually an enum constant holding its parameters). */
public interface RequestType extends com.velvalix.frame.netutil.url.RequestUrl, com.velvalix.frame.netutil.bean.RequestUrl {
}
