/*
 * Hosts two Page fragments in a ViewPager through a FragmentPagerAdapter and counts initData calls
 * to check lazy loading. After setup, page 0 has loaded once. Page 1 already has a view, because
 * ViewPager creates the neighbouring page, but it has not loaded. Turning to page 1 loads it once
 * and puts its layout in the content view. Turning away and back again does not load it a second
 * time.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import lib.frame.common.base.mvp.BasePresenter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** BaseLazyFragment: a page of a ViewPager builds its layout and loads its data only when first shown. */
@RunWith(RobolectricTestRunner.class)
public class BaseLazyFragmentTest {

    public static class Page extends BaseLazyFragment<BasePresenter2> {
        /**
         * Counts initData calls. The test expects the count to stay at 1 per page however often
         * the page is shown.
         */
        int loads;

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BasePresenter2 createPresenter() {
            return null;
        }

        @Override
        public void initData() {
            loads++;
        }
    }

    public static class Host extends AppCompatActivity {
        /**
         * Fixed instances, so the test can reach each page directly. getItem hands back these same
         * objects rather than new ones.
         */
        final Page[] pages = {new Page(), new Page()};
        ViewPager pager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            pager = new ViewPager(this);
            // FragmentPagerAdapter adds its fragments into the pager by the pager's id, so the
            // pager needs one. Adding 1 to android.R.id.content gives an id that differs from the
            // content frame's.
            pager.setId(android.R.id.content + 1);
            setContentView(pager);
            pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages[position];
                }

                @Override
                public int getCount() {
                    return pages.length;
                }
            });
        }
    }

    @Test
    public void loadsWhenFirstVisible() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.pages[0].loads);
        // A view without a load shows that creating the view and loading the data are separate
        // steps.
        assertNotNull(host.pages[1].getView());
        assertEquals(0, host.pages[1].loads);

        // Passing false turns the page without a scroll animation, so idling the looper is enough
        // to finish the switch.
        host.pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.pages[1].loads);
        assertNotNull(host.pages[1].getContentView().findViewById(android.R.id.text1));

        // Going back and forth without idling must leave the count at 1, because page 1 has
        // already loaded.
        host.pager.setCurrentItem(0, false);
        host.pager.setCurrentItem(1, false);
        assertEquals(1, host.pages[1].loads);
    }
}
