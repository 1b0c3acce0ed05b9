/*
 * Applies a flip of the eye-protection switch. It stores the new on/off state and saves the
 * settings, then shows a toast and either starts the reminder timer when the switch is on or stops
 * it when off.
 */
package com.dorlavio.phonecontrol.ui.activity;

import com.dorlavio.phonecontrol.settings.AppInitializer;
import com.dorlavio.phonecontrol.view.SlideSwitch;
import app.frame.kit.ui.toast.ToastUtils;

/**
 * 护眼提醒开关监听器
 */
class ProtectEyeSwitchListener implements SlideSwitch.SlideListener {
    final ProtectEyeSetActivity activity;
    ProtectEyeSwitchListener(ProtectEyeSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSwitchChanged(boolean isOn) {
        AppInitializer.getInstance().setProtectEyeOpened(isOn);
        // Persisted before the timer is touched, so the stored state already reflects the switch.
        AppInitializer.getInstance().saveSettings();
        if(isOn){
            ToastUtils.show(activity.getApplicationContext(), "开启视力保护提醒功能");
            AppInitializer.getInstance().startProtectEyeTimer();
        }else{
            ToastUtils.show(activity.getApplicationContext(), "关闭视力保护提醒功能");
            AppInitializer.getInstance().stopProtectEyeTimer();
        }
    }
}
