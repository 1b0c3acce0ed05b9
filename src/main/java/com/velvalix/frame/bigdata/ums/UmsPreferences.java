/*
 * Keeps the agent's settings as strings in one private preferences file and builds record fields
 * from them and from the device. One instance is cached and reused while callers pass a context of
 * the same application. Missing keys read as "". The report interval falls back to 5000 ms when it
 * is unset or not a number.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import java.util.Locale;

import tracking.client.core.report.task.ChannelManager;

/**
 * The agent's settings and the record fields that come from them, kept in the "ums_agent"
 * preferences file.
 */
public class UmsPreferences {

    static final String PREFS_NAME = "ums_agent";
    public static final String KEY_APP_KEY = "app_key";
    public static final String KEY_INIT_TIME = "init_time";
    public static final String KEY_BASE_URL = "base_url";
    public static final String KEY_USER_ID = "user_id";
    /** Milliseconds between two sends of the collected records. */
    public static final String KEY_REPORT_INTERVAL = "report_interval";
    static final long DEFAULT_REPORT_INTERVAL = 5000;

    private static UmsPreferences instance;

    private final Context context;
    private final SharedPreferences prefs;

    private UmsPreferences(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized UmsPreferences getInstance(Context context) {
        // Comparing application contexts lets every activity of the app share the instance; a
        // different application context gets a new one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new UmsPreferences(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String get(String key) {
        // Missing keys give "", never null.
        return prefs.getString(key, "");
    }

    public void setBaseUrl(String baseUrl) {
        put(KEY_BASE_URL, baseUrl);
    }

    public String getBaseUrl() {
        return get(KEY_BASE_URL);
    }

    public void setUserId(String userId) {
        put(KEY_USER_ID, userId);
    }

    public String getUserId() {
        return get(KEY_USER_ID);
    }

    public String getAppKey() {
        return get(KEY_APP_KEY);
    }

    public String getSdkVersion() {
        // A fixed value, not read from preferences.
        return "2";
    }

    public String getDeviceId() {
        return app.storage.util.DeviceUtils.getDeviceId(context);
    }

    public String getChannel() {
        return ChannelManager.getInstance().getChannel();
    }

    public String getScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width by height in pixels of the current display metrics, for example "1080x1920".
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    public String getRegion() {
        // Country code of the default locale; empty when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public long getReportInterval() {
        try {
            // An unset key reads as "", and parseLong throws on it, so the default is used; a
            // stored "30000" gives 30 seconds.
            return Long.parseLong(get(KEY_REPORT_INTERVAL));
        } catch (NumberFormatException e) {
            return DEFAULT_REPORT_INTERVAL;
        }
    }
}
