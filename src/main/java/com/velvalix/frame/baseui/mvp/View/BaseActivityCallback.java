/*
 * Handler callback tied to one BaseActivity: a message whose what is 17476 makes it call
 * dismissLoading, and every other value is ignored.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Handler;
import android.os.Message;

class BaseActivityCallback implements Handler.Callback {

    final BaseActivity activity;

    BaseActivityCallback(BaseActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 17476:
                activity.dismissLoading();
                break;

            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
    }
}
