/*
 * Click handler that finishes the web screen it holds. HWNormalBaseWebActivity attaches it to the
 * title's back view.
 */
package com.dorlavio.szjc.homework.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {

    final HWNormalBaseWebActivity activity;

    WebBackClickListener(HWNormalBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
