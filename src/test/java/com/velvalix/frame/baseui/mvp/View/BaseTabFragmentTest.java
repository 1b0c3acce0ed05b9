/*
 * Places a BaseTabFragment, TwoPages, as the single root fragment of a SupportActivity host. The
 * tests check three things. First, tab clicks and pager turns stay in step. Second, detaching and
 * re-attaching the fragment rebuilds its view with one child in contentContainer. Third, calling
 * onInvisible and then onVisible with every provider null leaves one child and throws nothing.
 * TwoPages' adapter reports two tabs and makes a fresh TextView for each tab and page; its
 * presenter and its title, footer and top providers are null, and refresh is off.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velvalix.frame.baseui.viewpagerIndicator.indicator.IndicatorPresenter;

import lib.frame.common.base.mvp.BasePresenter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * BaseTabFragment: inside its host, a tap on a tab turns the fragment's pager to that page; its view made again
 * keeps one layout; without providers it turns visible and invisible.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTabFragmentTest {

    public static class TwoPages extends BaseTabFragment<BasePresenter2> {
        @Override
        public IndicatorPresenter.IndicatorAdapter createIndicatorAdapter() {
            return new IndicatorPresenter.IndicatorAdapter() {
                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public View getTabView(int position, View convertView, ViewGroup container) {
                    return new TextView(container.getContext());
                }

                @Override
                public View getPageView(int position, View convertView, ViewGroup container) {
                    return new TextView(container.getContext());
                }
            };
        }

        @Override
        public BaseTitleView createContentProvider() {
            return null;
        }

        @Override
        public BaseFooterView createBottomProvider() {
            return null;
        }

        @Override
        public BaseContentView createTopProvider() {
            return null;
        }

        @Override
        public boolean isRefreshEnabled() {
            return false;
        }

        @Override
        public BasePresenter2 createPresenter() {
            return null;
        }
    }

    public static class Host extends SupportActivity {
        /**
         * One instance per host. Each test reaches the fragment through this field after setup.
         */
        final TwoPages tabs = new TwoPages();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The container id is derived from android.R.id.content so that it differs from the
            // content frame. loadMultipleRootFragment adds the fragment into the container by this
            // id.
            container.setId(android.R.id.content + 1);
            setContentView(container);
            // Index 0 is the fragment to show first. With a single fragment, it is the only one.
            loadMultipleRootFragment(container.getId(), 0, tabs);
        }
    }

    @Test
    public void tabsSwitchPages() {
        TwoPages tabs = Robolectric.buildActivity(Host.class).setup().get().tabs;
        assertEquals(2, tabs.indicatorView.getChildCount());
        // Child 1 is the second tab view, so the fragment's own pager should turn to page 1.
        tabs.indicatorView.getChildAt(1).performClick();
        assertEquals(1, tabs.viewPager.getCurrentItem());
        tabs.viewPager.setCurrentItem(0);
        assertEquals(0, tabs.indicatorView.getCurrentItem());
    }

    @Test
    public void viewMadeAgainKeepsOneLayout() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow runs the detach at once, which destroys the fragment's view. The attach then
        // creates the view again on the same instance.
        host.getSupportFragmentManager().beginTransaction().detach(host.tabs).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(host.tabs).commitNow();
        // After the second view creation, contentContainer must hold exactly one child.
        assertEquals(1, host.tabs.contentContainer.getChildCount());
    }

    @Test
    public void turnsInvisibleAndVisibleWithoutProviders() {
        TwoPages tabs = Robolectric.buildActivity(Host.class).setup().get().tabs;
        // The hooks are called directly, without any real visibility change, so they run while
        // every provider is null.
        tabs.onInvisible();
        tabs.onVisible();
        assertEquals(1, tabs.contentContainer.getChildCount());
    }
}
