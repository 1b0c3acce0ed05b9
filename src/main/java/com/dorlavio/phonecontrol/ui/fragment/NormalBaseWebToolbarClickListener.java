/*
 * Lets a toolbar click do the same thing as pressing the retry button on the fragment's error
 * view.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

import com.dorlavio.phonecontrol.base.ErrorViewNew;

class NormalBaseWebToolbarClickListener implements View.OnClickListener {
    /**
     * contentProvider has to be an ErrorViewNew when a click arrives, or the cast in onClick
     * throws.
     */
    final NormalBaseWebFragment fragment;

    NormalBaseWebToolbarClickListener(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reuses the retry action of the fragment's error view.
     */
    @Override
    public void onClick(View v) {
        ((ErrorViewNew) this.fragment.contentProvider).viewErrorBtnRetry.performClick();
    }
}
