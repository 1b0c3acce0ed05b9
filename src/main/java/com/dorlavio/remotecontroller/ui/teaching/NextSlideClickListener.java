/*
 * Click handler that moves the slide deck forward by running the reveal.js call Reveal.next()
 * through a javascript: URL in the activity's WebView. It does nothing when webView is null.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

class NextSlideClickListener implements View.OnClickListener {

    final TeachingActivity activity;

    NextSlideClickListener(TeachingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

                // Ignored while textbookMode is set.
                if (activity.textbookMode) return;
                if (activity.webView != null) {
                    activity.webView.loadUrl("javascript:Reveal.next()");
                }

    }
}
