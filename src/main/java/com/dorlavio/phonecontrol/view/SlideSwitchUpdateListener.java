/*
 * Moves SlideSwitch's thumb on each animation frame, derives an alpha from the position and
 * redraws.
 */
package com.dorlavio.phonecontrol.view;

import android.animation.ValueAnimator;

class SlideSwitchUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SlideSwitch slideSwitch;

    SlideSwitchUpdateListener(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires the animator to produce Integer values.
        this.slideSwitch.currentPosition = (Integer) animation.getAnimatedValue();
        // Alpha grows linearly from 0 at the start to 255 at onPosition; with onPosition 100 and
        // position 40 it is (int)(255 × 40 / 100) = 102.
        this.slideSwitch.alpha = (int) (255.0f * this.slideSwitch.currentPosition / this.slideSwitch.onPosition);
        this.slideSwitch.refreshState();
    }
}
