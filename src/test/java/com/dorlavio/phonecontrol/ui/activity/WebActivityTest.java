/*
 * Drives WebActivity under Robolectric against a local ApiServer that is started once per class.
 * The server's base URL is written into App's static API and web base URLs before any activity is
 * built. Each test opens the screen with a "url" extra through open and finds its page with
 * findWebView. It then plays the browser engine by calling the WebView's chrome and page clients
 * directly with hand-built requests and errors. Results are read from ShadowWebView: the last
 * loaded URL, the history entries that engine pushes and the go-back count.
 */
package com.dorlavio.phonecontrol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import com.dorlavio.phonecontrol.App;
import com.dorlavio.phonecontrol.base.ErrorViewNew;
import com.dorlavio.phonecontrol.ui.fragment.WebFragment;

import stubs.apiserver.ApiServer;

/**
 * A page's link opened in a new window opens WebActivity on that page; Back goes back in the
 * page before it closes the screen; the page fills the screen below the title and a pull at its top
 * reloads it; a failed image leaves the page, a failed page is blanked; offline, the error view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    /**
     * Shared by every test in the class; startServer creates it and stopServer stops it, so one
     * port serves the whole class.
     */
    static ApiServer api;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        api = new ApiServer(null);
        // Port 0 lets the server take any free port; baseUrl then reports the one it got.
        api.start(0);
        // Assigned before any activity exists, so every URL the app builds points at this server.
        App.apiBaseUrl = api.baseUrl();
        App.webBaseUrl = api.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        api.stop();
    }

    /**
     * Depth-first search in child order. The view itself is checked before its children, and null
     * comes back when the subtree holds no WebView.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static WebActivity open(Intent intent) {
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // setup only drives the lifecycle. Idling the main looper runs posted work, such as the
        // first load, before the caller inspects the page.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ShadowWebView engine(WebView view) {
        // stands in for the browser engine recording the page it loaded in its history
        ShadowWebView shadow = shadowOf(view);
        // Every call adds one history entry. Two calls on the same view (detail, then more) give
        // it two entries, which is what lets the first Back go back instead of closing.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        return shadow;
    }

    /** The request the engine hands the client for a followed link (main frame) or a page's image. */
    private static WebResourceRequest request(String url, boolean mainFrame) {
        // Fixed answers for everything but the URL and the main-frame flag: a GET with no headers,
        // not a redirect, made with a gesture.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void newWindowLinkOpensWebActivity() {
        String index = api.baseUrl() + App.webPath + "p/page/index.html";
        String detail = api.baseUrl() + App.webPath + "p/page/detail.html";
        WebActivity first = open(new Intent(app, WebActivity.class).putExtra("url", index));
        WebView page = findWebView(first.getWindow().getDecorView());
        assertEquals(index, engine(page).getLastLoadedUrl());

        // the page opens its link in a new window
        Message msg = Message.obtain(new Handler(Looper.getMainLooper()));
        WebView.WebViewTransport transport = page.new WebViewTransport();
        msg.obj = transport;
        // Returning true means the client accepted the window; it must have put a WebView into the
        // transport, which the next line reads.
        assertTrue(shadowOf(page).getWebChromeClient().onCreateWindow(page, false, true, msg));
        WebView window = transport.getWebView();
        // The new window's first navigation is expected to start another WebActivity carrying the
        // link as its url extra, and not to load the link in the hidden window.
        shadowOf(window).getWebViewClient().shouldOverrideUrlLoading(window, detail);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(detail, opened.getStringExtra("url"));

        WebActivity second = open(opened);
        WebView detailPage = findWebView(second.getWindow().getDecorView());
        assertEquals(detail, engine(detailPage).getLastLoadedUrl());
        String more = api.baseUrl() + App.webPath + "p/page/more.html";
        // A main-frame link followed inside the screen loads in the same WebView.
        shadowOf(detailPage).getWebViewClient().shouldOverrideUrlLoading(detailPage, request(more, true));
        assertEquals(more, engine(detailPage).getLastLoadedUrl());

        // Back goes back in the page first, then closes the screen
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(detailPage).getGoBackInvocations());
        assertFalse(second.isFinishing());
        // The second Back is expected to close the screen, with goBack still counted only once.
        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
    }

    @Test
    public void aFailedImageLeavesThePageAFailedPageIsBlanked() {
        String index = api.baseUrl() + App.webPath + "p/page/index.html";
        WebActivity activity = open(new Intent(app, WebActivity.class).putExtra("url", index));
        WebView page = findWebView(activity.getWindow().getDecorView());
        // Host-lookup failure, used for both the image and the page.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        // A subresource failure (main frame false) must keep the page's URL and show no toast.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(api.baseUrl() + "/favicon.ico", false), error);
        assertEquals(index, shadowOf(page).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());
        // The same error on the main frame replaces the page with about:blank.
        shadowOf(page).getWebViewClient().onReceivedError(page, request(index, true), error);
        assertEquals("about:blank", shadowOf(page).getLastLoadedUrl());
    }

    /** A finger pulling the view down from y0 to y1. */
    private static void pull(View view, int y0, int y1) {
        // All events share down time t, and each move is stamped t + y, so later positions carry
        // later times.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        // Moves go in 20 px steps. For pull(view, 10, 400) they land at 30, 50, ... 390, which is
        // 19 moves, and then UP lands at 400.
        for (int y = y0 + 20; y <= y1; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + y1 + 20, MotionEvent.ACTION_UP, x, y1, 0));
    }

    @Test
    public void pageFillsTheScreenBelowTheTitleAndAPullAtTheTopReloadsIt() {
        String index = api.baseUrl() + App.webPath + "p/page/index.html";
        WebActivity activity = open(new Intent(app, WebActivity.class).putExtra("url", index));
        // The first fragment in the manager is taken to be the WebFragment that holds the page.
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().getFragments().get(0);
        WebView page = findWebView(fragment.getView());
        // The title bar is taken to be the first child of the fragment's root view.
        View title = ((ViewGroup) fragment.getView()).getChildAt(0);
        assertTrue(page.getMeasuredHeight() > 0); // the engine (a stand-in here) keeps its own frame
        // The page must take the root's full height minus the title, for example 1000 - 56 = 944
        // px.
        assertEquals(fragment.getView().getHeight() - title.getHeight(), page.getMeasuredHeight());

        // Blanking first makes the reload visible: after the pull, the last loaded URL has to be
        // index again.
        page.loadUrl("about:blank"); // what a failed load leaves
        // The pull starts 10 px from the top and drags 390 px down.
        pull(fragment.refreshLayout, 10, 400);
        assertEquals(index, shadowOf(page).getLastLoadedUrl());
        View content = fragment.refreshLayout.getChildAt(0);
        assertTrue(content.getTranslationY() > 0); // held open while refreshing
        // Finishing the load must end the refresh and bring the content's offset back to exactly
        // 0.
        shadowOf(page).getWebViewClient().onPageFinished(page, index);
        assertEquals(0, content.getTranslationY(), 0);
    }

    @Test
    public void offlineTheErrorViewShowsWithItsRetry() {
        // With every network cleared, the connectivity manager reports no connection before the
        // screen opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        WebActivity activity = open(new Intent(app, WebActivity.class).putExtra("url", api.baseUrl() + App.webPath + "p/page/index.html"));
        WebFragment fragment = (WebFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The cast fails the test if the fragment chose a content provider other than the error
        // view.
        ErrorViewNew error = (ErrorViewNew) fragment.contentProvider;
        assertEquals(View.VISIBLE, error.getView().getVisibility());
        assertTrue(error.getView().getHeight() > 0);
        assertTrue(error.viewErrorBtnRetry.isShown() && error.viewErrorBtnRetry.getHeight() > 0);
    }
}
