/*
 * Runs when the top menu animation ends and advances toggleState. A state of 1 becomes 2. A state
 * of -1 becomes -2 and gives the toggle button its green circle background and the tools text. Any
 * other state is left unchanged. The log line prints showFlag only.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import lib.frame.common.debug.log.Logger;
import app.ui.ids.ResDrawables;
import core.resources.values.ResStrings;

class TopMenuAnimatorListener extends AnimatorListenerAdapter {

    final TeachingActivity activity;

    TopMenuAnimatorListener(TeachingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        super.onAnimationEnd(animation);

        Logger.debug(TeachingActivity.TAG, "show : " + activity.showFlag + ", animation done.");

        if (activity.toggleState == 1) {
            activity.toggleState = 2;
        } else if (activity.toggleState == -1) {
            activity.toggleState = -2;

            // The button is restored only on the -1 to -2 transition, so it does not change when
            // the menu reaches state 2.
            Drawable background = ContextCompat.getDrawable(activity.getApplicationContext(), ResDrawables.rc_selector_circle_green_bg);
            activity.toggleButton.setBackground(background);
            activity.toggleButton.setText(ResStrings.rc_tools);
        }

    }
}
