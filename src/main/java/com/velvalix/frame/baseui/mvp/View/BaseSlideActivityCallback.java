/*
 * Handler callback tied to one BaseSlideActivity: what 17476 cancels its progress dialog, other
 * values are ignored, and returning false lets the Handler's own handleMessage still run.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Handler;
import android.os.Message;

class BaseSlideActivityCallback implements Handler.Callback {
    final BaseSlideActivity activity;

    BaseSlideActivityCallback(BaseSlideActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 17476:
                activity.dismissProgressDialog();
                break;
            default:
                break;
        }
        return false;
    }
}
