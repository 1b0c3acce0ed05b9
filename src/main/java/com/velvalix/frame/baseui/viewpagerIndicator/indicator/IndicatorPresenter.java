/*
 * Keeps a tab indicator and a ViewPager in step through one adapter. The constructor links both
 * directions: selecting a tab jumps the pager, and a page change selects the matching tab. With
 * FixedIndicatorView, the round trip ends because it skips an index that is already selected.
 * setAdapter gives both sides the same count and then marks the tab for the pager's current page.
 */
package com.velvalix.frame.baseui.viewpagerIndicator.indicator;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.velvalix.frame.baseui.viewpagerIndicator.viewpager.RecyclingPagerAdapter;

/**
 * 把指示器和ViewPager连在一起：点击标签翻到对应页，翻页时选中对应标签。
 */
public class IndicatorPresenter {

    private final Indicator indicatorView;
    private final ViewPager viewPager;

    public IndicatorPresenter(Indicator indicatorView, ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        // false jumps straight to the page without the scroll animation.
        indicatorView.setOnItemSelectListener((selectItemView, select, preSelect) -> viewPager.setCurrentItem(select, false));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Fires for swipes as well as for jumps made from a tab.
                indicatorView.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(final IndicatorAdapter adapter) {
        viewPager.setAdapter(new RecyclingPagerAdapter() {
            @Override
            public View getView(int position, View recyclableView, ViewGroup container) {
                return adapter.getPageView(position, recyclableView, container);
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }
        });
        // Rebuilding the indicator clears its selection (FixedIndicatorView resets it to -1).
        indicatorView.setAdapter(new Indicator.IndicatorAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return adapter.getTabView(position, convertView, parent);
            }
        });
        // No page-change event fires when an adapter is set, so the tab has to be matched to the
        // pager's page here.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * 每一项的标签View和页面View。
     */
    public abstract static class IndicatorAdapter {

        public abstract int getCount();

        /**
         * Tab views come from here and page views from getPageView, both for positions 0 to
         * getCount() - 1.
         */
        public abstract View getTabView(int position, View convertView, ViewGroup container);

        public abstract View getPageView(int position, View convertView, ViewGroup container);
    }
}
