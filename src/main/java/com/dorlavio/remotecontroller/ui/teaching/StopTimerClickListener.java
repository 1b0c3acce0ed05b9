package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

/**
 * Stops the timer and zeroes its count. Unlike the close listener, it leaves the Timer and the
 * popup in place.
 */
class StopTimerClickListener implements View.OnClickListener {
    final TeachingActivity activity;

    StopTimerClickListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendCommand(22);

        activity.setTimerRunning(false);
        activity.timerTickLiveData.postValue(0L);

    }
}
