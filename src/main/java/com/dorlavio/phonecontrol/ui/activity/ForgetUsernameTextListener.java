/*
 * Toggles the forgot-password screen's username delete icon, showing it when the field reports
 * visible and setting it to GONE otherwise so it takes no layout space; the text-cleared callback
 * does nothing.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

import com.dorlavio.phonecontrol.view.ClearWriteEditText;

/**
 * 忘记密码页用户名监听器
 */
class ForgetUsernameTextListener implements ClearWriteEditText.DeleteVisibleListener {
    final ForgetPasswordActivity activity;
    ForgetUsernameTextListener(ForgetPasswordActivity activity) {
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
