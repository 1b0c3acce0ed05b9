/*
 * Runs when the scan button is tapped: it reports a click event, checks the six permissions and
 * either asks for them or starts the scanner.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import app.common.AppConfig;

import app.frame.kit.ui.toast.ToastUtils;
import lib.frame.common.debug.log.Logger;

import com.velvalix.frame.bigdata.ums.UmsAgent;

class ScanButtonListener implements View.OnClickListener {
    final GuideScannerActivity activity;

    ScanButtonListener(GuideScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The event is reported before the permission check, so it is counted even when scanning
        // does not start.
        UmsAgent.reportEvent("jx500001", AppConfig.getInstance().getLoginInfo().getName());

        Logger.info(GuideScannerActivity.TAG, "onClick btnToScan: ");
        if (!activity.hasAllPermissions()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Requests the whole list, including any already granted, with code 1; the answer
                // arrives in GuideScannerActivity.onRequestPermissionsResult.
                ActivityCompat.requestPermissions(activity, activity.permissions, 1);
            } else {
                // Below Android M, permissions cannot be requested at runtime, so only the message
                // for the last denied permission is shown.
                ToastUtils.show(activity.getApplicationContext(),
                        activity.getString(activity.permissionMessages[activity.deniedIndex]));
            }
        } else {
            activity.startScanner();
        }
    }
}
