/*
 * Supplies the network framework with everything it needs to send a ChantReqType request: base
 * URL, path, parameters, and empty headers. The base URL is always App.webBaseUrl, and the path is
 * App.webPath followed by a fixed suffix chosen per request type. Parameters come straight from
 * the type's own shared map, so values added with addParam are what gets sent. There is no cursor
 * parsing, storage or tag for any request type.
 */
package com.dorlavio.phonecontrol.request;

import android.database.Cursor;

import com.dorlavio.phonecontrol.App;
import com.velvalix.frame.netutil.base.BaseRequestConfig;
import com.velvalix.frame.netutil.base.RequestType;

import java.util.Map;

import app.frame.core.util.storage.Storage;

/**
 * Where the app's requests go (twin of remotecontroller's ApiConfig): App.webBaseUrl joined with
 * App.webPath and the type's path.
 */
public class ChantReqConfig extends BaseRequestConfig {
    /**
     * Created lazily on first getInstance call; synchronized keeps concurrent first calls from
     * building two instances.
     */
    private static ChantReqConfig instance;

    public static synchronized ChantReqConfig getInstance() {
        if (instance == null) {
            instance = new ChantReqConfig();
        }
        return instance;
    }

    @Override
    public <T> T parseCursor(RequestType type, Cursor cursor) {
        return null;
    }

    @Override
    public Storage getStorage(RequestType type) {
        return null;
    }

    @Override
    public Map<String, String> getParams(RequestType type) {
        // Returns the enum constant's live map, not a copy, so parameters stay until
        // ChantReqType.clear() is called; a RequestType that is not a ChantReqType throws
        // ClassCastException here.
        return ((ChantReqType) type).getMap();
    }

    @Override
    public String[] getHeaders(RequestType type) {
        return new String[0];
    }

    @Override
    public String getTag(RequestType type) {
        return null;
    }

    @Override
    public String getBaseUrl(RequestType type) {
        return App.webBaseUrl;
    }

    @Override
    public String getUrl(RequestType type) {
        // Only the relative path is returned; the framework joins it with getBaseUrl.
        return getPath(type);
    }

    public String getPath(RequestType type) {
        String path;
        switch ((ChantReqType) type) {
            case Login_in:
                path = "p/user/login";
                break;
            case banner_list:
                path = "p/config/bannerList.json";
                break;
            case bind_phoneNum:
                path = "p/user/bindPhone";
                break;
            case bind_code:
                path = "p/user/bindCode";
                break;
            case saveFindPwd:
                path = "p/user/saveFindPwd";
                break;
            // check_code lands here, and so would any constant added to the enum without its own
            // case; for example banner_list gives App.webPath + "p/config/bannerList.json".
            default:
                path = "p/user/checkCode";
                break;
        }
        return App.webPath + path;
    }
}
