/*
 * Relays spotlight view events to the activity. A mode change stores the flag and sends command 27
 * when turned on or 28 when turned off. A rectangle change packs the view size and rectangle into
 * a HighlightRectangleBean, serialises it to JSON and sends it with command 29. A long press turns
 * spotlight mode off on the view.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import com.dorlavio.remotecontroller.data.bean.HighlightRectangleBean;
import com.dorlavio.remotecontroller.view.HighlightView;

import lib.frame.common.debug.log.Logger;
import app.common.JsonUtil;

class HighlightListener implements HighlightView.OnRectangleChangedListener {

    final TeachingActivity activity;

    HighlightListener(TeachingActivity activity) {

        this.activity = activity;

    }

    @Override
    public void onHighlightModeChanged(boolean isEnable) {
        /**
         * 高亮状态的变化监听
         */
        Logger.debug(TeachingActivity.TAG, "onStatusChanged(" + isEnable + ").");

        // The flag is stored before the command is sent, so the activity's state is already
        // updated when the command goes out.
        activity.highlightEnabled = isEnable;
        activity.sendCommand(isEnable ? 27 : 28);

    }

    @Override
    public void onRectangleChanged(float[] topLeft, float[] bottomRight, int width, int height) {
        /**
         * 聚光灯形状的监听
         */
        Logger.debug(TeachingActivity.TAG, "onRectangleChanged([" + topLeft[0] + ", " + topLeft[1] + "], [" + bottomRight[0] + ", " + bottomRight[1] + ")");

        // The fifth argument is the x difference and the sixth the y difference, truncated to int.
        // For example, topLeft (10,20) and bottomRight (110,70) give 50 and 100. Both arrays need
        // at least two elements.
        HighlightRectangleBean rectangle = new HighlightRectangleBean(width, height, (int) topLeft[0], (int) topLeft[1], (int) (bottomRight[1] - topLeft[1]), (int) (bottomRight[0] - topLeft[0]));
        String json = JsonUtil.getInstance().toJson(rectangle);
        Logger.debug(TeachingActivity.TAG, "onRectangleChanged()  json : " + json);
        // Sends the JSON built above together with command 29.
        activity.sendCommandWithData(29, json);

    }

    @Override
    public boolean onLongPress() {

        Logger.debug(TeachingActivity.TAG, "highlightView - onLongClick()");

        // Only switches the view's mode. The return value of true is handed back to HighlightView.
        activity.highlightView.setHighlightMode(false);
        return true;
    }
}
