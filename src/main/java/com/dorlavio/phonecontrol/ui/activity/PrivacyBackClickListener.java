/*
 * Closes the privacy screen by finishing its activity whenever the back view is clicked.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

/**
 * 返回点击监听器
 */
class PrivacyBackClickListener implements View.OnClickListener {
    final PrivacyActivity activity;
    PrivacyBackClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
