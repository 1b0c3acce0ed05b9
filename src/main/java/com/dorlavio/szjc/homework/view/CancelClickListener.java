/*
 * Forwards a click to the dialog's cancel, which notifies that dialog's listener when one is set.
 */
package com.dorlavio.szjc.homework.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final HWUpdatePortraitDialog dialog;

    CancelClickListener(HWUpdatePortraitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }

}
