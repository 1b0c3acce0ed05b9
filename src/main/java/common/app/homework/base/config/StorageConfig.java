package common.app.homework.base.config;

import android.app.Activity;

import com.dorlavio.remotecontroller.data.bean.LoginInfo;

import java.util.List;

import app.common.AppConfig;
import app.res.AppPaths;
import lib.frame.common.debug.log.Logger;
import okhttp3.Cookie;

/**
 * Homework storage settings: the web root (set by AppPaths.setRootPath), the homework
 * base url, and the login state that AppConfig keeps.
 */
public final class StorageConfig {

    /** Part of every homework page url; a loaded url holding it is the one a reload returns to. */
    public static final String HOMEWORK_URL = "/p/";

    /** The web root with a trailing slash, set by AppPaths.setRootPath. */
    public static String ROOT_PATH = "";

    /** Base of the homework web pages and requests. */
    public static String baseUrl = "";

    private static final StorageConfig INSTANCE = new StorageConfig();

    private StorageConfig() {
    }

    public static StorageConfig getInstance() {
        return INSTANCE;
    }

    public static boolean isTablet(Activity activity) {
        return AppConfig.getInstance().isPadMode(activity);
    }

    public void log(String message) {
        Logger.debug("StorageConfig", message);
    }

    /** The session name of the cached login, or "" when nobody is logged in. */
    public String getSessionName() {
        LoginInfo info = AppConfig.getInstance().getLoginInfo();
        return info == null ? "" : info.getSession_name();
    }

    public List<Cookie> getCookies() {
        return AppConfig.getInstance().getCookies(AppPaths.context);
    }

    public String getCookieString() {
        return AppConfig.getInstance().getCookieString(AppPaths.context);
    }
}
