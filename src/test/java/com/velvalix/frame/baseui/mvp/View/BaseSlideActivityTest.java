/*
 * Runs BaseSlideActivity through Slide. Slide builds its side menu from an anonymous
 * BaseSideMenuView that shows a TextView, and it returns null for the header, title and footer
 * views. The test first checks that the drawer starts closed, with the menu view placed in
 * leftMenuLayout and measured. It then opens the drawer without animation and expects the start
 * drawer to be open, the menu to be clickable, and child 0 of the drawer to be moved right by the
 * menu width. Last, it closes the drawer and expects child 0 back at 0 and the end drawer locked
 * closed.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import lib.frame.common.base.mvp.BasePresenter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** BaseSlideActivity: the left menu holds the side menu view, opens (content pushed aside) and closes (end edge locked). */
@RunWith(RobolectricTestRunner.class)
public class BaseSlideActivityTest {

    public static class Slide extends BaseSlideActivity<BasePresenter2> {
        @Override
        protected BaseSideMenuView createSideMenuView() {
            BaseSideMenuView menu = new BaseSideMenuView() {
                @Override
                public View createView(LayoutInflater inflater) {
                    return new TextView(inflater.getContext());
                }
            };
            // The menu gets this activity as its context and is built with initView before it is
            // returned. The test later reads the menu's view through getView to find its parent.
            menu.context = this;
            menu.initView();
            return menu;
        }

        @Override
        public BaseContentView createHeaderView() {
            return null;
        }

        @Override
        public BaseTitleView createTitleView() {
            return null;
        }

        @Override
        public BaseFooterView createFooterView() {
            return null;
        }

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public BasePresenter2 createPresenter() {
            return null;
        }
    }

    @Test
    public void drawerOpensAndCloses() {
        Slide activity = Robolectric.buildActivity(Slide.class).setup().get();
        ShadowLooper.idleMainLooper();
        DrawerLayout drawer = activity.drawerLayout;
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(activity.leftMenuLayout, activity.sideMenuView.getView().getParent());
        // A measured width above 0 shows that a layout pass has run. The translation check below
        // compares against this width.
        assertTrue(activity.leftMenuLayout.getMeasuredWidth() > 0);

        // Passing false skips the animation, so the drawer state changes at once without idling
        // the looper.
        drawer.openDrawer(activity.leftMenuLayout, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(activity.leftMenuLayout.isClickable());
        // The 0.5 delta allows for float rounding. For example, a 300-pixel menu width accepts any
        // translation from 299.5 to 300.5.
        assertEquals(activity.leftMenuLayout.getMeasuredWidth(), drawer.getChildAt(0).getTranslationX(), 0.5f);

        drawer.closeDrawer(activity.leftMenuLayout, false);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0f, drawer.getChildAt(0).getTranslationX(), 0.5f);
        // The end edge is expected to be locked closed after a close, so only the start menu can
        // open.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.END));
    }
}
