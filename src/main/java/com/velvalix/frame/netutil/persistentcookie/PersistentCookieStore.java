package com.velvalix.frame.netutil.persistentcookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in the preferences file "persistent_cookies" so they outlive a restart
 * (one line per cookie). Needs PersistentCookieManager.init(context) first.
 */
public class PersistentCookieStore {
    private static PersistentCookieStore instance;
    private SharedPreferences prefs;

    public static synchronized PersistentCookieStore getInstance() {
        if (instance == null) {
            instance = new PersistentCookieStore();
        }
        return instance;
    }

    synchronized void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("persistent_cookies", Context.MODE_PRIVATE);
    }

    /** Stores the cookie under url's host, replacing one of the same name, domain and path. */
    public synchronized void add(HttpUrl url, Cookie cookie) {
        List<Cookie> list = read(url.host());
        for (int i = list.size() - 1; i >= 0; i--) {
            Cookie stored = list.get(i);
            if (stored.name().equals(cookie.name()) && stored.domain().equals(cookie.domain()) && stored.path().equals(cookie.path())) {
                list.remove(i);
            }
        }
        if (cookie.expiresAt() > System.currentTimeMillis()) {
            list.add(cookie);
        }
        write(url.host(), list);
    }

    /** The unexpired cookies that url's host holds (a new list each call). */
    public synchronized List<Cookie> get(HttpUrl url) {
        return read(url.host());
    }

    public synchronized void removeAll() {
        prefs.edit().clear().apply();
    }

    private List<Cookie> read(String host) {
        List<Cookie> list = new ArrayList<>();
        HttpUrl url = HttpUrl.parse("http://" + host + "/");
        for (String line : prefs.getString(host, "").split("\n")) {
            Cookie cookie = line.isEmpty() ? null : Cookie.parse(url, line);
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis()) {
                list.add(cookie);
            }
        }
        return list;
    }

    private void write(String host, List<Cookie> list) {
        StringBuilder sb = new StringBuilder();
        for (Cookie cookie : list) {
            sb.append(cookie).append('\n');
        }
        prefs.edit().putString(host, sb.toString()).apply();
    }
}
