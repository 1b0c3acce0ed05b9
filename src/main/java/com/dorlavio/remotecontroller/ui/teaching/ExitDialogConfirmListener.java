/*
 * Dialog button handler that dismisses the activity's stopTeachingDialog when it exists and then
 * calls stopTeaching(true), unlike the disconnect-dialog handler, which passes false.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.DialogInterface;

class ExitDialogConfirmListener implements DialogInterface.OnClickListener {

    final TeachingActivity activity;

    ExitDialogConfirmListener(TeachingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (activity.stopTeachingDialog !=null){

            activity.stopTeachingDialog.dismiss();
        }
        activity.stopTeaching(true);
    }
}
