/*
 * Animates the tools detail panel width as (toolDetailsWidth - 1) * value + 1. For example, a
 * width of 201 at value 0.5 gives 101, value 0 gives 1, and value 1 gives the full 201. The
 * animated value must be a Float, or the cast throws.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.common.AppUtils;

class ToolsMenuUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TeachingActivity activity;

    ToolsMenuUpdateListener(TeachingActivity teachingActivity) {
        activity = teachingActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float value = (Float) animation.getAnimatedValue();
        int currentWidth = (int) ((activity.toolDetailsWidth - 1) * value + 1.0F);
        AppUtils.setWidth(activity.toolDetailsLayout, currentWidth, ViewGroup.LayoutParams.class);
    }
}
