/*
 * Consumes each long click on the privacy screen by returning true, so the default long-press
 * handling does not run.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

/**
 * 长按监听器
 */
class PrivacyLongClickListener implements View.OnLongClickListener {
    final PrivacyActivity activity;
    PrivacyLongClickListener(PrivacyActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
