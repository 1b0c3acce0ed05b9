package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

import com.dorlavio.phonecontrol.base.ErrorView;

class NormalBaseWebToolbarClickListener implements View.OnClickListener {
    final NormalBaseWebFragment fragment;

    NormalBaseWebToolbarClickListener(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reuses the retry action; contentProvider must be an ErrorView or this cast throws.
     */
    @Override
    public void onClick(View v) {
        ((ErrorView) this.fragment.contentProvider).retryButton.performClick();
    }
}
