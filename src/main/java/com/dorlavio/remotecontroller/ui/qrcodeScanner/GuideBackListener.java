/*
 * Closes the guide screen when its back area is tapped.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import android.view.View;

class GuideBackListener implements View.OnClickListener {
    final GuideScannerActivity activity;

    GuideBackListener(GuideScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
