/*
 * Shows a version-update dialog and drives the download and install of the new APK. showDialog
 * must run first, because it builds the Dialog and wires the helper listeners, which share this
 * object's package-private fields. Confirm leads to requestPermissionsAndDownload, then
 * startDownload. DownloadListener reports progress and, on completion, calls
 * checkInstallPermission, which may ask for the install permission before installApk opens the
 * system installer. A forceFlag of "1" hides cancel and makes cancel or back run the exit
 * callback.
 */
package com.velvalix.frame.guide.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvalix.frame.download.data.DownloadData;
import com.velvalix.frame.guide.LayoutIds;
import com.velvalix.frame.guide.StyleIds;
import com.velvalix.frame.guide.ViewIds;
import com.velvalix.frame.guide.view.NumberProgressBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import lib.frame.core.download.DownloadManager;

import java.io.File;

public class UpdateDialog {
    private View contentView;
    Dialog dialog;
    private View dividerView;
    /**
     * Empty until requestPermissionsAndDownload stores the tapped URL. It is then the key used to
     * remove the finished entry from the download manager.
     */
    String downloadUrl;
    private TextView versionText;
    private TextView cancelButton;
    private TextView contentText;
    private TextView dateText;
    private TextView sizeText;
    ExitCallback listener;
    String forceFlag;
    TextView confirmButton;
    /**
     * Defaults to "Test.apk". setFileName must be called before startDownload for a new name to
     * reach both the download target and apkPath.
     */
    String fileName;
    Context context;
    NumberProgressBar progressBar;
    String apkPath;
    private ImageView updateImage;
    public String defaultSavePath;
    private LinearLayout resultLayout;
    LinearLayout progressLayout;
    LinearLayout messageLayout;
    boolean firstIn = false;

    public interface ExitCallback {
        void onExit();
    }

    /**
     * The context is later cast to Activity for permission requests, so it must be an Activity
     * when those paths run. Views are inflated once and reused by every showDialog call.
     */
    public UpdateDialog(Context context) {
        this.defaultSavePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplesoft/AppUpdate.apk";
        this.downloadUrl = "";
        this.fileName = "Test.apk";
        this.context = context;
        this.firstIn = this.context.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);
        initViews();
    }

    @SuppressLint({"WrongViewCast"})
    private void initViews() {
        this.contentView = LayoutInflater.from(this.context).inflate(LayoutIds.dialog_update_verison, null);
        this.progressLayout = this.contentView.findViewById(ViewIds.ll_progressbar);
        this.confirmButton = this.contentView.findViewById(ViewIds.tv_confirm);
        this.versionText = this.contentView.findViewById(ViewIds.tv_version);
        this.cancelButton = this.contentView.findViewById(ViewIds.tv_cancel);
        this.contentText = this.contentView.findViewById(ViewIds.tv_content);
        this.dateText = this.contentView.findViewById(ViewIds.version_date);
        this.sizeText = this.contentView.findViewById(ViewIds.version_size);
        this.resultLayout = this.contentView.findViewById(ViewIds.ll_result);
        this.updateImage = this.contentView.findViewById(ViewIds.update_image);
        this.messageLayout = this.contentView.findViewById(ViewIds.update_message);
        this.progressBar = this.contentView.findViewById(ViewIds.number_bar);
        this.dividerView = this.contentView.findViewById(ViewIds.view_);
    }

    final void installApk(String path) {
        Uri uri;
        File apk = toFile(path);
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this.context, getAuthority(this.context), apk);
            this.context.grantUriPermission(this.context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            uri = Uri.fromFile(apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        this.context.startActivity(intent);
    }

    private String getAuthority(Context context) {
        // For package com.example.app this gives com.example.app.fileprovider, which must match
        // the FileProvider authority the app declares.
        return context.getPackageName() + ".fileprovider";
    }

    /**
     * Below Android 8.0 it installs at once. From 8.0 on, it installs only if this app may already
     * request installs. Otherwise it asks through RxPermissions, which needs an Activity context,
     * and leaves the answer to InstallPermissionConsumer.
     */
    final void checkInstallPermission(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = this.context.getPackageManager().canRequestPackageInstalls();
            if (canInstall) {
                installApk(path);
                return;
            } else {
                new RxPermissions((Activity) this.context).request("android.permission.REQUEST_INSTALL_PACKAGES").subscribe(new InstallPermissionConsumer(this, path));
                return;
            }
        }
        installApk(path);
    }

    /**
     * Returns true for null, an empty string or only whitespace. For example, "  " gives true,
     * while " a" gives false at its first non-whitespace character.
     */
    private static boolean isBlank(String str) {
        if (str == null) {
            return true;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static File toFile(String filePath) {
        if (isBlank(filePath)) {
            return null;
        }
        return new File(filePath);
    }

    /**
     * Each call builds a new Dialog around the view inflated in the constructor. The date and size
     * lines are always hidden, and back-key handling is left to DialogKeyListener.
     */
    public void showDialog(String version, String content, String downloadUrl, String forceFlag) {
        this.forceFlag = forceFlag;
        this.contentText.setText(content);
        this.versionText.setText("版本：" + version);
        this.dateText.setVisibility(View.GONE);
        this.sizeText.setVisibility(View.GONE);
        this.dialog = new Dialog(this.context, StyleIds.common_dialog);
        this.dialog.setContentView(this.contentView);
        this.dialog.setCancelable(false);
        this.dialog.show();
        // Forced update: no way to cancel
        if (forceFlag.equals("1")) {
            this.cancelButton.setVisibility(View.GONE);
            this.dividerView.setVisibility(View.GONE);
        }
        // One listener serves both buttons and tells them apart by view id.
        View.OnClickListener listener = new ButtonClickListener(this, forceFlag, downloadUrl);
        this.dialog.setOnKeyListener(new DialogKeyListener(this, forceFlag));
        this.cancelButton.setOnClickListener(listener);
        this.confirmButton.setOnClickListener(listener);
        Window dialogWindow = this.dialog.getWindow();
        View decorView = dialogWindow.getDecorView();
        // Zero decor padding and WRAP_CONTENT width let the layout's own size set the dialog's
        // width, centered on screen.
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    /**
     * If any of the three permissions is missing, it requests all three with request code 1 and
     * returns without downloading. Otherwise it shows the progress layout and replaces the confirm
     * handler with InstallClickListener. It then stores the URL and starts the download.
     */
    public void requestPermissionsAndDownload(LinearLayout messageView, LinearLayout progressView, TextView confirmView, String url) {
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.context, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this.context, "android.permission.EXPAND_STATUS_BAR") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.EXPAND_STATUS_BAR"}, 1);
            return;
        }
        messageView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        confirmView.setOnClickListener(new InstallClickListener(this, confirmView));
        this.downloadUrl = url;
        startDownload();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void startDownload() {
        // The save folder is examplesoft at the external storage root, created here if absent.
        // DownloadListener gets the same folder to build apkPath.
        String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplesoft";
        DownloadData downloadData = new DownloadData(this.downloadUrl, Environment.getExternalStorageDirectory().getAbsolutePath() + "/examplesoft", this.fileName);
        downloadData.setForceDownload(true);
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        DownloadManager.getInstance(this.context.getApplicationContext()).start(downloadData, new DownloadListener(this, this.context.getApplicationContext(), savePath));
    }
}
