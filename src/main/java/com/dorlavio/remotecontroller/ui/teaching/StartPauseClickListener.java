/*
 * Toggles the timer on click: if it is not running, sends 21, otherwise sends 23, then flips the
 * running flag.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

import lib.frame.common.debug.log.Logger;

class StartPauseClickListener implements View.OnClickListener {
    final TeachingActivity activity;

    StartPauseClickListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.log(TeachingActivity.TAG, "btn_start_timer onClick() startTimeMode = " + activity.timerRunning);

        if (!activity.timerRunning)
            activity.sendCommand(21);
        else
            activity.sendCommand(23);

        // The flag is read above before it is flipped here, so the command always matches the
        // state at the moment of the click.
        activity.setTimerRunning(!activity.timerRunning);
    }
}
