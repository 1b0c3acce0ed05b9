package com.dorlavio.remotecontroller.ui.teaching;

import com.dorlavio.remotecontroller.data.bean.HighlightRectangleBean;
import com.dorlavio.remotecontroller.view.HighlightView;

import lib.frame.common.debug.log.Logger;
import app.common.JsonUtil;

/**
 * Sends spotlight changes from HighlightView to the remote as commands.
 */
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

        activity.highlightEnabled = isEnable;
        // The flag is stored first, then 27 is sent on enable and 28 on disable.
        activity.sendCommand(isEnable ? 27 : 28);

    }

    @Override
    public void onRectangleChanged(float[] eye, float[] coo, int w, int h) {
        /**
         * 聚光灯形状的监听
         */
        Logger.debug(TeachingActivity.TAG, "onRectangleChanged([" + eye[0] + ", " + eye[1] + "], [" + coo[0] + ", " + coo[1] + ")");

        // The fifth argument is the y difference and the sixth the x difference, truncated to int.
        // For example, eye (10,20) and coo (110,70) give 50 and 100. Both arrays need at least two
        // elements.
        HighlightRectangleBean rectangle = new HighlightRectangleBean(w, h, (int) eye[0], (int) eye[1], (int) (coo[1] - eye[1]), (int) (coo[0] - eye[0]));
        String json = JsonUtil.getInstance().toJson(rectangle);
        Logger.debug(TeachingActivity.TAG, "onRectangleChanged()  json : " + json);
        activity.sendCommandWithData(29, json);

    }

    @Override
    public boolean onLongPress() {

        Logger.debug(TeachingActivity.TAG, "highlightView - onLongClick()");

        // Every call turns highlight mode off and returns true.
        activity.highlightView.setHighlightMode(false);
        return true;
    }
}
