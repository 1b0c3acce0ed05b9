/*
 * Shows a guide page and leads the user through permission checks to the QR scanner, then on to
 * the teaching screen. initView loads a local HTML page into a WebView, wires the scan button to
 * ScanButtonListener and starts the access-token request. When permissions are present the scanner
 * is started with request code 20; a result with code 21 carrying a QrIpPortBean under "data"
 * opens TeachingActivity and closes this screen. A permission dialog and a load error dialog are
 * kept as fields that the dialog listener classes read.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppConfig;
import app.common.webview.WebViewFactory;

import app.ui.ids.ResColors;
import app.ui.ids.ResLayouts;
import app.ui.ids.ResStrings;
import app.ui.ids.ViewIds;

import app.frame.kit.ui.toast.ToastUtils;

import com.dorlavio.remotecontroller.base.BaseModelActivity;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;
import com.velvalix.frame.bigdata.ums.UmsAgent;

public class GuideScannerActivity extends BaseModelActivity<GuideScannerPresenter> {
    public static final String TAG = "GuideScannerActivity";
    /**
     * Read by DismissDialogListener and OpenSettingsListener, which dismiss it from their button
     * handlers.
     */
    AlertDialog permissionDialog;
    /**
     * Set by hasAllPermissions and read by ScanButtonListener to choose a toast text on older
     * systems.
     */
    int deniedIndex = 0;
    private WebView webView;

    TextView titleView;

    LinearLayout backLayout;

    FrameLayout webViewContainer;

    private final int requestCode = 1;

    /**
     * Kept in step with permissions: the message at index i describes the permission at index i,
     * six entries each, so deniedIndex is valid for both arrays.
     */
    final int[] permissionMessages = new int[]{
            ResStrings.rc_no_camera_permission,
            ResStrings.rc_no_record_bluetooth_permission,
            ResStrings.rc_no_record_audio_permission,
            ResStrings.rc_no_read_phone_state_permission,
            ResStrings.rc_no_write_external_storage_permission,
            ResStrings.rc_no_read_external_storage_permission
    };

    final String[] permissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Ensures the presenter's image directory step runs at most once per activity instance,
     * however many times the scanner is opened.
     */
    private boolean imageDirCreated = false;

    // Checks every required permission and remembers the index of a denied one
    final boolean hasAllPermissions() {
        int hasPermission = PackageManager.PERMISSION_GRANTED;

        // The loop does not stop at the first denial, so deniedIndex ends at the last denied
        // entry; with CAMERA and RECORD_AUDIO denied it ends at 2. When all are granted it keeps
        // its earlier value.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            if (PermissionChecker.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                deniedIndex = i;
                hasPermission = PackageManager.PERMISSION_DENIED;
            }
        }

        return hasPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Read by RetryDialogListener, which dismisses it and asks the presenter for the token again.
     */
    AlertDialog loadErrorDialog = null;

    public void showLoadErrorDialog() {
        // Built once and reused on later calls; with setCancelable(false), the back key cannot
        // close it.
        if (loadErrorDialog == null) {
            loadErrorDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage("获取用户信息失败,请重试")
                    .setPositiveButton("确定", new RetryDialogListener(this))
                    .setCancelable(false)
                    .create();
        }

        // The dialog's buttons only exist after show(), so the colours are applied afterwards.
        loadErrorDialog.show();
        loadErrorDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), ResColors.rc_text_green));
        loadErrorDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), ResColors.rc_text_black));
    }

    @Override
    public GuideScannerPresenter createPresenter() {
        return new GuideScannerPresenter();
    }

    @Override
    public int getLayoutId() {
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            return ResLayouts.rc_activity_guide_scanner_landscape;
        } else {
            return ResLayouts.rc_activity_guide_scanner;
        }
    }

    void startScanner() {
        // The flag is set right after the presenter call and does not depend on its outcome.
        if (!imageDirCreated) {
            getPresenter().startCreatingImageDir();
            imageDirCreated = true;
        }
        Intent intent = new Intent();
        intent.setClassName(getPackageName(), CaptureActivity.class.getName());
        // Request code 20 is the one onActivityResult checks for.
        startActivityForResult(intent, 20);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        // 20: scanner request, 21: scanner delivered a result
        if (requestCode == 20 && resultCode == 21 && data != null) {

            QrIpPortBean qrIpPortBean = data.getExtras()
                    .getParcelable("data");

            // Reports the event with the login name, then passes the same bean on under "data" and
            // finishes, so back from the teaching screen skips this guide.
            if (qrIpPortBean != null) {
                UmsAgent.reportEvent("jx500003", AppConfig.getInstance().getLoginInfo().getName());

                Intent intent = new Intent();
                intent.setClassName(getPackageName(), TeachingActivity.class.getName());
                Bundle bundle = new Bundle();
                bundle.putParcelable("data", qrIpPortBean);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            } else {
                ToastUtils.show(getApplicationContext(), "该二维码不正确,请按照指引进行操作");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is only set once initView has run, hence the null check.
        super.onDestroy();
        if (webView != null) {
            WebViewFactory.destroyWebView(webView);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] ps, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, ps, grantResults);

        // The request code is not checked, and an empty grantResults array leaves granted true, so
        // the scanner starts in that case too.
        boolean granted = true;
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }

        if (granted) {
            startScanner();
        } else {
            showPermissionDialog("请允许使用运行需要的权限");
        }
    }

    private void showPermissionDialog(String message) {
        // Built on the first call only, so the message passed then remains the dialog's text for
        // its lifetime.
        if (permissionDialog == null) {
            permissionDialog = new AlertDialog.Builder(this)
                    .setTitle("温馨提示")
                    .setMessage(message)
                    .setPositiveButton("设置", new OpenSettingsListener(this))
                    .setNegativeButton("退出", new DismissDialogListener(this))
                    .create();
        }
        permissionDialog.show();
        permissionDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), ResColors.rc_text_green));
        permissionDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(getApplicationContext(), ResColors.rc_text_black));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        backLayout = (LinearLayout) findViewById(ViewIds.ll_back);
        titleView = (TextView) findViewById(ViewIds.tv_middle_title);
        webViewContainer = (FrameLayout) findViewById(ViewIds.fl_webview_container);

        backLayout.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new GuideBackListener(this));
        titleView.setText(ResStrings.rc_app_title_guide_scan_to_teaching);

        // Loaded from the app's own assets, so no network access is needed to show the guide.
        webView = WebViewFactory.createWebViewWithUrl(getApplicationContext(), "file:///android_asset/scanner_guide.html");
        webViewContainer.addView(webView);

        ScanButtonListener listener = new ScanButtonListener(this);

        // The pad and phone layouts use different ids for the scan button, and the same listener
        // goes on whichever one is present.
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            findViewById(ViewIds.ibn_to_scan).setOnClickListener(listener);
        } else {
            findViewById(ViewIds.btn_to_san).setOnClickListener(listener);
        }

        // User info is synced before the presenter asks for the access token.
        AppConfig.getInstance().syncUserInfo(getApplicationContext());
        getPresenter().requestAccessToken();
    }
}
