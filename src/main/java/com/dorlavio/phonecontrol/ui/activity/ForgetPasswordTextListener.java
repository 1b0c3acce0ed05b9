/*
 * Toggles the delete icon of the forgot-password screen's first password field, showing it when
 * the field reports visible and setting it to GONE otherwise so it takes no space; the
 * text-cleared callback does nothing.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

import com.dorlavio.phonecontrol.view.ClearWriteEditText;

/**
 *
 * 忘记密码界面
 * 密码
 */
class ForgetPasswordTextListener implements ClearWriteEditText.DeleteVisibleListener {
    final ForgetPasswordActivity activity;
    ForgetPasswordTextListener(ForgetPasswordActivity activity) {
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
