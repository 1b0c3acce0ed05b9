package com.velvalix.frame.bigdata.ums;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler of the "UmsAgent" thread. Runs posted tasks; MSG_START_TIMER starts the report timer.
 */
public class UmsHandler extends Handler {

    public static final int MSG_START_TIMER = 1;

    public UmsHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_START_TIMER) {
            UmsAgent.restartTimer(false);
        }
    }
}
