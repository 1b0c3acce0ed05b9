/*
 * Abstract base whose subclasses supply, per request type, the base URL, path, parameters and
 * other query details. buildFullUrl puts the base URL, path and query string together. The
 * RequestUrl overloads cast to RequestType and take the same path.
 */
package com.velvalix.frame.netutil.request;

import android.database.Cursor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import lib.net.core.request.option.RequestOption;

/** Builds full addresses (base URL + path + query) for request types. */
public abstract class BaseRequestBuilder {
    public abstract Map<String, String> getParams(RequestType request);

    public abstract String getQuerySelection(RequestType request);

    public abstract String[] getQueryArgs(RequestType request);

    public abstract <T> T parseCursor(RequestType request, Cursor cursor);

    public abstract RequestOption getRequestOption(RequestType request);

    public abstract String getPath(RequestType request);

    public abstract String getBaseUrl(RequestType request);

    public String buildFullUrl(RequestType request) {
        return getBaseUrl(request) + getPath(request) + toQueryString(getParams(request));
    }

    /** Callers hold request types under these names; they are the same constants. */
    public String buildFullUrl(com.velvalix.frame.netutil.url.RequestUrl request) {
        // The cast succeeds only when the object also implements request.RequestType. Any other
        // RequestUrl throws ClassCastException.
        return buildFullUrl((RequestType) request);
    }

    public String buildFullUrl(com.velvalix.frame.netutil.bean.RequestUrl request) {
        return buildFullUrl((RequestType) request);
    }

    /** "?a=1&b=2" (URL-encoded; null values as ""), or "" for no parameters. */
    public String toQueryString(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                // The first pair gets '?' and the rest '&', in the map's iteration order.
                // URLEncoder uses form encoding, so {q="a b", n=null} becomes "?q=a+b&n=".
                sb.append(sb.length() == 0 ? '?' : '&').append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this is wrapped unchecked rather than declared.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
