/*
 * Closes the scanner screen when its back area is tapped.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.view.View;

class CaptureBackListener implements View.OnClickListener {
    final CaptureActivity activity;

    CaptureBackListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No result is set, so the caller gets the default cancelled code, which fails its check
        // for code 21.
        activity.finish();
    }
}
