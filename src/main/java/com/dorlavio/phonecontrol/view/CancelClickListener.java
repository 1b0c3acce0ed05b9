/*
 * Forwards a click on ConfirmDialog's cancel button to the CancelListener registered on that
 * dialog.
 */
package com.dorlavio.phonecontrol.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener the click does nothing; the dialog is not closed here, so any listener
        // must close it itself.
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onClick();
        }
    }
}
