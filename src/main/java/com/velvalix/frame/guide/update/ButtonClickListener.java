/*
 * Handles taps on the update dialog's cancel and confirm views. It works through the
 * UpdateDialog's package-private dialog, exit callback and layouts.
 */
package com.velvalix.frame.guide.update;

import android.view.View;

import com.velvalix.frame.guide.ViewIds;

class ButtonClickListener implements View.OnClickListener {
    final UpdateDialog updateDialog;
    final String downloadUrl;
    final String forceFlag;

    ButtonClickListener(UpdateDialog updateDialog, String forceFlag, String downloadUrl) {
        this.updateDialog = updateDialog;
        this.forceFlag = forceFlag;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        // Cancel always dismisses the dialog first. The exit callback then runs only when
        // forceFlag is "1" and a callback is set. forceFlag must be non-null, since equals is
        // called on it.
        if (v.getId() == ViewIds.tv_cancel) {
            this.updateDialog.dialog.dismiss();
            // "1" marks a forced update: cancelling exits through the callback
            if (this.forceFlag.equals("1")) {
                if (this.updateDialog.listener != null) {
                    this.updateDialog.listener.onExit();
                    return;
                }
                return;
            }
            return;
        }
        if (v.getId() == ViewIds.tv_confirm) {
            // Confirm passes the dialog's message, progress and confirm views to the permission
            // check, which switches them to the progress state before downloading.
            this.updateDialog.requestPermissionsAndDownload(this.updateDialog.messageLayout, this.updateDialog.progressLayout, this.updateDialog.confirmButton, this.downloadUrl);
        }
    }
}
