/*
 * Indicator selection listener that shows the fragment at the selected index and hides the one at
 * the previous index through the activity's showHideFragment, so both indexes must lie within
 * activity.fragments.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.view.View;

import com.velvalix.frame.baseui.viewpagerIndicator.indicator.IndicatorListeners;

class TabSwitchListener implements IndicatorListeners.OnItemSelectedListener {

    final BaseClickTabActivity activity;

    TabSwitchListener(BaseClickTabActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View selectItemView, int select, int preSelect) {
        activity.showHideFragment(activity.fragments[select], activity.fragments[preSelect]);

    }
}
