/*
 * Turns the scanner flash on or off with each tap, keeping CaptureActivity.flashOn in line with
 * the lamp.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {
    final CaptureActivity activity;

    FlashToggleListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // flashOn is cleared in onStop, so the first tap after a restart always opens the flash.
        if (!activity.flashOn) {
            activity.scanView.openFlashlight();
            activity.flashOn = true;
        } else {
            activity.scanView.closeFlashlight();
            activity.flashOn = false;
        }
    }
}
