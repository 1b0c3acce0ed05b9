/*
 * Lazily created, synchronized singleton facade over PersistentCookieStore. init must receive a
 * Context before getCookies or clear are used, since the store reads its cookies from preferences.
 */
package com.velvalix.frame.netutil.persistentcookie;

import android.content.Context;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/** Entry to the cookies kept across restarts ({@link PersistentCookieStore}). */
public class PersistentCookieManager {
    private static PersistentCookieManager instance;

    public static synchronized PersistentCookieManager getInstance() {
        if (instance == null) {
            instance = new PersistentCookieManager();
        }
        return instance;
    }

    /**
     * The store keeps only the application context, so passing an Activity here does not hold on
     * to it.
     */
    public void init(Context context) {
        PersistentCookieStore.getInstance().init(context);
    }

    public List<Cookie> getCookies(HttpUrl url) {
        return PersistentCookieStore.getInstance().get(url);
    }

    /**
     * Removes the cookies of every host. apply writes the cleared file asynchronously.
     */
    public void clear() {
        PersistentCookieStore.getInstance().removeAll();
    }
}
