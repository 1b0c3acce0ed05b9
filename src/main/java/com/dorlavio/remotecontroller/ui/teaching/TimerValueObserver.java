package com.dorlavio.remotecontroller.ui.teaching;

import android.arch.lifecycle.p;

/**
 * Ticks can come from the Timer thread, so every value is handed to the UI thread.
 */
class TimerValueObserver implements p<Long> {
    final TeachingActivity activity;

    TimerValueObserver(final TeachingActivity val) {
        this.activity = val;
    }

    @Override
    public void a(Long value) {
        activity.runOnUiThread(new TimerLabelUpdater(this, value));
    }
}
