/*
 * Handles the confirm button of a login-screen dialog by dismissing the dialog only, with no
 * change to fields or stored settings.
 */
package com.dorlavio.phonecontrol.ui.activity;

import com.dorlavio.phonecontrol.view.ConfirmDialog;

/**
 * 登录页点击"确定" 确认窗
 */
class LoginDialogOkListener implements ConfirmDialog.CommitListener {
    final LoginActivity activity;
    final ConfirmDialog dialog;
    LoginDialogOkListener(LoginActivity activity,ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick() {
        dialog.dismiss();
    }
}
