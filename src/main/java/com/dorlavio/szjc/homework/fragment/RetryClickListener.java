/*
 * Forwards a click to the retry button of the fragment's content view, which must be an
 * HWErrorView for the cast to succeed.
 */
package com.dorlavio.szjc.homework.fragment;

import android.view.View;

import com.dorlavio.szjc.homework.view.HWErrorView;

class RetryClickListener implements View.OnClickListener {
    final HWNormalBaseWebFragment fragment;

    RetryClickListener(HWNormalBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        ((HWErrorView) (fragment.contentProvider)).retryButton.performClick();
    }
}
