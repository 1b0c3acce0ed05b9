/*
 * Runs when the tools detail animation ends and advances toolsMenuState. A state of 1 becomes 2. A
 * state of -1 becomes -2 and hides toolDetailsLayout. Any other state is left unchanged.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import lib.frame.common.debug.log.Logger;

class ToolsMenuAnimatorListener extends AnimatorListenerAdapter {

    final TeachingActivity activity;

    ToolsMenuAnimatorListener(TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        super.onAnimationEnd(animation);

        Logger.debug(TeachingActivity.TAG, "show : " + activity.showFlag + ", animation done.");

        if (activity.toolsMenuState == 1) {

            activity.toolsMenuState = 2;
        } else if (activity.toolsMenuState == -1) {

            activity.toolsMenuState = -2;
            activity.toolDetailsLayout.setVisibility(View.GONE);
        }
    }
}
