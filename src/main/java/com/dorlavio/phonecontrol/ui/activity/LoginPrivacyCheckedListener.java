/*
 * Mirrors the login screen's privacy checkbox into two places, the activity's privacyChecked flag
 * and the app-wide privacy-accepted setting, and logs each change. Unchecking the box therefore
 * withdraws acceptance just as checking it grants acceptance.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.widget.CompoundButton;

import com.dorlavio.phonecontrol.settings.AppInitializer;
import lib.frame.common.debug.log.Logger;

/**
 * 登录页隐私条款复选框监听器
 */
class LoginPrivacyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;
    LoginPrivacyCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.debug("LoginActivity", "onCheckedChanged : isChecked : " + isChecked);
        activity.privacyChecked = isChecked;
        AppInitializer.getInstance().setPrivacyAccepted(isChecked);
    }
}
