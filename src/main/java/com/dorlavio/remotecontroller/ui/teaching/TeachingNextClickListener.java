package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

/**
 * Moves the slideshow forward one slide on each click.
 */
class TeachingNextClickListener implements View.OnClickListener {
    final TeachingActivity activity;

    TeachingNextClickListener(final TeachingActivity val) {
        this.activity = val;
    }

    @Override
    public void onClick(View v) {
        // Prepare runs before the jump, so the jump happens after the activity has been prepared
        // for the next slide.
        activity.prepareNextSlide();
        activity.jumpNextSlide(true);
    }
}
