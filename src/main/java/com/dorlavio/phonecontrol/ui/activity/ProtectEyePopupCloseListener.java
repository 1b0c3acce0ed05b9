/*
 * Dismisses the eye-protection minute picker popup when its outside area is clicked, and does
 * nothing if the popup has not been created yet.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

class ProtectEyePopupCloseListener implements View.OnClickListener {
    final ProtectEyeSetActivity activity;

    ProtectEyePopupCloseListener(ProtectEyeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timePopup != null) {
            activity.timePopup.dismiss();
        }

    }
}
