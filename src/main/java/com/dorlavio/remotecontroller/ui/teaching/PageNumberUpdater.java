/*
 * Sets the subtitle to a page label with a Chinese numeral; the index is zero-based, so index 0 is
 * shown as page one.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import app.common.StringUtil;

class PageNumberUpdater implements Runnable {
    final TeachingActivity activity;

    PageNumberUpdater(final TeachingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.subtitleView.setText("第"
                + StringUtil.toChineseNumber(activity.currentPageIndex + 1)
                + "页");
    }
}
