package com.dorlavio.remotecontroller.ui.teaching;

import android.content.DialogInterface;

/**
 * Negative action of the disconnect dialog. It dismisses the dialog if present, reconnects to the
 * classroom and shows the loading indicator.
 */
class ReconnectDialogListener implements DialogInterface.OnClickListener {

    final TeachingActivity activity;

    ReconnectDialogListener(TeachingActivity activity) {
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
