/*
 * Handles the positive button of the permission dialog by opening this app's system settings page,
 * where the user can grant permissions by hand.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

class OpenSettingsListener implements DialogInterface.OnClickListener {
    final GuideScannerActivity activity;

    OpenSettingsListener(GuideScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // The dialog is closed before settings open; when the user returns, tapping the scan
        // button runs the permission check again.
        if (activity.permissionDialog != null) {
            activity.permissionDialog.dismiss();

            // The "package:" scheme plus the package name makes Settings show this app's details
            // page.
            Uri uri = Uri.parse("package:" + activity.getPackageName());
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
            activity.startActivity(intent);
        }
    }
}
