/*
 * Takes over confirm taps once a download starts. It installs only when the button label equals
 * the text DownloadListener sets on completion; otherwise it shows a toast.
 */
package com.velvalix.frame.guide.update;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

class InstallClickListener implements View.OnClickListener {
    final UpdateDialog updateDialog;
    final TextView confirmButton;

    InstallClickListener(UpdateDialog updateDialog, TextView textView) {
        this.updateDialog = updateDialog;
        this.confirmButton = textView;
    }

    @Override
    public void onClick(View v) {
        // The button label serves as the download-finished flag.
        if (this.confirmButton.getText().equals("安装")) {
            this.updateDialog.checkInstallPermission(this.updateDialog.apkPath);
        } else {
            Toast.makeText(this.updateDialog.context, "App正在下载", Toast.LENGTH_SHORT).show();
        }
    }
}
