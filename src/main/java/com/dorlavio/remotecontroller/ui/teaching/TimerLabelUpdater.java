/*
 * Writes a tick count to the timer label on the UI thread. A positive value is formatted by
 * TimeUtils.formatDuration, while null, zero or a negative value shows 00:00.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import app.common.TimeUtils;

class TimerLabelUpdater implements Runnable {
    final TimerValueObserver observer;
    /**
     * Captured when the observer fires, so later ticks do not change this update.
     */
    final Long seconds;

    TimerLabelUpdater(final TimerValueObserver observer, final Long value) {
        this.observer = observer;
        this.seconds = value;
    }

    @Override
    public void run() {
        if (seconds != null && seconds > 0) {
            if (observer.activity.timerContentView != null) {
                observer.activity.timerContentView.setText(TimeUtils.formatDuration(seconds.longValue()));
            }
        } else {
            observer.activity.timerContentView.setText("00:00");
        }
    }
}
