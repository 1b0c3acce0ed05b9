/*
 * OkHttp CookieJar backed by PersistentCookieStore. The constructor initializes the store through
 * the manager, which must happen before any cookie is saved or loaded. Saving files each cookie
 * under the response's host. Loading reads that host's cookies and keeps only those Cookie.matches
 * accepts for the URL.
 */
package com.velvalix.frame.netutil.persistentcookie;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Cookie jar over the persistent cookie store: sends each request the cookies that match it. */
public class CookieJarImpl implements CookieJar {
    public CookieJarImpl(Context context) {
        PersistentCookieManager.getInstance().init(context);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            PersistentCookieStore.getInstance().add(url, cookie);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        // The store is keyed by host alone, so matches applies the path, secure-flag and domain
        // rules. For example, a cookie with path /api is not sent to /home.
        for (Cookie cookie : PersistentCookieStore.getInstance().get(url)) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
