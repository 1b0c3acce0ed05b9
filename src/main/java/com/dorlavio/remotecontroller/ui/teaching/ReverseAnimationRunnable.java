/*
 * Runnable that calls reverse() on the activity's toggleAnimator.
 */
package com.dorlavio.remotecontroller.ui.teaching;

class ReverseAnimationRunnable implements Runnable {

    final TeachingActivity activity;

    ReverseAnimationRunnable(TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toggleAnimator.reverse();
    }
}
