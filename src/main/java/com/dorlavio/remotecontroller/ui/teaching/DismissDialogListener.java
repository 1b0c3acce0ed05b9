/*
 * Dialog button handler that dismisses whichever dialog delivered the click.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final TeachingActivity activity;

    DismissDialogListener(TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
