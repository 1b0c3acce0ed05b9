/*
 * Checks BaseDiaFragment through Dia. Dia's title, footer and content providers and its presenter
 * are null, and its layout is a platform list item that holds text1. Its adjustWidth halves the
 * width it is given. One test shows Dia on a plain AppCompatActivity and checks that the dialog is
 * showing, that rootView is the fragment's view, that text1 sits inside contentContainer, and that
 * the window width is half the display width. The other test shows, dismisses and shows Dia again,
 * and then checks that contentContainer still has a single child. Every show and dismiss is
 * followed by idling the main looper, so the transaction and dialog work have run before anything
 * is asserted.
 */
package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.support.v7.app.AppCompatActivity;

import lib.frame.common.base.mvp.BasePresenter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * BaseDiaFragment: shown, it opens a dialog, sized by its hooks, holding the base frame with its layout in the
 * content container; shown again, it keeps one layout.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseDiaFragmentTest {

    public static class Dia extends BaseDiaFragment<BasePresenter2> {
        @Override
        protected BaseTitleView createContentProvider() {
            return null;
        }

        @Override
        protected BaseFooterView createBottomProvider() {
            return null;
        }

        @Override
        protected BaseContentView createTopProvider() {
            return null;
        }

        @Override
        public boolean isRefreshEnabled() {
            return false;
        }

        @Override
        public int getThemeResId() {
            return android.R.style.Theme_DeviceDefault_Light_NoActionBar; // not floating: keeps the size set
        }

        @Override
        protected int adjustWidth(int width) {
            // Halving makes the expected window width half the display width. For example, a
            // 1080-pixel display gives 540.
            return width / 2;
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public BasePresenter2 createPresenter() {
            return null;
        }

        @Override
        public void bindUI(android.view.View view) {
        }
    }

    @Test
    public void showsFrameInDialog() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dia dia = new Dia();
        dia.show(host.getSupportFragmentManager(), "dia");
        ShadowLooper.idleMainLooper();
        assertTrue(dia.getDialog().isShowing());
        assertSame(dia.rootView, dia.getView());
        // text1 comes from the simple_list_item_1 layout. Finding it under contentContainer shows
        // that the layout was placed there and not elsewhere in the frame.
        assertNotNull(dia.contentContainer.findViewById(android.R.id.text1));
        Point size = new Point();
        host.getWindowManager().getDefaultDisplay().getSize(size);
        // The expected value uses the same integer halving as adjustWidth, so an odd width rounds
        // down on both sides. For example, 1081 gives 540 for both.
        assertEquals(size.x / 2, dia.getDialog().getWindow().getAttributes().width);
    }

    @Test
    public void shownAgainKeepsOneLayout() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Dia dia = new Dia();
        dia.show(host.getSupportFragmentManager(), "dia");
        ShadowLooper.idleMainLooper();
        // Dismissing and idling removes the fragment, so the next show builds its view a second
        // time on the same instance.
        dia.dismiss();
        ShadowLooper.idleMainLooper();
        dia.show(host.getSupportFragmentManager(), "dia");
        ShadowLooper.idleMainLooper();
        assertTrue(dia.getDialog().isShowing());
        // After the second view creation, contentContainer must hold the layout exactly once.
        assertEquals(1, dia.contentContainer.getChildCount());
    }
}
