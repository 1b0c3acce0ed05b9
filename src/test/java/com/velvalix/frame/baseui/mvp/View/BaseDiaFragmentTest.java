package com.velvalix.frame.baseui.mvp.View;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import lib.frame.common.base.mvp.BasePresenter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** BaseDiaFragment: shown, it opens a dialog holding the base frame with its layout in the content container. */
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
        assertNotNull(dia.contentContainer.findViewById(android.R.id.text1));
    }
}
