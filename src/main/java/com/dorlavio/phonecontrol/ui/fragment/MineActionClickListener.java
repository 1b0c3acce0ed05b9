/*
 * Hands every click on the view it is attached to to MineFragment, which opens its logout
 * confirmation dialog.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

class MineActionClickListener implements View.OnClickListener {
    final MineFragment fragment;

    MineActionClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLogoutDialog();
    }
}
