/*
 * Toggles the login screen's username delete icon, showing it when the field reports visible and
 * setting it to GONE otherwise so it takes no space; the text-cleared callback does nothing.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

import com.dorlavio.phonecontrol.view.ClearWriteEditText;

/**
 * 用户名文本监听器
 */
class LoginUsernameTextListener implements ClearWriteEditText.DeleteVisibleListener {
    final LoginActivity activity;
    LoginUsernameTextListener(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            activity.iv_username_delete.setVisibility(View.VISIBLE);
        } else {
            activity.iv_username_delete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextCleared() {

    }
}
