/*
 * Holds the app's server address parts, login cookies and a few user settings behind one shared
 * instance, persisted through PrefsUtils. Base URL and sub project live in fields filled from
 * preferences on first read, and their setters update the field, the preference and ApiConfig
 * together so the request layer sees the same value. Token, user id, user name and pad mode are
 * read from preferences on each call instead. Login cookies are stored as newline-separated text
 * and parsed into an OkHttp list on demand, resolved against the URL built from base URL, sub
 * project and sub login.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.dorlavio.remotecontroller.data.bean.LoginInfo;
import com.dorlavio.remotecontroller.data.request.ApiConfig;
import com.velvalix.frame.netutil.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import app.storage.cache.CacheManager;
import common.base.core.util.text.TextUtils2;
import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 *---------------------------
 * 应用配置信息类
 *---------------------------
 */
public class AppConfig {

    /**
     * Created lazily by getInstance; the null check is repeated inside the class lock so a thread
     * that waited for the lock does not create a second instance.
     */
    private static AppConfig instance = null;

    private final String loginCookieKey = "RCAppPref_login_cookie";
    private final String baseUrlKey = "RCAppPref_base_url";
    private final String subProjectKey = "RCAppPref_url_Sub_Project";
    private final String subLoginKey = "RCAppPref_url_Sub_Login";

    private final String userInfoKey = "RCAppPref_User_Info_Class";
    private final String userNameKey = "RCAppPref_User_Name";
    private final String userPasswordKey = "RCAppPref_User_Password";
    private String prefName = "RCAppPref";

    /**
     * Parsed login cookies; null until getCookies finds stored text or setCookies assigns a list,
     * after which getCookies returns it without rereading preferences.
     */
    List<Cookie> cookies = null;

    /**
     * Memory copies of the URL parts. The getters treat null, blank or the text "null" as unset
     * and reread preferences, so an empty stored value is looked up again on each call.
     */
    private String baseUrl;
    private String subProject;
    private String subLogin;

    public AppConfig() {
    }

    public static AppConfig getInstance() {
        if (instance == null) {
            synchronized (AppConfig.class) {
                if (instance == null) {
                    instance = new AppConfig();
                }
            }
        }
        return instance;
    }

    public String getBaseUrl(Context context) {
        if (StringUtil.isEmpty(baseUrl)) {
            baseUrl = PrefsUtils.getString(context, baseUrlKey, "");
        }
        return baseUrl;
    }

    /**
     * Field, preference and ApiConfig are updated in one step; returning this lets setSubProject
     * be chained.
     */
    public AppConfig setBaseUrl(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
        PrefsUtils.putString(context, baseUrlKey, baseUrl);
        ApiConfig.getInstance().setBaseUrl(baseUrl);
        return this;
    }

    public String getSubProject(Context context) {
        if (StringUtil.isEmpty(subProject)) {
            subProject = PrefsUtils.getString(context, subProjectKey, "");
        }
        return subProject;
    }

    public AppConfig setSubProject(Context context, String subProject) {
        this.subProject = subProject;
        PrefsUtils.putString(context, subProjectKey, subProject);
        ApiConfig.getInstance().setSubProject(subProject);
        return this;
    }

    public String getSubLogin(Context context) {
        if (StringUtil.isEmpty(subLogin)) {
            subLogin = PrefsUtils.getString(context, subLoginKey, "");
        }
        return subLogin;
    }

    public boolean isPadMode(Context context) {
        if (context != null) {
            return PrefsUtils.getBoolean(context, "RCAppPref_PAD_MODE", false);
        }
        return false;
    }

    public AppConfig setPadMode(Context context, boolean isPadMode) {
        if (context != null)
            PrefsUtils.putBoolean(context, "RCAppPref_PAD_MODE", isPadMode);
        return this;
    }

    public String getAccessToken(Context context) {
        if (context != null) {
            return PrefsUtils.getString(context, "RCAppPref_ASSESS_TOKEN", "");
        } else {
            return "";
        }
    }

    /**
     * A null context or empty token leaves the stored token as it was, so this method cannot clear
     * it; setUserId follows the same rule.
     */
    public void setAccessToken(Context context, String token) {
        if (context != null && StringUtil.isNotEmpty(token)) {
            PrefsUtils.putString(context, "RCAppPref_ASSESS_TOKEN", token);
        }
    }

    public void setUserId(Context context, String userId) {
        if (context != null && StringUtil.isNotEmpty(userId)) {
            PrefsUtils.putString(context, "RCAppPref_USER_ID", userId);
        }
    }

    public String getUserId(Context context) {
        if (context != null) {
            return PrefsUtils.getString(context, "RCAppPref_USER_ID", "");
        } else {
            return "";
        }
    }

    public String getUserName(Context context) {
        return PrefsUtils.getString(context, userNameKey, "");
    }

    public void setUserName(Context context, String userName) {
        PrefsUtils.putString(context, userNameKey, userName);
    }

    /**
     * Maps the JSON cached under "Login" with Gson; returns null when nothing is cached.
     */
    public LoginInfo getLoginInfo() {
        String json = CacheManager.getInstance().getCache().getString("Login");
        if (!TextUtils2.isEmpty(json)) {
            return new Gson().fromJson(json, LoginInfo.class);
        }
        return null;
    }

    /**
     * Falls back to the http.agent system property below API 17 or when the WebView default cannot
     * be read.
     */
    static String getUserAgent(Context context) {
        String userAgent = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public List<Cookie> getCookies(Context context) {
        if (cookies == null) {
            // Without all three URL parts no cookie URL can be built, so a fresh empty list is
            // returned and nothing is cached; the next call tries again.
            if (StringUtil.isEmpty(getBaseUrl(context)) || StringUtil.isEmpty(getSubProject(context)) || StringUtil.isEmpty(getSubLogin(context))) {
                return new ArrayList<>();
            }
            // The three parts are concatenated in order with no separator added; the resulting URL
            // gives parsed cookies their default domain and path.
            HttpUrl httpUrl = HttpUrl.parse(getBaseUrl(context) + getSubProject(context) + getSubLogin(context));
            // split returns null for empty stored text, in which case the cached list stays null
            // and null is returned.
            List<String> cookies = StringUtil.split(PrefsUtils.getString(context, loginCookieKey, ""), "\n");

            if (cookies != null && cookies.size() != 0) {
                this.cookies = new ArrayList<>();
                for (String cookie : cookies) {
                    this.cookies.add(Cookie.parse(httpUrl, cookie));
                }
            }
        }
        return this.cookies;
    }

    /** The stored cookie text, one cookie per line. */
    public String getCookieString(Context context) {
        return PrefsUtils.getString(context, loginCookieKey, "");
    }

    /**
     * Each cookie is written in its Set-Cookie form followed by a newline, the separator
     * getCookies splits on.
     */
    public AppConfig setCookies(Context context, List<Cookie> cookies) {
        this.cookies = cookies;
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : this.cookies) {
            sb.append(cookie.toString());
            sb.append("\n");
        }
        PrefsUtils.putString(context, loginCookieKey, sb.toString());
        return this;
    }

    /**
     * Hands a NetworkConfig built from this instance and the context to RetrofitManager as its
     * default provider.
     */
    public void syncUserInfo(Context context) {
        RetrofitManager.setDefaultProvider(new NetworkConfig(this, context));
    }

}
