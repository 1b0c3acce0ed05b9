/*
 * Runnable that turns the activity's controls back on through setControlsEnabled(true).
 */
package com.dorlavio.remotecontroller.ui.teaching;

class RestoreControlsRunnable implements Runnable {

    final TeachingActivity activity;

    RestoreControlsRunnable(TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setControlsEnabled(true);
    }
}
