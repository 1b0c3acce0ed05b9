/*
 * Handles the cancel button of MineFragment's logout dialog by closing the dialog and leaving the
 * login state as it was.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import com.dorlavio.phonecontrol.view.ConfirmDialog;

class MineLogoutCancelListener implements ConfirmDialog.CancelListener {
    final MineFragment fragment;

    MineLogoutCancelListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        // The dialog belongs to the fragment, so this listener and the confirm listener both close
        // the same instance.
        fragment.dialog.dismiss();
    }
}
