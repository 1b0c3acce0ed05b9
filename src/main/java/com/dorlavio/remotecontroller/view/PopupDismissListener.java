/*
 * Dismiss callback that CustomPopupWindow.setup installs; it calls dismiss() on the popup it
 * holds.
 */
package com.dorlavio.remotecontroller.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CustomPopupWindow popupWindow;

    PopupDismissListener(CustomPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onDismiss() {
        popupWindow.dismiss();
    }
}
