/*
 * Intercepts the back key on the update dialog, which showDialog makes non-cancelable. For a
 * forced update it runs the exit callback; otherwise it dismisses the dialog itself.
 */
package com.velvalix.frame.guide.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateDialog updateDialog;
    final String forceFlag;

    DialogKeyListener(UpdateDialog updateDialog, String forceFlag) {
        this.updateDialog = updateDialog;
        this.forceFlag = forceFlag;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back key pressed (ACTION_DOWN, KEYCODE_BACK)
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.forceFlag.equals("1")) {
                if (this.updateDialog.listener != null) {
                    this.updateDialog.listener.onExit();
                    return false;
                }
                return false;
            }
            dialog.dismiss();
            // Every path returns false, so the key event is never reported as consumed. Dismissal
            // happens only through the explicit call above.
            return false;
        }
        return false;
    }
}
