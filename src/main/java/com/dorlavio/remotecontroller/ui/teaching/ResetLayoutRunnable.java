/*
 * Puts the teaching menu back in its collapsed look. It sets both detail panels to 1 pixel wide
 * and hides them, returns the button layout to menuHeight, and gives the toggle button the green
 * circle background.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ids.ResDrawables;
import app.common.AppUtils;

class ResetLayoutRunnable implements Runnable {

    final TeachingActivity activity;

    ResetLayoutRunnable(TeachingActivity activity) {

        this.activity = activity;
    }

    public void run() {

        // A width of 1 matches the smallest width ToolsMenuUpdateListener produces, which is 1 at
        // an animated value of 0.
        AppUtils.setWidth(activity.toolDetailsLayout, 1, ViewGroup.LayoutParams.class);
        AppUtils.setWidth(activity.resourceDetailsLayout, 1, ViewGroup.LayoutParams.class);
        activity.toolDetailsLayout.setVisibility(View.GONE);
        activity.resourceDetailsLayout.setVisibility(View.GONE);
        AppUtils.setHeight(activity.menuButtonsLayout, activity.menuHeight, ViewGroup.LayoutParams.class);
        Drawable background = ContextCompat.getDrawable(activity.getApplicationContext(), ResDrawables.rc_selector_circle_green_bg);
        activity.toggleButton.setBackground(background);

    }
}
