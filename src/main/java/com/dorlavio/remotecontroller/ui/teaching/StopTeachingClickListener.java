/*
 * Holds the owning TeachingActivity and, on each click, only calls its showStopTeachingDialog,
 * keeping no state of its own.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

/**
 * Clicking backLayout asks to stop teaching.
 */
class StopTeachingClickListener implements View.OnClickListener {

    final TeachingActivity activity;

    StopTeachingClickListener(TeachingActivity activity) {

        this.activity = activity;

    }

    public void onClick(View view) {

        activity.showStopTeachingDialog();

    }
}
