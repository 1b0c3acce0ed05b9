/*
 * Splash-screen countdown whose only effect is calling jumpToLogin on the splash activity once the
 * full duration ends; onTick is empty, so the tick interval changes nothing visible.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.os.CountDownTimer;

/**
 * 启动页面倒计时类
 */
class SplashCountDownTimer extends CountDownTimer {
    final SplashActivity splashActivity;

    SplashCountDownTimer(SplashActivity splashActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splashActivity = splashActivity;
    }

    @Override
    public void onFinish() {
        splashActivity.jumpToLogin();
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }
}
