package com.dorlavio.remotecontroller.ui.teaching;

import android.content.DialogInterface;

/**
 * Positive action of the disconnect dialog. It dismisses the dialog if present, reconnects to the
 * classroom, and only then closes teaching.
 */
class ConfirmExitDialogListener implements DialogInterface.OnClickListener {

    final TeachingActivity activity;

    ConfirmExitDialogListener(TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (activity.disconnectDialog !=null){

            activity.disconnectDialog.dismiss();
        }

        activity.connectClassRoom();

        activity.showLoading();
    }
}
