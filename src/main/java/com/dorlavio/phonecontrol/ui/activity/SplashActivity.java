/*
 * Splash screen. Unless it was only brought to front, it registers the log and crash reporters and
 * starts a countdown timer. jumpToLogin opens the login screen with an extra marking the splash as
 * its origin, then finishes this screen.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.base.BaseModelActivity;
import lib.frame.common.debug.log.CrashReporter;
import lib.frame.common.debug.log.LogReporter;
import lib.frame.common.debug.log.Logger;

/**
 * 闪屏界面
 */
public class SplashActivity extends BaseModelActivity {

    /**
     * Built at field initialization with this activity: 1500 ms in total with 500 ms ticks, and
     * cancelled in onDestroy.
     */
    private CountDownTimer delayTimer = new SplashCountDownTimer(this, 1500, 500);

    public void jumpToLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("key","splash");
        activity.startActivity(intent);
        finish();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // When the launch only brought an existing task to front, the splash closes at once and
        // skips both the reporters and the timer.
        boolean isBroughtToFront = (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
        if(isBroughtToFront) {
            finish();
            return;
        }
        Logger.addReporter(new LogReporter());
        Logger.addReporter(new CrashReporter(getApplicationContext()));
        delayTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if( null != delayTimer) {
            delayTimer.cancel();
        }
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
}
