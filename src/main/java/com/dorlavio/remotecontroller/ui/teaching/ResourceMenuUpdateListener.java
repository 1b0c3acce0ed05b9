/*
 * Drives the resource details width from the animated factor: 0 maps to a width of 1 and 1 maps to
 * the full resourceDetailsWidth.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import app.common.AppUtils;

class ResourceMenuUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TeachingActivity activity;

    ResourceMenuUpdateListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Float factor = (Float) animation.getAnimatedValue();
        // Example: a width of 301 and a factor of 0.5 give 300 * 0.5 + 1 = 151; the int cast drops
        // any fraction.
        int width = (int) ((activity.resourceDetailsWidth - 1) * factor + 1.0F);
        AppUtils.setWidth(activity.resourceDetailsLayout, width, ViewGroup.LayoutParams.class);
    }
}
