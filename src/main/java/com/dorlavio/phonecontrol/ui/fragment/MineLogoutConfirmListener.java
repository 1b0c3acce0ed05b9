/*
 * Handles the confirm button of MineFragment's logout dialog. It closes the dialog, turns off
 * automatic login, and then opens LoginActivity as the only screen left in a new task.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.dorlavio.phonecontrol.account.AppPreference;
import com.dorlavio.phonecontrol.ui.activity.LoginActivity;
import com.dorlavio.phonecontrol.view.ConfirmDialog;

class MineLogoutConfirmListener implements ConfirmDialog.CommitListener {
    final MineFragment fragment;

    MineLogoutConfirmListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        fragment.dialog.dismiss();
        // Cleared before leaving, so the next start does not sign in again by itself.
        AppPreference.autoLogin = false;
        // getActivity() returns null once the fragment is detached; in that case only the dialog
        // and the flag change.
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every earlier screen, so Back cannot
            // return to the signed-in pages.
            activity.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        }
    }
}
