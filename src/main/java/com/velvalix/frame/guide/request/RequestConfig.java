/*
 * Supplies one shared RequestHandler whose overrides return no request data. Every lookup for a
 * Request returns null, except getArgs, which returns an empty array. Callers reach it through
 * getInstance, which creates the instance on first use.
 */
package com.velvalix.frame.guide.request;

import android.database.Cursor;

import com.velvalix.frame.netutil.request.Request;
import com.velvalix.frame.netutil.request.RequestHandler;

import java.util.Map;

import lib.frame.core.util.net.RequestParams;

public class RequestConfig extends RequestHandler {
    private static RequestConfig instance;

    /**
     * The instance is created lazily. The second null check inside the lock stops two threads that
     * both saw null from each building one.
     */
    public static RequestConfig getInstance() {
        if (instance == null) {
            synchronized (RequestConfig.class) {
                if (instance == null) {
                    instance = new RequestConfig();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> T parse(Request request, Cursor cursor) {
        return null;
    }
    @Override
    public String getUrl(Request request) {
        return null;
    }
    @Override
    public RequestParams getParams(Request request) {
        return null;
    }
    @Override
    public String getCacheKey(Request request) {
        return null;
    }
    @Override
    public String getTag(Request request) {
        return null;
    }
    @Override
    public String[] getArgs(Request request) {
        return new String[0];
    }
    @Override
    public Map<String, String> getHeaders(Request request) {
        return null;
    }
}
