/*
 * Dialog button handler that dismisses the activity's disconnect dialog when it exists and then
 * calls stopTeaching(false), whether or not a dialog was present.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.DialogInterface;

class CloseTeachingDialogListener implements DialogInterface.OnClickListener {

    final TeachingActivity activity;

    CloseTeachingDialogListener(TeachingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.disconnectDialog !=null){
            activity.disconnectDialog.dismiss();
        }
        activity.stopTeaching(false);
    }
}
