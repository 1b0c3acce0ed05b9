package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

/**
 * Clicking the control view restores the layout through backLayout.
 */
class ControlClickListener implements View.OnClickListener {

    final TeachingActivity activity;

    ControlClickListener(TeachingActivity activity) {

        this.activity = activity;

    }

    public void onClick(View view) {

        activity.showStopTeachingDialog();

    }
}
