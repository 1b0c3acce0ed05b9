/*
 * Reads the logged-in user's data, kept as JSON under the cache key "Login", and turns an asset
 * path into a download URL. The URL comes from the device group that holds a device with id
 * "10002". getLoginInfo parses the cached JSON with Gson on every call, and getDeviceList walks
 * the parsed list of device lists through it. getDownloadUrl takes the first non-null device of
 * that group and picks a URL form from its service type and bucket ACL. The singleton keeps no
 * parsed data, so each lookup reads the current cache contents.
 */
package app.common;

import android.content.Context;

import app.storage.cache.CacheManager;
import lib.frame.common.debug.log.Logger;
import common.base.core.util.text.TextUtils2;
import com.google.gson.Gson;
import com.dorlavio.remotecontroller.data.bean.LoginInfo;

import java.util.List;

public class LoginPreference {
    private static LoginPreference instance = null;
    
    public static LoginPreference getInstance() {
        if (instance == null) {
            synchronized (LoginPreference.class) {
                if (instance == null) {
                    instance = new LoginPreference();
                }
            }
        }
        return instance;
    }
    
    private String tag = "AppPreference";
    /**
     * Keys join tag with a suffix; for example, userNameKey is "AppPreference_User_Name".
     */
    private final String loginCookieKey = tag + "_login_cookie";
    private final String userInfoKey = tag + "_User_Info_Class";
    private final String userNameKey = tag + "_User_Name";
    private final String userPasswordKey = tag + "_User_Password";

    /*********
     * 用户相关
     */
    
    // ++++++++++++++++++++用户相关

    public LoginInfo getLoginInfo() {
        // A missing or empty entry gives null. Otherwise a fresh LoginInfo is parsed on each call,
        // so changes to a returned object are not stored back.
        String json = CacheManager.getInstance().getCache().getString("Login");
        if (!TextUtils2.isEmpty(json)) {
            return new Gson().fromJson(json, LoginInfo.class);

        }
        return null;

    }

    /**
     * Returns the first inner list, in order, that holds any device whose id equals "10002"
     * ignoring case. It returns null when there is no login info or no such list. Each
     * getLoginInfo() call in the loop re-reads and re-parses the cache.
     */
    public List<LoginInfo.DeviceEntity> getDeviceList() {
        if (getLoginInfo() != null) {

            for (int j = 0; j < getLoginInfo().getList_dev().size(); j++) {
                List<LoginInfo.DeviceEntity> deviceEntityList = getLoginInfo().getList_dev().get(j);
                if (deviceEntityList != null && deviceEntityList.size() > 0) {
                    for (LoginInfo.DeviceEntity device : deviceEntityList) {
                        if (device.getId().equalsIgnoreCase("10002")) {
                            return deviceEntityList;
                        }
                    }
                }
            }

        }
        return null;
    }

    public String getDownloadUrl(Context context, String hostName) {
        if (TextUtils2.isEmpty(hostName)) {
            return "";
        }
        // Only the first non-null entry of that list is used. With no list, or only null entries,
        // deviceEntity stays null and an empty string is returned.
        List<LoginInfo.DeviceEntity> deviceList = getDeviceList();
        LoginInfo.DeviceEntity deviceEntity = null;
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i) != null) {
                    deviceEntity = deviceList.get(i);
                    break;
                }
            }
        }

        Logger.debug(tag, "getDownloadUrl() host is :" + deviceEntity);

        StringBuilder builder = new StringBuilder();
        // Collapses doubled slashes in the path; for example, "img//a.png" becomes "img/a.png".
        String subAssetsUrl = hostName.replace("//", "/");

        if (null != deviceEntity) {
            // Service type 2 picks among bucket-based forms by bucketAcl; any other service type
            // builds an http host, port and root_url form.
            if (deviceEntity.getService_type() == 2) {
                switch (deviceEntity.bucketAcl) {
                    case "readonly":
                    case "public":
                        builder.append("https://");
                        builder.append(deviceEntity.getBUCKET());
                        builder.append(".");
                        builder.append(deviceEntity.getEndPoint());

                        if (!subAssetsUrl.startsWith("/")) {
                            builder.append("/");
                        }
                        builder.append(subAssetsUrl);
                        break;
                    case "private":
                        String fileName = null;
                        // A leading slash is dropped only when the path is longer than 3
                        // characters: "/a.png" becomes "a.png", but "/ab" is kept as it is.
                        if (subAssetsUrl.startsWith("/") && subAssetsUrl.length() > 3) {
                            fileName = subAssetsUrl.substring(1);
                        } else {
                            fileName = subAssetsUrl;

                        }
                        // Private buckets get a URL to urlSignature.do under the configured base
                        // URL and sub-project. It carries the device id, signType=1 and the file
                        // name as query parameters.
                        String baseUrl = AppConfig.getInstance().getBaseUrl(context);
                        builder.append(baseUrl);
                        builder.append(AppConfig.getInstance().getSubProject(context) + "p/rss/urlSignature.do");
                        builder.append("?devId=");
                        builder.append(deviceEntity.getId());
                        builder.append("&signType=1");
                        builder.append("&fileName=");
                        builder.append(fileName);
                        break;
                    default:
                        // Unlisted ACL values get the bucket host as a public bucket does.
                        builder.append("https://");
                        builder.append(deviceEntity.getBUCKET());
                        builder.append(".");
                        builder.append(deviceEntity.getEndPoint());

                        if (!subAssetsUrl.startsWith("/")) {
                            builder.append("/");
                        }
                        builder.append(subAssetsUrl);
                        break;
                }
            } else {
                builder.append("http://");
                builder.append(deviceEntity.getHost());
                builder.append(":");
                builder.append(deviceEntity.getPort());
                builder.append(deviceEntity.getRoot_url());

                if (!subAssetsUrl.startsWith("/")) {
                    builder.append("/");
                }
                builder.append(subAssetsUrl);
            }
        }

        String retVal = builder.toString();
        Logger.debug(tag, "getDownloadUrl() retVal is : " + retVal);

        return retVal;
    }

    int stateIdle = 0;
    int stateReady = 1;
    int stateBusy = 2;
    int stateDone = 3;

    int modeDefault = 0;
    int modeAlt = 1;

    int modeNone = 0;
}
