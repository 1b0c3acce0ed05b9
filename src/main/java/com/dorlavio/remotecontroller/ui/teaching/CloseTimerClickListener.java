/*
 * On click, dismisses the timer popup, then marks the timer as neither started nor running, sends
 * command 24, cancels and drops the Timer and zeroes the count; without a popup nothing happens.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

class CloseTimerClickListener implements View.OnClickListener {
    final TeachingActivity activity;

    CloseTimerClickListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.timerPopup != null) {
            activity.timerPopup.dismiss();

            activity.timerStarted = false;

            activity.setTimerRunning(false);
            activity.sendCommand(24);

            // A cancelled java.util.Timer cannot schedule again, which is why the reference is
            // nulled below.
            if (activity.timer != null)
                activity.timer.cancel();
            activity.timerTickLiveData.postValue(0L);
            activity.timer = null;
        }
    }
}
