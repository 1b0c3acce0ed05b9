/*
 * Closes the FAQ popup when its close control is clicked, and does nothing if the activity has no
 * popup.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

class CloseFaqClickListener implements View.OnClickListener {
    final TeachingActivity activity;

    CloseFaqClickListener(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.faqPopup != null)
            activity.faqPopup.dismiss();
    }
}
