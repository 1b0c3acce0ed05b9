/*
 * Closes the eye-protection prompt in order: it dismisses the prompt's dialog, finishes the prompt
 * activity, then resets the app-wide eye-protection timer.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.view.View;

import com.dorlavio.phonecontrol.settings.AppInitializer;

class ProtectEyePromptCloseListener implements View.OnClickListener {
    final ProtectEyePromptActivity activity;
    ProtectEyePromptCloseListener(ProtectEyePromptActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.finish();
        AppInitializer.getInstance().resetProtectEyeTimer();
    }
}
