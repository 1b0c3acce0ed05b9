/*
 * Turns a homework request constant into a full URL. getBaseUrl picks the host prefix, getPath
 * picks the endpoint and getParams builds the query parameters; buildFullUrl joins them in that
 * order. Parameters come from the stored session name plus values placed on the constant earlier
 * through addParam, so callers must add those before building. Each request-dependent method with
 * a body casts its argument to the homework enum, so any other request type throws
 * ClassCastException. A single shared builder is obtained through getInstance.
 */
package com.dorlavio.szjc.homework.request;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import common.app.homework.base.config.StorageConfig;

import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.netutil.request.BaseRequestBuilder;
import com.velvalix.frame.netutil.request.RequestType;

import lib.net.core.request.option.RequestOption;

import java.util.HashMap;
import java.util.Map;

public class HWRequestUrlBuilder extends BaseRequestBuilder {

    private static HWRequestUrlBuilder instance;
    /**
     * Created together with the instance inside getInstance, so it stays null until the first
     * getInstance call.
     */
    private static HashMap<RequestType, String> cache;

    /**
     * Checks for null twice, once outside and once inside the class lock, so that concurrent first
     * callers create only one builder.
     */
    public static HWRequestUrlBuilder getInstance() {
        if (instance == null) {
            synchronized (HWRequestUrlBuilder.class) {
                if (instance == null) {
                    instance = new HWRequestUrlBuilder();
                    cache = new HashMap<>(10);
                }
            }
        }
        return instance;
    }

    @Override
    public Map<String, String> getParams(RequestType request) {
        Map<String, String> params = new HashMap<>();
        params.put("session_name", StorageConfig.getInstance().getSessionName());
        HWRequestUrl hwRequestUrl = (HWRequestUrl) request;
        switch (hwRequestUrl) {
            case OssDownload:
                String userId = hwRequestUrl.getMap().get("id");
                // Collapses double slashes in the file name, so "a//b.png" becomes "a/b.png"; if
                // no "name" was added, replace is called on null and throws NullPointerException.
                String fileName = hwRequestUrl.getMap().get("name").replace("//", "/");
                String type = hwRequestUrl.getMap().get("type");
                params.put("fileName", fileName);
                // The value added under "id" is sent as devId, and "type" is sent as signType.
                params.put("devId", userId);
                params.put("signType", type);
                break;
            case Login_url:
                String username = hwRequestUrl.getMap().get("username");
                String userpassword = hwRequestUrl.getMap().get("userpassword");
                params.put("username", username);
                params.put("userpassword", userpassword);
                params.put("client", "android");
                params.put("remember", "1");
                try {
                    // Reads the APP_ID integer from the application's manifest meta-data. If the
                    // package lookup fails, the trace is printed and appKey is left out.
                    ApplicationInfo appInfo = BaseApplication
                            .getContext()
                            .getPackageManager()
                            .getApplicationInfo(BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
                    Bundle bundle = appInfo.metaData;
                    if (bundle != null) {
                        // Bundle.getInt returns 0 when APP_ID is absent, so the key is then sent
                        // as "0".
                        params.put("appKey", bundle.getInt("APP_ID") + "");
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case Complete_Work:
                // Completed and pending homework share one endpoint and are told apart only by
                // code: 1 here, 0 below.
                params.put("code", "1");
                break;
            case Planning_Work:
                params.put("code", "0");
                String path = hwRequestUrl.getMap().get("path");
                // A path is forwarded only when it equals "0"; any other value is dropped, and a
                // missing "path" throws NullPointerException.
                if (path.equals("0")) {
                    params.put("path", hwRequestUrl.getMap().get("path"));
                }
                break;
            default:
                break;
        }
        return params;
    }

    @Override
    public String getQuerySelection(RequestType request) {
        return null;
    }

    @Override
    public String[] getQueryArgs(RequestType request) {
        return null;
    }

    @Override
    public <T> T parseCursor(RequestType request, Cursor cursor) {
        return null;
    }

    @Override
    public RequestOption getRequestOption(RequestType request) {
        return null;
    }

    @Override
    public String getPath(RequestType request) {
        HWRequestUrl hwRequestUrl = (HWRequestUrl) request;
        // This default is kept by Complete_Work and Planning_Work, whose cases do not reassign it.
        String urlPath = "/p/publish/tabSwitch.do";
        switch (hwRequestUrl) {
            case Login_web:
                urlPath = "/p/user";
                break;
            case Login_url:
                urlPath = "/p/user/Autologin";
                break;
            case Home:
                urlPath = "/p/index/pindex.do";
                break;
            case OssDownload:
                urlPath = "/jxw-web/p/rss/urlSignature.do";
                break;
            case My_Class:
                urlPath = "/p/myClass/list.do";
                break;
            case Complete_Work:
                break;
            case Planning_Work:
                break;
            case Error_Homework:
                urlPath = "/p/error/index.do";
                break;
            default:
                // Every current constant has its own case, so this empty path is reached by none
                // of them.
                urlPath = "";
                break;
        }
        return urlPath;
    }

    /**
     * For example, Complete_Work yields the base URL, then "/p/publish/tabSwitch.do", then the
     * query string built from session_name and code=1.
     */
    public String buildFullUrl(RequestType request) {
        StringBuilder builder = new StringBuilder();
        builder.append(getBaseUrl(request));
        builder.append(getPath(request));
        builder.append(toQueryString(getParams(request)));
        return builder.toString();
    }

    @Override
    public String getBaseUrl(RequestType request) {
        HWRequestUrl hwRequestUrl = (HWRequestUrl) request;
        String baseUrl = "";
        // All eight constants map to the same StorageConfig.baseUrl; only a constant without a
        // case would get an empty prefix.
        switch (hwRequestUrl) {
            case Login_web:
            case Login_url:
            case Home:
            case OssDownload:
            case My_Class:
            case Complete_Work:
            case Planning_Work:
            case Error_Homework:
                baseUrl = StorageConfig.baseUrl;
                break;
            default:
                break;
        }
        Log.d("8888", "getBaseUrl: " + baseUrl);
        return baseUrl;
    }


}
