/*
 * Walks the splash ad path end to end. Splash is a BaseSplashActivity with empty page-change
 * callbacks; it starts SplashDetailsActivity for a result with request code 10 and a "url" extra.
 * The test builds that details activity from the captured intent and checks that its WebView
 * loaded the url. It also checks that a page title reported through the WebChromeClient appears in
 * the title view. The test then clicks close and expects the details activity to finish with
 * RESULT_OK. Feeding that result back to Splash should call onSplashFinished and finish the splash
 * with RESULT_OK as well.
 */
package com.velvalix.frame.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.velvalix.frame.baseui.mvp.View.BaseSideMenuView;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

import lib.frame.common.base.mvp.BasePresenter2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Splash ad: the details page opens the url extra, and closing it (result for request 10) ends the splash. */
@RunWith(RobolectricTestRunner.class)
public class SplashDetailsActivityTest {

    public static class Splash extends BaseSplashActivity {
        /**
         * Set by onSplashFinished, so the test can see that the returned result ended the splash.
         */
        boolean finished;

        @Override
        public void onSplashFinished() {
            finished = true;
        }

        void openAd(String url) {
            // The test asserts both the request code 10 and the "url" extra key used here.
            // Changing either breaks the checks on the started intent and on the returned result.
            startActivityForResult(new Intent(this, SplashDetailsActivity.class).putExtra("url", url), 10);
        }

        @Override
        protected BaseSideMenuView createSideMenuProvider() {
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

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Test
    public void adPageOpensUrlAndReturnsResult() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(splash.jumpLayout);
        String url = "file:///android_asset/privacy.html";
        splash.openAd(url);
        // Robolectric records startActivityForResult instead of launching anything. The test reads
        // the recorded intent and request code back.
        ShadowActivity.IntentForResult started = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(10, started.requestCode);

        // The details activity is built with the same intent, so it sees the url extra.
        SplashDetailsActivity details = Robolectric.buildActivity(SplashDetailsActivity.class, started.intent).setup().get();
        WebView page = details.findViewById(ViewIds.wb_content);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        // Calling the chrome client directly imitates a loaded page reporting its title.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "Ad");
        assertEquals("Ad", ((TextView) details.findViewById(ViewIds.tv_title)).getText().toString());

        details.findViewById(ViewIds.tv_close).performClick();
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());

        // receiveResult looks up the request code registered for started.intent (10) and delivers
        // it to the splash's onActivityResult with the details activity's result code.
        shadowOf(splash).receiveResult(started.intent, shadowOf(details).getResultCode(), null);
        assertTrue(splash.finished);
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }
}
