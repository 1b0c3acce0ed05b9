/*
 * Handles the commit action of the login screen's clear confirm dialog. It blanks the saved user
 * name and password in the app preferences, empties both login input fields so the screen matches
 * the stored state, then dismisses the dialog.
 */
package com.dorlavio.phonecontrol.ui.activity;

import com.dorlavio.phonecontrol.account.AppPreference;
import com.dorlavio.phonecontrol.view.ConfirmDialog;

/**
 * 登录页点击"清除" 确认窗
 */
class LoginClearAccountListener implements ConfirmDialog.CommitListener {
    final LoginActivity activity;
    final ConfirmDialog dialog;
    LoginClearAccountListener(LoginActivity activity,ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick() {
        AppPreference.getInstance().setUserName("");
        AppPreference.getInstance().setUserPassword("");
        activity.de_login_name.setText("");
        activity.de_login_password.setText("");
        dialog.dismiss();
    }
}
