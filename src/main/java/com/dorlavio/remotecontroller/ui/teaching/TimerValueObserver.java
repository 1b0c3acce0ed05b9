/*
 * Watches the tick LiveData and hands each new value to a TimerLabelUpdater that runs on the UI
 * thread.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.arch.lifecycle.Observer;

class TimerValueObserver implements Observer<Long> {
    final TeachingActivity activity;

    TimerValueObserver(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Long value) {
        activity.runOnUiThread(new TimerLabelUpdater(this, value));
    }
}
