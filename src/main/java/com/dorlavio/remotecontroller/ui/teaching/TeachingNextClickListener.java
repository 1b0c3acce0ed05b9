package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

/**
 * Moves the slideshow forward one slide on each click.
 */
class TeachingNextClickListener implements View.OnClickListener {
    final TeachingActivity activity;

    TeachingNextClickListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // the next slide, as the next-page button turns it
        new NextSlideClickListener(activity).onClick(v);
    }
}
