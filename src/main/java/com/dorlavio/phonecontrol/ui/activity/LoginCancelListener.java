/*
 * Handles the cancel action of a login-screen confirm dialog by dismissing that dialog, leaving
 * the screen's fields and stored account untouched.
 */
package com.dorlavio.phonecontrol.ui.activity;

import com.dorlavio.phonecontrol.view.ConfirmDialog;

/**
 * 登录页点击"取消" 确认窗
 */
class LoginCancelListener implements ConfirmDialog.CancelListener {
    final LoginActivity activity;
    final ConfirmDialog dialog;
    LoginCancelListener(LoginActivity activity,ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
