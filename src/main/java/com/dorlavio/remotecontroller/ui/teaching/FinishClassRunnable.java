/*
 * Runnable that calls finishClass with the needSendCmd flag taken from a SuccessCommitEvaEvent, so
 * the flag chosen when the evaluation was reported reaches the end of the class.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import com.dorlavio.remotecontroller.data.bean.event.SuccessCommitEvaEvent;

class FinishClassRunnable implements Runnable {

    final TeachingActivity activity;
    final SuccessCommitEvaEvent event;

    FinishClassRunnable(TeachingActivity activity, SuccessCommitEvaEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void run() {
        activity.finishClass(event.isNeedSendCmd());
    }
}
