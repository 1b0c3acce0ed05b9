/*
 * Toggles the login screen's password delete icon, showing it when the field reports visible and
 * setting it to GONE otherwise so it takes no layout space; the text-cleared callback does
 * nothing.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

import com.dorlavio.phonecontrol.view.ClearWriteEditText;

/**
 * 密码文本监听器
 */
class LoginPasswordTextListener implements ClearWriteEditText.DeleteVisibleListener {
    final LoginActivity activity;
    LoginPasswordTextListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            activity.iv_password_delete.setVisibility(View.VISIBLE);
        } else {
            activity.iv_password_delete.setVisibility(View.GONE);
        }
    }
    @Override
    public void onTextCleared() {
    }
}
