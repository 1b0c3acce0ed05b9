/*
 * Settles the resource menu state when its animation ends: 1 becomes 2, and -1 becomes -2 and the
 * details layout is hidden. Any other state is left unchanged.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import lib.frame.common.debug.log.Logger;

class ResourceMenuAnimatorListener extends AnimatorListenerAdapter {
    final TeachingActivity activity;

    ResourceMenuAnimatorListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        Logger.log(TeachingActivity.TAG, "show : " + activity.resourceDetailsShown + ", animation done.");
        if (activity.resourceMenuState == 1)
            activity.resourceMenuState = 2;
        else if (activity.resourceMenuState == -1) {
            activity.resourceMenuState = -2;
            // The layout is hidden only after the closing animation ends, so the shrinking width
            // stays visible until then.
            activity.resourceDetailsLayout.setVisibility(View.GONE);
        }
    }
}
