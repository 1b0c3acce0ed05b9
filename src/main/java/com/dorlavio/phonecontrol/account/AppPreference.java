/*
 * Lazily created singleton for account data. User name, password and a login-cookie string are
 * stored in shared preferences through PreferenceHelper. LoginInfo is parsed from the "Login"
 * entry of the CacheManager cache on first request and then kept in memory. loadLoginCookies asks
 * PersistentCookieManager for the cookies of the login endpoint URL built from ChantReqConfig, and
 * getDeviceList picks one device group out of LoginInfo.
 */
package com.dorlavio.phonecontrol.account;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.bean.AppConstant;
import com.dorlavio.phonecontrol.bean.LoginInfo;
import com.dorlavio.phonecontrol.request.ChantReqConfig;
import com.dorlavio.phonecontrol.request.ChantReqType;
import com.velvalix.frame.netutil.persistentcookie.PersistentCookieManager;

import java.util.List;

import app.storage.cache.CacheManager;
import common.base.core.util.text.TextUtils2;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 应用设置类（持久化）
 */
public class AppPreference {

    private static AppPreference instance = null;

    public static boolean autoLogin = true;                 //自动登陆
    private String prefsName = "AppPreference";             //Preference名称
    /**
     * Every key carries the prefsName prefix, for example "AppPreference_User_Name".
     */
    private final String loginCookieKey = prefsName + "_login_cookie";
    private final String userInfoKey = prefsName + "_User_Info_Class";
    private final String userNameKey = prefsName + "_User_Name";
    private final String userPasswordKey = prefsName + "_User_Password";
    private LoginInfo loginInfo;

    public static boolean firstLaunch = false;              //首次启动

    /**
     * 获得App Preference实例，单例模式
     */
    public static AppPreference getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AppPreference.class) {
                if (instance == null) {
                    instance = new AppPreference();
                }
            }
        }

        return instance;
    }

    public List<Cookie> loadLoginCookies() {
        List<Cookie> cookieList = null;

        try {
            // The URL is the Login_in base URL followed by its path; any exception while building
            // it or reading cookies is printed and the method returns null, so callers must handle
            // null.
            cookieList = PersistentCookieManager.getInstance().getCookies(HttpUrl.parse(ChantReqConfig.getInstance().getBaseUrl(ChantReqType.Login_in)+ChantReqConfig.getInstance()
                    .getPath(ChantReqType.Login_in)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cookieList;
    }

    public String getLoginCookie() {
        // Returns "" when no cookie string has been saved.
        return PreferenceHelper.getString(loginCookieKey, "");
    }



    public LoginInfo getLoginInfo() {
        // Parsing happens only while nothing is held in memory; if the cache entry is empty or
        // missing, loginInfo stays null and the cache is read again on the next call.
        if (loginInfo == null) {
            String loginJson = CacheManager.getInstance().getCache().getString("Login");
            if(!TextUtils2.isEmpty(loginJson)) {
                loginInfo = new Gson().fromJson(loginJson, LoginInfo.class);
            }
        }
        return loginInfo;
    }

    public List<LoginInfo.DeviceEntity> getDeviceList() {
        List<LoginInfo.DeviceEntity> deviceEntityList = null;
        LoginInfo loginInfo = getLoginInfo();
        if(loginInfo!=null) {
            // list_dev holds groups of devices; the first group with an entry whose id equals
            // HOST_TYPE_USER, ignoring case, is returned whole, otherwise null.
            for(int i=0; i<loginInfo.getList_dev().size(); i++) {
                deviceEntityList = loginInfo.getList_dev().get(i);
                if(deviceEntityList!=null) {
                    for(LoginInfo.DeviceEntity deviceEntity :deviceEntityList) {
                        if(deviceEntity.getId().equalsIgnoreCase(AppConstant.HOST_TYPE_USER)) {
                            return deviceEntityList;
                        }
                    }
                }
            }
        }
        return null;
    }

    public String getUserName() {
        // Name and password both default to "" when nothing has been stored.
        return PreferenceHelper.getString(userNameKey, "");
    }

    public String getUserPassword() {
        return PreferenceHelper.getString(userPasswordKey, "");
    }

    public AppPreference() {
    }

    public void setUserName(String value) {
        PreferenceHelper.putString(userNameKey, value);
    }

    public void setLoginCookie(String value) {
        PreferenceHelper.putString(loginCookieKey, value);
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        // Only the in-memory copy changes, not the "Login" cache entry; setting null makes the
        // next getLoginInfo reload from the cache.
        this.loginInfo = loginInfo;
    }

    public void setUserPassword(String value) {
        PreferenceHelper.putString(userPasswordKey, value);
    }


}
