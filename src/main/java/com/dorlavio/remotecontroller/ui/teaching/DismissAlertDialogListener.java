/*
 * Dialog button handler that dismisses the activity's stopTeachingDialog when it exists and
 * otherwise does nothing.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.DialogInterface;

class DismissAlertDialogListener implements DialogInterface.OnClickListener {

    final TeachingActivity activity;

    DismissAlertDialogListener(TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (activity.stopTeachingDialog != null) {

            activity.stopTeachingDialog.dismiss();
        }
    }
}
