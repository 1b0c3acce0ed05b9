/*
 * Saves the checkbox state as the boolean preference neverShowHighlightTips through the
 * application context. The two branches together write exactly isChecked, so checked gives true
 * and unchecked gives false.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.widget.CompoundButton;

import app.common.PrefsUtils;

class NeverShowTipsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TeachingActivity activity;

    NeverShowTipsCheckListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked)
            PrefsUtils.putBoolean(activity.getApplicationContext(), "neverShowHighlightTips", true);
        else
            PrefsUtils.putBoolean(activity.getApplicationContext(), "neverShowHighlightTips", false);
    }
}
