package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

/**
 * Opens the slide index. The click is ignored while textbookMode is set.
 */
class ShowPageIndexClickListener implements View.OnClickListener {

    final TeachingActivity activity;

    ShowPageIndexClickListener(TeachingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.textbookMode) return;
        activity.showPptIndex();
    }
}
