/*
 * Handles the negative button of the permission dialog by closing the dialog and leaving the guide
 * screen open.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final GuideScannerActivity activity;

    DismissDialogListener(GuideScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Reads the dialog the activity built in showPermissionDialog, so the two classes share
        // that field.
        if (activity.permissionDialog != null) {
            activity.permissionDialog.dismiss();
        }
    }
}
