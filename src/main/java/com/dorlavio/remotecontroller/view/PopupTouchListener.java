/*
 * Touch interceptor that CustomPopupWindow.setup installs. An ACTION_OUTSIDE event dismisses the
 * popup and is consumed. Any other event returns false, so the popup handles it normally.
 */
package com.dorlavio.remotecontroller.view;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final CustomPopupWindow popupWindow;

    PopupTouchListener(CustomPopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            popupWindow.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
