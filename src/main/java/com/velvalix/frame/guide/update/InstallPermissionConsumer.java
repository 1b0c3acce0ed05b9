/*
 * Receives the answer to the install-packages permission request made in checkInstallPermission.
 * It either installs the APK or opens the system screen for allowing installs from unknown
 * sources.
 */
package com.velvalix.frame.guide.update;

import android.content.Intent;
import android.widget.Toast;

import io.reactivex.functions.Consumer;

class InstallPermissionConsumer implements Consumer<Boolean> {
    final UpdateDialog updateDialog;
    final String filePath;

    InstallPermissionConsumer(UpdateDialog updateDialog, String filePath) {
        this.updateDialog = updateDialog;
        this.filePath = filePath;
    }

    @Override
    public void accept(Boolean isPermit) throws Exception {
        if (isPermit) {
            this.updateDialog.installApk(this.filePath);
            return;
        }
        Toast.makeText(this.updateDialog.context, "请允许安装应用", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
        this.updateDialog.context.startActivity(intent);
        // For a forced update, the exit callback also runs after the settings screen is opened, if
        // a callback is set. This reads the dialog's forceFlag, so showDialog must have run.
        if (this.updateDialog.forceFlag.equals("1") && this.updateDialog.listener != null) {
            this.updateDialog.listener.onExit();
        }
    }
}
