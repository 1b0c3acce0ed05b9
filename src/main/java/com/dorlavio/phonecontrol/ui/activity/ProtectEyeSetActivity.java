/*
 * Eye-protection settings screen: it shows the reminder on/off switch and the current reminder
 * interval, both read from the app-wide AppInitializer, and lets the user pick an interval of 5 to
 * 120 minutes from a wheel in a bottom popup. Clicking the time row calls showTimePicker, which
 * builds the popup once and reuses it afterwards. The wheel listener writes each selection
 * straight back to the settings and the countdown label. The picker opens only while the reminder
 * is switched on.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import com.dorlavio.phonecontrol.base.BaseModelActivity;
import com.dorlavio.phonecontrol.settings.AppInitializer;
import com.dorlavio.phonecontrol.view.SlideSwitch;
import com.dorlavio.remotecontroller.view.CustomPopupWindow;
import com.dorlavio.phonecontrol.R;
import lib.frame.common.debug.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ProtectEyeSetActivity extends BaseModelActivity {

    private SlideSwitch protectEyeSwitch;
    /**
     * Labels for 5 to 120 minutes; index i stands for i + 5 minutes, which the wheel listener
     * relies on.
     */
    List<String> minuteItems = new ArrayList<String>();
    /**
     * Created lazily on the first showTimePicker call and reused afterwards; null until then.
     */
    CustomPopupWindow timePopup = null;
    private TextView timeView;
    private WheelView wheelView;
    TextView countdownView;
    int selectedMinutes = 0;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_set_protect_eye;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // 初始化popwindow数据
        if (!minuteItems.isEmpty()) {
            // Cleared first so that a repeated initViews does not append a second set of labels.
            minuteItems.clear();
        }
        // Builds 116 entries: index 0 is 5 minutes and index 115 is 120.
        for (int i = 5; i <= 120; i++) {
            minuteItems.add(i + "分钟");
        }

        protectEyeSwitch = findViewById(R.id.tbn_toggle_protect_eye);
        findViewById(R.id.ll_back).setOnClickListener(new ProtectEyeSetBackListener(this));
        countdownView = findViewById(R.id.tv_countdown_time_value);
        int curSelectedMinutes = AppInitializer.getInstance().getProtectEyeMinutes();
        countdownView.setText(curSelectedMinutes + "分钟");
        timeView = findViewById(R.id.tv_set_protect_eye_time);
        timeView.setOnClickListener(new ProtectEyeSetTimeClickListener(this));
        boolean status = AppInitializer.getInstance().isProtectEyeOpened();
        if (status) {
            protectEyeSwitch.setState(true);
        } else {
            protectEyeSwitch.setState(false);
        }
        protectEyeSwitch.setSlideListener(new ProtectEyeSwitchListener(this));
    }

    final void showTimePicker() {
        // 判断是否开启了护眼提醒
        boolean isProtectEyeOpenedStatus = AppInitializer.getInstance().isProtectEyeOpened();
        if (isProtectEyeOpenedStatus == false) {
            return;
        }

        if (timePopup == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.app_layout_choose_protect_eye_times, null);
            wheelView = view.findViewById(R.id.wheelview);
            wheelView.setUseWeight(true);
            wheelView.setDividerColor(0xFF888888);
            wheelView.setCycleDisable(true);
            wheelView.setGravity(Gravity.CENTER);
            wheelView.setTextColor(Color.BLACK);
            wheelView.setTextSize(15);
            wheelView.setVisibleItemCount(9);
            int curSelectedMinutes = AppInitializer.getInstance().getProtectEyeMinutes();
            // 列表从5分钟开始
            int initialPosition = curSelectedMinutes - 5;
            Logger.debug("ProtectEyeSetActivity", "calc index is : " + initialPosition);
            wheelView.setItems(minuteItems, initialPosition);
            wheelView.setOnItemSelectListener(new ProtectEyeWheelListener(this));
            view.findViewById(R.id.v_outside).setOnClickListener(new ProtectEyePopupCloseListener(this));

            CustomPopupWindow customPopupWindow = new CustomPopupWindow();
            customPopupWindow.setup(view, this.getApplicationContext());
            timePopup = customPopupWindow;
            timePopup.setOnDismissListener(new ProtectEyeDismissListener(this));
        }
        // Shown on each call, whether the popup is new or reused, with the time row passed as the
        // anchor.
        timePopup.showAtBottom(timeView);
        // Records the currently stored minutes at the moment the picker opens.
        selectedMinutes = AppInitializer.getInstance().getProtectEyeMinutes();
    }


}
