/*
 * Opens the FAQ popup on click by handing all the work to the activity's showFaqPopup method.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

class ShowFaqClickListener implements View.OnClickListener {
    final TeachingActivity activity;

    ShowFaqClickListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showFaqPopup();
    }
}
