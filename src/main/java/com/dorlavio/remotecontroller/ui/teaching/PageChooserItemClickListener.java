/*
 * Handles a pick in the page chooser: records the position as the current page, copies the clicked
 * label into the subtitle, closes the chooser popup and moves the web slideshow to that page.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;
import android.widget.TextView;

import com.dorlavio.remotecontroller.base.OnItemClickListener;

import lib.frame.common.debug.log.Logger;

class PageChooserItemClickListener implements OnItemClickListener {
    final TeachingActivity activity;

    PageChooserItemClickListener(final TeachingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(View view, int position, int what) {
        Logger.log(TeachingActivity.TAG, "onItemClick : position : " + position + ", what : " + what);
        activity.currentPageIndex = position;
        // The clicked view must be a TextView, or the cast throws.
        activity.subtitleView.setText(((TextView) view).getText());
        if (activity.pptIndexPopup != null)
            activity.pptIndexPopup.dismiss();

        // Reveal.slide takes a zero-based index, so position 2 shows the third slide.
        activity.webView.loadUrl("javascript:Reveal.slide("
                + position + ")");
    }
}
