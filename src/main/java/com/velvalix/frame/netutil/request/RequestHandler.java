package com.velvalix.frame.netutil.request;

import android.database.Cursor;

import java.util.Map;

import lib.frame.core.util.net.RequestParams;

/**
 * Answers, for a request, what the sender needs; a null answer leaves the builder's own value
 * (URL, parameters, headers, cache key, tag) in place.
 */
public abstract class RequestHandler {
    public abstract <T> T parse(Request request, Cursor cursor);

    public abstract String getUrl(Request request);

    public abstract RequestParams getParams(Request request);

    public abstract String getCacheKey(Request request);

    public abstract String getTag(Request request);

    public abstract String[] getArgs(Request request);

    public abstract Map<String, String> getHeaders(Request request);
}
