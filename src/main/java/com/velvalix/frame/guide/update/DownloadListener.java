/*
 * Feeds download progress into the UpdateDialog's number bar. When the file completes, it records
 * the APK path, starts the install permission check and relabels the confirm button so
 * InstallClickListener installs on the next tap. Errors cancel the download. Completion and errors
 * both remove the URL's entry from the download manager.
 */
package com.velvalix.frame.guide.update;

import android.content.Context;

import lib.frame.core.download.DownloadManager;
import lib.frame.core.download.listener.DownloadCallback;
import lib.frame.common.debug.log.Logger;

import java.io.File;

class DownloadListener implements DownloadCallback {
    final UpdateDialog updateDialog;
    final Context context;
    final String savePath;

    DownloadListener(UpdateDialog updateDialog, Context context, String savePath) {
        this.updateDialog = updateDialog;
        this.context = context;
        this.savePath = savePath;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onStart(long totalByte, long downloadByte, float percent) {
        Logger.log("ContentValues", "onstart===");
    }

    @Override
    public void onProgress(long totalByte, long downloadByte, float percent, String speed) {
        this.updateDialog.progressBar.setProgress((int) percent);
    }

    @Override
    public void onComplete(File file) {
        // The install steps run only when the bar last showed 100. A completion reported below
        // that only clears the entry.
        if (this.updateDialog.progressBar.getProgress() == 100) {
            DownloadManager.getInstance(this.context).remove(this.updateDialog.downloadUrl);
            // With the default file name this gives the external storage path followed by
            // "/examplesoft/Test.apk".
            this.updateDialog.apkPath = this.savePath + "/" + this.updateDialog.fileName;
            this.updateDialog.checkInstallPermission(this.updateDialog.apkPath);
            this.updateDialog.confirmButton.setText("安装");
        }
        DownloadManager.getInstance(this.context).remove(this.updateDialog.downloadUrl);
    }

    @Override
    public void onError(String message) {
        Logger.log("ContentValues", "onError===" + message);
        DownloadManager.getInstance(this.context).cancel(this.updateDialog.downloadUrl);
        DownloadManager.getInstance(this.context).remove(this.updateDialog.downloadUrl);
    }
}
