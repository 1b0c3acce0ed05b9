/*
 * Finishes the eye-protection settings activity when its back view is clicked.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

class ProtectEyeSetBackListener implements View.OnClickListener {
    final ProtectEyeSetActivity activity;

    ProtectEyeSetBackListener(ProtectEyeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
