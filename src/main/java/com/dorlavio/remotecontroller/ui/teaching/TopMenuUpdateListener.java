/*
 * Animates the menu button layout height from menuHeight at value 0 to menuButtonsHeight at value
 * 1. For example, heights of 60 and 300 at value 0.25 give 240 * 0.25 + 60 = 120. The animated
 * value must be a Float.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.common.AppUtils;

class TopMenuUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final TeachingActivity activity;

    TopMenuUpdateListener(TeachingActivity teachingActivity) {

        activity = teachingActivity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        Float value = (Float) animation.getAnimatedValue();
        int currentHeight = (int) ((activity.menuButtonsHeight - activity.menuHeight) * value + activity.menuHeight);
        AppUtils.setHeight(activity.menuButtonsLayout, currentHeight, ViewGroup.LayoutParams.class);

    }
}
