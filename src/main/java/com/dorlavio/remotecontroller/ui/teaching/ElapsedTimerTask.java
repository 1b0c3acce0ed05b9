/*
 * Counts elapsed ticks: each run adds one to the activity's tick LiveData and creates that
 * LiveData first if it is absent.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.arch.lifecycle.MutableLiveData;

import java.util.TimerTask;

class ElapsedTimerTask extends TimerTask {
    final TeachingActivity activity;

    ElapsedTimerTask(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.timerTickLiveData == null)
            activity.timerTickLiveData = new MutableLiveData<>();

        // A null value counts as 0, so the first run posts 1; postValue is used because a
        // TimerTask runs on the Timer's background thread.
        Long value = 0L;
        if (activity.timerTickLiveData.getValue() != null) {
            value = activity.timerTickLiveData.getValue().longValue();
        }
        value = value + 1;
        activity.timerTickLiveData.postValue(value);
    }
}
