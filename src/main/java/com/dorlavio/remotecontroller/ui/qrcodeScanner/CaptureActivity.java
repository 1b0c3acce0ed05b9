/*
 * Runs the camera QR scanner screen and hands back a parsed address to the screen that launched
 * it. initView wires the views and registers this activity as the scanner's delegate, so camera
 * errors, decoded text and brightness changes come back through the callback methods. onStart
 * starts the camera and onStop stops it, in step with the screen's visibility. A decoded string
 * that parses into a QrIpPortBean is packed under the key "data" with result code 21, and the
 * screen then finishes. The flash button and FlashToggleListener share the scanView and flashOn
 * fields.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AppConfig;
import app.common.JsonUtil;

import app.ui.ids.ResLayouts;
import app.ui.ids.ResStrings;
import app.ui.ids.ViewIds;

import app.frame.kit.ui.toast.ToastUtils;
import lib.frame.common.debug.log.Logger;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.gson.JsonSyntaxException;
import com.dorlavio.remotecontroller.base.BaseModelActivity;
import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;

public class CaptureActivity extends BaseModelActivity
        implements QRCodeView.Delegate {
    public static final String TAG = "CaptureActivity";

    /**
     * Package-private so that FlashToggleListener can reach the scanner and the flashOn flag
     * directly.
     */
    ZXingView scanView;

    TextView titleView;

    ImageButton flashButton;

    LinearLayout backLayout;

    /**
     * Starts false and is flipped by FlashToggleListener; onStop clears it, as stopping the camera
     * turns the flash off.
     */
    boolean flashOn = false;

    @Override
    public int getLayoutId() {
        // Pad mode picks the landscape layout; both layouts must contain every id that initView
        // looks up, or the casts and listener calls there fail.
        if (AppConfig.getInstance().isPadMode(getApplicationContext())) {
            return ResLayouts.rc_activity_scan_qr_landscape;
        } else {
            return ResLayouts.rc_activity_scan_qr;
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs and shows a toast; the screen stays open with no camera and no retry.
        Logger.error(TAG, "打开相机出错");
        ToastUtils.show(getApplicationContext(), "打开相机出错");
    }

    @Override
    public lib.frame.common.base.mvp.BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The scanner view is released before the activity's own teardown runs.
        scanView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The camera must be running before the scan box is shown and spotting starts; this
        // repeats on every return to the foreground.
        scanView.startCamera();
        scanView.showScanRect();
        scanView.startSpotAndShowRect();

        // A fresh listener is set on each start and replaces the one set before.
        flashButton.setOnClickListener(new FlashToggleListener(this));
    }

    @Override
    protected void onStop() {
        // Releases the camera whenever the screen is hidden, so onStart can open it again.
        scanView.stopCamera();
        flashOn = false;
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.debug(TAG, "result:" + result);

        // Stays null when parsing throws; a parse that returns null without throwing also leaves
        // it null, and then nothing happens and no toast is shown.
        QrIpPortBean qrIpPortBean = null;
        try {
            qrIpPortBean = JsonUtil.getInstance().fromJson(result, QrIpPortBean.class);
        } catch (JsonSyntaxException e) {
            Logger.info(TAG, e.getMessage());
            ToastUtils.show(getApplicationContext(), "请对电脑上对应的二维码进行扫码");
        } catch (ClassCastException e) {
            Logger.info(TAG, e.getMessage());
            ToastUtils.show(getApplicationContext(), "请对电脑上对应的二维码进行扫码");
        }

        // The screen closes only after a successful parse; otherwise it stays open for another
        // scan.
        if (qrIpPortBean != null) {
            vibrate();

            // Camera and spotting are stopped before finishing so that no second decode fires
            // during the exit.
            scanView.stopCamera();
            scanView.stopSpotAndHiddenRect();

            // Hand the scanned address back to the caller (result code 21)
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The key "data" must match the key GuideScannerActivity reads in onActivityResult.
            bundle.putParcelable("data", qrIpPortBean);
            intent.putExtras(bundle);
            setResult(21, intent);

            finish();
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The system service may be unavailable, in which case the vibration is skipped.
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = scanView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check appends the hint once, however many dark callbacks arrive.
            if (!tipText.contains(ambientBrightnessTip)) {
                scanView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
            // The flash button is revealed here, and the bright branch never hides it again.
            flashButton.setVisibility(View.VISIBLE);
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the start of the hint, dropping the hint and anything after it;
                // "Scan code" plus the hint becomes "Scan code" again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                scanView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        scanView = (ZXingView) findViewById(ViewIds.zxingview);
        titleView = (TextView) findViewById(ViewIds.tv_middle_title);
        flashButton = (ImageButton) findViewById(ViewIds.iv_flash);
        backLayout = (LinearLayout) findViewById(ViewIds.ll_back);
        // After this call the scanner's callbacks land in this activity's Delegate methods.
        scanView.setDelegate(this);
        backLayout.setOnClickListener(new CaptureBackListener(this));
        titleView.setText(ResStrings.rc_to_scan);
    }
}
