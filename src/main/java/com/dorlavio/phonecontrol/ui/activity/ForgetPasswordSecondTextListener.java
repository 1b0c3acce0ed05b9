/*
 * Toggles the delete icon of the forgot-password screen's second password field, showing it when
 * the field reports visible and setting it to GONE otherwise, so it takes no space; the
 * text-cleared callback does nothing.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

import com.dorlavio.phonecontrol.view.ClearWriteEditText;

/**
 * 忘记密码页 密码文字监听器
 */
class ForgetPasswordSecondTextListener implements ClearWriteEditText.DeleteVisibleListener {
    final ForgetPasswordActivity activity;
    ForgetPasswordSecondTextListener(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visibility) {
        if (visibility) {
            activity.iv_password_delete_second.setVisibility(View.VISIBLE);
        } else {
            activity.iv_password_delete_second.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTextCleared() {

    }
}
