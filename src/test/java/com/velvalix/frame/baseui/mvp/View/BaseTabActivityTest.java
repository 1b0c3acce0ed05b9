/*
 * Builds a BaseTabActivity whose indicator adapter reports three tabs and makes a TextView for
 * each tab and each page. The test then checks both directions of the link between indicatorView
 * and viewPager. After setup, three tab views exist, the first one is selected and page 0 is
 * shown. A click on the third tab moves the pager to page 2 and selects that tab. Setting the
 * pager to page 1 moves the indicator's current item to 1. No looper idling is used, so both
 * updates are expected to happen synchronously.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvalix.frame.baseui.viewpagerIndicator.indicator.IndicatorPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BaseTabActivity: a tap on a tab turns the pager to its page; turning the pager selects the tab. */
@RunWith(RobolectricTestRunner.class)
public class BaseTabActivityTest {

    public static class ThreeTabs extends BaseTabActivity {
        @Override
        public IndicatorPresenter.IndicatorAdapter createIndicatorAdapter() {
            return new IndicatorPresenter.IndicatorAdapter() {
                @Override
                public int getCount() {
                    return 3;
                }

                @Override
                public View getTabView(int position, View convertView, ViewGroup container) {
                    // Tab and page views are made fresh on each call, and convertView is ignored.
                    // The texts only label the views.
                    TextView tab = new TextView(container.getContext());
                    tab.setText("tab " + position);
                    return tab;
                }

                @Override
                public View getPageView(int position, View convertView, ViewGroup container) {
                    TextView page = new TextView(container.getContext());
                    page.setText("page " + position);
                    return page;
                }
            };
        }

        @Override
        public BaseContentView createTabContentView() {
            return null;
        }
    }

    @Test
    public void tabsSwitchPages() {
        ThreeTabs activity = Robolectric.buildActivity(ThreeTabs.class).setup().get();
        assertEquals(3, activity.indicatorView.getChildCount());
        assertEquals(0, activity.viewPager.getCurrentItem());
        assertTrue(activity.indicatorView.getChildAt(0).isSelected());

        // Child 2 is the tab view for position 2, so the pager should move to its last page.
        activity.indicatorView.getChildAt(2).performClick();
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertTrue(activity.indicatorView.getChildAt(2).isSelected());

        // ViewPager reports the page selection as soon as the current item changes, even during a
        // smooth scroll. The indicator can therefore be checked straight away.
        activity.viewPager.setCurrentItem(1);
        assertEquals(1, activity.indicatorView.getCurrentItem());
    }
}
