/*
 * Closes a login-screen confirm dialog when its commit button fires; nothing else on the screen or
 * in storage is changed.
 */
package com.dorlavio.phonecontrol.ui.activity;

import com.dorlavio.phonecontrol.view.ConfirmDialog;

/**
 * 登录页确认窗 点击确定后关闭
 */
class LoginDismissListener implements ConfirmDialog.CommitListener {
    final LoginActivity activity;
    final ConfirmDialog dialog;
    LoginDismissListener(LoginActivity activity,ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
