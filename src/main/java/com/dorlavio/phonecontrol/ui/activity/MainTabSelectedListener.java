/*
 * Keeps MainTabActivity in step with the TabLayout. On selection, it records the position, updates
 * the title, and marks the tab's custom icon and text as selected. On unselection, it clears those
 * marks. Reselecting a tab does nothing.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import com.dorlavio.phonecontrol.R;

/**
 * Switches the title and the selected look of the custom tab views.
 */
class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final MainTabActivity activity;

    MainTabSelectedListener(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // currentTab is set before updateTitle, so the activity's state already matches when the
        // title changes.
        activity.currentTab = tab.getPosition();
        activity.updateTitle(tab.getPosition());
        setSelected(tab, true);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setSelected(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    private void setSelected(TabLayout.Tab tab, boolean selected) {
        View view = tab.getCustomView();
        // Tabs without a custom view are skipped; the ids tab_iv and tab_tv must exist in the
        // custom tab layout or findViewById returns null and the call fails.
        if (view != null) {
            view.findViewById(R.id.tab_iv).setSelected(selected);
            view.findViewById(R.id.tab_tv).setSelected(selected);
        }
    }
}
