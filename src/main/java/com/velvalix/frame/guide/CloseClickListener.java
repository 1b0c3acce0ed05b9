/*
 * Closes a SplashDetailsActivity on click, setting RESULT_OK before finish so an activity that
 * started it for a result receives success.
 */
package com.velvalix.frame.guide;

import android.app.Activity;
import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final SplashDetailsActivity activity;

    CloseClickListener(SplashDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
