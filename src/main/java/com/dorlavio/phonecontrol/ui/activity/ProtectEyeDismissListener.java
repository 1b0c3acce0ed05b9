/*
 * Restarts AppInitializer's timer when the eye-protection popup closes, but only if elapsed
 * minutes differ from the activity's selectedMinutes; for example, 30 elapsed against 45 selected
 * triggers a restart.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.widget.PopupWindow;

import com.dorlavio.phonecontrol.settings.AppInitializer;

/**
 * 护眼设置弹窗的关闭事件监听器
 */
class ProtectEyeDismissListener implements PopupWindow.OnDismissListener {

    final ProtectEyeSetActivity activity;

    ProtectEyeDismissListener(ProtectEyeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (AppInitializer.getInstance().getElapsedMinutes() - activity.selectedMinutes != 0) {
            AppInitializer.getInstance().stopTimer();
            AppInitializer.getInstance().startTimer();
        }
    }
}
