/*
 * Forwards a click to the dialog's openCamera, which notifies that dialog's listener when one is
 * set.
 */
package com.dorlavio.szjc.homework.view;

import android.view.View;

class OpenCameraClickListener implements View.OnClickListener {

    final HWUpdatePortraitDialog dialog;

    OpenCameraClickListener(HWUpdatePortraitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.openCamera();
    }

}
