/*
 * Handles the only button of the load error dialog by closing it and retrying the access-token
 * request.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {
    final GuideScannerActivity activity;

    RetryDialogListener(GuideScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (activity.loadErrorDialog != null) {
            activity.loadErrorDialog.dismiss();
            // Each retry sends a new presenter request, and a further failure can show the same
            // dialog again.
            activity.getPresenter().requestAccessToken();
        }
    }
}
