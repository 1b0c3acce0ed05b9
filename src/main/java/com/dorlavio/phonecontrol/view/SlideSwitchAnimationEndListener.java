/*
 * Commits SlideSwitch's new state once its slide animation ends, notifies the switch listener, and
 * sets the target position for the next change.
 */
package com.dorlavio.phonecontrol.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SlideSwitchAnimationEndListener extends AnimatorListenerAdapter {
    final boolean checked;
    final SlideSwitch slideSwitch;

    SlideSwitchAnimationEndListener(SlideSwitch slideSwitch, boolean checked) {
        this.slideSwitch = slideSwitch;
        this.checked = checked;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // checked is updated before the listener runs, so a listener that reads the switch sees
        // the new state.
        if (this.checked) {
            this.slideSwitch.checked = true;
            if (this.slideSwitch.listener != null) {
                this.slideSwitch.listener.onSwitchChanged(true);
            }
            // targetPosition is set after the callback, so the listener still sees the earlier
            // target.
            this.slideSwitch.targetPosition = this.slideSwitch.onPosition;
            return;
        }
        this.slideSwitch.checked = false;
        if (this.slideSwitch.listener != null) {
            this.slideSwitch.listener.onSwitchChanged(false);
        }
        this.slideSwitch.targetPosition = this.slideSwitch.offPosition;
    }
}
