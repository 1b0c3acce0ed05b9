package com.velvalix.frame.netutil.base;

import android.database.Cursor;

import java.util.Map;

import app.frame.core.util.storage.Storage;

/**
 * Maps each request type to its base URL, path, parameters, headers ("Name: value") and tag.
 * The request is sent to getBaseUrl(type) joined with getUrl(type).
 */
public abstract class BaseRequestConfig {
    public abstract <T> T parseCursor(RequestType type, Cursor cursor);

    public abstract Storage getStorage(RequestType type);

    public abstract Map<String, String> getParams(RequestType type);

    public abstract String[] getHeaders(RequestType type);

    public abstract String getTag(RequestType type);

    public abstract String getBaseUrl(RequestType type);

    public abstract String getUrl(RequestType type);
}
