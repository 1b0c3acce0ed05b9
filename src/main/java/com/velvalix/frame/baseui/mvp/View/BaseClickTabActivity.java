/*
 * Tabbed host activity that shows a FixedIndicatorView driven by the subclass tab count and item
 * views, and keeps one fragment per tab in base_content. On a fresh start it creates the fragments
 * and loads them all with the default tab shown. When the first fragment class is already found in
 * the fragment manager, as after recreation, it reuses the existing instances instead. Tab
 * selection is handed to TabSwitchListener.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import lib.frame.common.base.IdResources;
import lib.frame.common.base.LayoutResources;

import com.velvalix.frame.baseui.viewpagerIndicator.indicator.FixedIndicatorView;
import com.velvalix.frame.baseui.viewpagerIndicator.indicator.Indicator;

/*
 * 带需要显示的fragmentClass
 */
public abstract class BaseClickTabActivity extends SupportActivity {
    private FixedIndicatorView indicatorView;
    SupportFragment[] fragments;
    private Class<SupportFragment>[] fragmentClasses;
    protected abstract int getDefaultTab();

    protected abstract int getTabCount();

    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    protected abstract Class<SupportFragment>[] createFragmentClasses();

    public abstract SupportFragment[] createFragments();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_click_tab);
        indicatorView = findViewById(IdResources.guide_indicator);
        indicatorView.setAdapter(new TabAdapter());
        this.fragmentClasses = createFragmentClasses();

        int tab = getDefaultTab();
        // createFragmentClasses must return null or a non-empty array, since only index 0 decides
        // whether the fragments already exist.
        if (fragmentClasses != null && findFragment(fragmentClasses[0]) != null) {
            fragments = new SupportFragment[fragmentClasses.length];
            for (int i = 0; i < fragmentClasses.length; i++) {
                fragments[i] = findFragment(fragmentClasses[i]);
            }
        } else {
            fragments = createFragments();
            loadMultipleRootFragment(IdResources.base_content, tab, fragments);
        }

        indicatorView.setOnItemSelectListener(new TabSwitchListener(this));
        indicatorView.setCurrentItem(tab);
    }

    /**
     * Both methods delegate to the abstract hooks, so the indicator's item count and item views
     * come from the subclass.
     */
    private class TabAdapter extends Indicator.IndicatorAdapter {

        @Override
        public int getCount() {
            return getTabCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, convertView, parent);
        }

    }
}
