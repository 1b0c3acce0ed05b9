/*
 * Routes a click on the login screen's privacy view to the activity's openPrivacy method.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

/**
 * 登录页点击监听器
 */
class LoginPrivacyClickListener implements View.OnClickListener {
    final LoginActivity activity;
    LoginPrivacyClickListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.openPrivacy();
    }
}
