package com.dorlavio.phonecontrol.request;

import android.content.Context;

import com.velvalix.frame.netutil.persistentcookie.PersistentCookieManager;
import com.velvalix.frame.netutil.persistentcookie.PersistentCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** The app's cookie jar (twin of remotecontroller's ContextCookieJar): the login session, kept across restarts. */
public class LoginCookieJar implements CookieJar {
    public LoginCookieJar(Context context) {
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
        return PersistentCookieStore.getInstance().get(url);
    }
}
