package com.dorlavio.phonecontrol.request;

import android.content.Context;

import com.velvalix.frame.netutil.persistentcookie.CookieJarImpl;

/** The app's cookie jar (twin of remotecontroller's ContextCookieJar): the login session, kept across restarts. */
public class LoginCookieJar extends CookieJarImpl {
    public LoginCookieJar(Context context) {
        super(context);
    }
}
