/*
 * Opens the minute picker when the time row is clicked; showTimePicker itself returns early while
 * the reminder is switched off.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

class ProtectEyeSetTimeClickListener implements View.OnClickListener {
    final ProtectEyeSetActivity activity;

    ProtectEyeSetTimeClickListener(ProtectEyeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showTimePicker();
    }
}
