/*
 * Counts down on the forgot-password screen's check-code view, showing the seconds left on each
 * tick, then restoring the label and making the view clickable again at the end. Both callbacks
 * skip the update when the view is null.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.os.CountDownTimer;

/**
 * 忘记密码页倒数计时器
 */
class ForgetCountDownTimer extends CountDownTimer{
    final ForgetPasswordActivity activity;

    ForgetCountDownTimer(ForgetPasswordActivity activity, long totalCounter, long interval) {
        super(totalCounter, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // 计时完成
        if (activity.tv_check_code != null) {
            activity.tv_check_code.setText("验证码");
            activity.tv_check_code.setClickable(true);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (activity.tv_check_code != null) {
            // Truncating division: 10500 ms left shows as 10s.
            activity.tv_check_code.setText("重新发送(" + millisUntilFinished / 1000 + "s)");
        }
    }
};
