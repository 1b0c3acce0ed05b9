/*
 * Receives a Boolean result for the login screen through a WebView value callback and takes no
 * action on the value.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.webkit.ValueCallback;

/**
 * 登录界面
 */
class LoginValueCallback implements ValueCallback<Boolean> {
    final LoginActivity activity;
    LoginValueCallback(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceiveValue(Boolean value) {

    }
}
