package com.dorlavio.phonecontrol.view;

import android.view.View;

class CommitClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;

    CommitClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no commit listener, a tap does nothing and the dialog stays open.
        if (this.dialog.commitListener != null) {
            this.dialog.commitListener.onClick();
        }
    }
}
