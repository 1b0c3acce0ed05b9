/*
 * Receives the result of the evaluation upload started by EvaluationReporter. On success it hides
 * the loading view and posts a SuccessCommitEvaEvent with the server message and the needSendCmd
 * flag on the default EventBus. On error it hides the loading view and shows a short network
 * toast.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.widget.Toast;

import com.dorlavio.remotecontroller.data.bean.event.SuccessCommitEvaEvent;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

import org.greenrobot.eventbus.EventBus;

import lib.frame.common.debug.log.Logger;

class CommitEvaluationCallback implements RequestCallback {

    final EvaluationReporter reporter;
    final boolean needSendCmd;

    CommitEvaluationCallback(EvaluationReporter reporter, boolean needSendCmd) {
        this.reporter = reporter;
        this.needSendCmd = needSendCmd;
    }

    @Override
    public void onSuccess(String msg) {
        /*
        * 班级评价提交成功
        * */
        Logger.debug(EvaluationReporter.TAG, msg);
        // Any exception from the view is only logged, so the success event is still posted.
        try {
            if (reporter.getView() != null) {
                reporter.getView().hideLoading();
            }
        } catch (Exception e) {

            Logger.error(EvaluationReporter.TAG, e.getMessage());
        }
        EventBus.getDefault().post(new SuccessCommitEvaEvent(msg, needSendCmd));
    }

    @Override
    public void onError(Object... objects) {
        /*
        * 班级评价提交失败
        * */
        try {
            // If getView() returns null, this throws, and the catch prints the trace, so no toast
            // appears.
            reporter.getView().hideLoading();
            Toast.makeText(reporter.getView().getApplicationContext(), "请检查您的网络", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
