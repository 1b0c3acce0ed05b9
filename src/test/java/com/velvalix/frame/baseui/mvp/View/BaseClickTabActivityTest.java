/*
 * Drives a two-tab BaseClickTabActivity under Robolectric. TwoTabs supplies the tab count, the
 * default tab, a TextView for each tab, and the PageA and PageB fragments. The single test finds
 * both fragments by class and checks which one is shown. It then clicks the second tab view in the
 * guide indicator and checks that the shown and hidden fragments have swapped. PageB adds nothing
 * to PageA, so the two pages differ only by class, which is what findFragment looks them up by.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** BaseClickTabActivity: the tabs show one root fragment and hide the one shown before. */
@RunWith(RobolectricTestRunner.class)
public class BaseClickTabActivityTest {

    public static class PageA extends SupportFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new TextView(inflater.getContext());
        }
    }

    public static class PageB extends PageA {
    }

    public static class TwoTabs extends BaseClickTabActivity {
        @Override
        protected int getDefaultTab() {
            return 0;
        }

        @Override
        protected int getTabCount() {
            return 2;
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            TextView tab = new TextView(parent.getContext());
            tab.setText(position == 0 ? "A" : "B");
            return tab;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected Class<SupportFragment>[] createFragmentClasses() {
            // A generic array of Class<SupportFragment> cannot be created directly, and
            // PageA.class is a Class<PageA>. The raw array is therefore returned unchecked, and
            // the warning is suppressed.
            return new Class[]{PageA.class, PageB.class};
        }

        @Override
        public SupportFragment[] createFragments() {
            // Index 0 holds PageA, the page that getDefaultTab points at. The test expects this
            // index to be the shown fragment.
            return new SupportFragment[]{new PageA(), new PageB()};
        }
    }

    @Test
    public void tabsShowAndHideFragments() {
        TwoTabs activity = Robolectric.buildActivity(TwoTabs.class).setup().get();
        SupportFragment a = activity.findFragment(PageA.class);
        SupportFragment b = activity.findFragment(PageB.class);
        // The fragment found by class must be the very object held at index 0 of the activity's
        // fragments array, not merely an equal one.
        assertSame(activity.fragments[0], a);
        assertTrue(a.isVisible());
        assertTrue(b.isHidden());

        ViewGroup indicator = activity.findViewById(lib.frame.common.base.IdResources.guide_indicator);
        // The test expects child 1 of the indicator to be the view getItemView made for position 1
        // ("B"). Clicking it should switch to PageB.
        indicator.getChildAt(1).performClick();
        // Lets any fragment transaction posted by the click run before visibility is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(b.isVisible());
        assertTrue(a.isHidden());
        // Switching tabs must not end the activity.
        assertFalse(activity.isFinishing());
    }
}
