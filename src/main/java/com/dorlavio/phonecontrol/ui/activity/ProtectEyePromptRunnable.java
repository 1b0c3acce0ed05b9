/*
 * Defers showing the eye-protection prompt: when run, it calls the prompt activity's showDialog.
 */
package com.dorlavio.phonecontrol.ui.activity;

class ProtectEyePromptRunnable implements Runnable {
    final ProtectEyePromptActivity activity;

    ProtectEyePromptRunnable(ProtectEyePromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showDialog();
    }
}
