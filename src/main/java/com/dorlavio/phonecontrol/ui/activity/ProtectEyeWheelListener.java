/*
 * Handles a wheel selection on the eye-protection picker. It ignores the call when the label list
 * is empty or the index lies past its end, and otherwise shows the chosen label and stores the
 * matching minute value.
 */
package com.dorlavio.phonecontrol.ui.activity;

import cn.qqtheme.framework.widget.WheelView;

import com.dorlavio.phonecontrol.settings.AppInitializer;
import lib.frame.common.debug.log.Logger;

class ProtectEyeWheelListener implements WheelView.OnItemSelectListener {
    final ProtectEyeSetActivity activity;

    ProtectEyeWheelListener(ProtectEyeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        Logger.debug("ProtectEyeSetActivity", "index : " + index);
        if (activity.minuteItems.isEmpty()) {
            return;
        }
        if (activity.minuteItems.size() <= index) {
            return;
        }
        String item = activity.minuteItems.get(index);
        activity.countdownView.setText(item);
        // Index 0 is 5 minutes, so index 25 stores 30.
        AppInitializer.getInstance().setProtectEyeMinutes(index + 5);
    }
}
