/*
 * Routes toolbar clicks by position, in the same order as BtnItemAdapter's buttons, to activity
 * actions. Nothing happens while the activity is not connected. Positions outside 0 to 7, such as
 * -1, match no case and do nothing.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.dorlavio.remotecontroller.base.OnItemClickListener;
import com.velvalix.frame.bigdata.ums.UmsAgent;

import lib.frame.common.debug.log.Logger;
import app.common.AppConfig;

class ToolbarItemClickListener implements OnItemClickListener {
    final TeachingActivity activity;

    ToolbarItemClickListener(TeachingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position, int what) {
        Logger.debug(TeachingActivity.TAG, "position : " + position + ", what : " + what);
        if (!activity.isConnected()) return;

        // Every case except 6 returns early while textbookMode is set. Case 6 is the toggle that
        // clears it, so it must stay reachable.
        switch (position) {
            case 0:
                if (activity.textbookMode) return;
                activity.openMultiPics();
                break;
            case 1:
                if (activity.textbookMode) return;
                activity.startLive();
                break;
            case 2:
                if (activity.textbookMode) return;
                // Reports an event tagged with the logged-in user's name before pen mode starts.
                UmsAgent.reportEvent("jx500005", AppConfig.getInstance().getLoginInfo().getName());
                Logger.debug(TeachingActivity.TAG, "画笔/橡皮檫");
                // penMode is set before landscape is requested. Case 5 sets it to false before its
                // own landscape request, so the flag tells the two cases apart.
                activity.penMode = true;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            case 3:
                if (activity.textbookMode) return;
                activity.openPicShowPage();
                break;
            case 4:
                if (activity.textbookMode) return;
                activity.showTimerPopup();
                // timerStarted is set only after the popup has been shown, and then command 20 is
                // sent.
                activity.timerStarted = true;
                activity.sendCommand(20);
                break;
            case 5:
                if (activity.textbookMode) return;
                activity.penMode = false;
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.showHighlightTipsDialog();
                break;
            case 6:
                // Buttons 4 to 7 get the inverse of the old textbookMode value. Entering the mode
                // disables subtitle clicks, list scrolling and controls and sends 25. Leaving it
                // re-enables them and sends 26.
                activity.btnItemAdapter.setItemsEnabled(!activity.textbookMode);
                // The rebind is needed because setItemsEnabled changes only data. For example,
                // when textbookMode is false, enable becomes true, icons 4 to 7 show as selected,
                // and entry 6 switches to its first label.
                activity.btnItemAdapter.notifyDataSetChanged();
                if (!activity.textbookMode) {
                    activity.textbookMode = true;
                    activity.subtitleView.setClickable(false);
                    activity.layoutManager.setCanScroll(false);
                    activity.setControlsEnabled(false);
                    activity.sendCommand(25);
                } else {
                    activity.textbookMode = false;
                    activity.subtitleView.setClickable(true);
                    activity.layoutManager.setCanScroll(true);
                    activity.setControlsEnabled(true);
                    activity.sendCommand(26);
                }
                break;
            case 7:
                if (activity.textbookMode) return;
                activity.navigateToEvaluation();
                break;
        }
    }
}
