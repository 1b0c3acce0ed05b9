/*
 * Consumes every long press on NormalBaseWebFragment's view so that the view's own long-press
 * handling never runs.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

class NormalBaseWebLongClickListener implements View.OnLongClickListener {
    final NormalBaseWebFragment fragment;

    NormalBaseWebLongClickListener(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
