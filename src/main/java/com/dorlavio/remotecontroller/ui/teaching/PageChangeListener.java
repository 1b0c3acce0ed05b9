/*
 * Keeps the two page dots in step with the snapped position of the paging list. Position 0 checks
 * the first dot, and any other position, including negative ones, checks the second.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import com.dorlavio.remotecontroller.view.MyLinearSnapHelper;

import lib.frame.common.debug.log.Logger;
import app.ui.ids.ViewIds;

class PageChangeListener implements MyLinearSnapHelper.OnSnapPositionListener {
    final TeachingActivity activity;

    PageChangeListener(TeachingActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onSnapPositionChanged(int position) {

        Logger.debug(TeachingActivity.TAG, "onPageChangeListener page = " + position);
        if (position == 0) {
            activity.dotsGroup.check(ViewIds.rbn_page1);
        } else {
            activity.dotsGroup.check(ViewIds.rbn_page2);
        }
    }
}
