/*
 * Runs one end-to-end pass from the login form into MainTabActivity and back out by logging out. A
 * single ApiServer is shared by the class and set up once in startServer. waitFor advances the
 * main looper in 100 ms steps while real time passes for network threads, up to 15 s. nextStarted
 * reads started intents from the application's shadow, so an intent is found whichever activity
 * started it. Each intent is consumed once it is read, so every step must take the intent it
 * caused before the next step begins.
 */
package com.dorlavio.phonecontrol.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dorlavio.phonecontrol.App;
import com.dorlavio.phonecontrol.R;

import app.common.AppConfig;
import stubs.apiserver.ApiServer;

/**
 * After login at the stand-in: banners on the home tab, tab taps switch title and page, the home
 * entries open remote control and homework, Mine logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabTest {
    static ApiServer api;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        api = new ApiServer(null);
        api.start(0);
        // Both base URLs must point at the server before any activity is built, since activities
        // read them when they create their requests.
        App.apiBaseUrl = api.baseUrl();
        App.webBaseUrl = api.baseUrl();
    }

    @AfterClass
    public static void stopServer() {
        api.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 15 s of wall time, measured independently of the looper clock that
        // idleFor advances.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idleFor moves the paused looper's clock forward 100 ms and runs what falls due. The
            // short sleep gives background network threads real time to deliver responses.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        // A one-element array carries the intent out of the lambda, because a lambda cannot assign
        // a local variable.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static void tapTab(TabLayout tabs, int index) {
        ((View) tabs.getTabAt(index).getCustomView().getParent()).performClick();
        // Runs the selection callbacks posted by the click before the title and page are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainTabsAfterLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("teacher");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("Abc123!@");
        // In a fresh test the box starts unticked, so one click gives consent.
        login.findViewById(R.id.cb_privicy).performClick();
        login.findViewById(R.id.iv_login).performClick();
        Intent main = nextStarted();
        assertEquals(MainTabActivity.class.getName(), main.getComponent().getClassName());

        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class, main).setup().get();
        // The app's configured base URL must be the server's, or the banner requests would go
        // elsewhere.
        assertEquals(api.baseUrl(), AppConfig.getInstance().getBaseUrl(activity));
        LinearLayout banners = activity.findViewById(R.id.ll_banners);
        // The banners load asynchronously. Three child views appear once the response is bound,
        // and the first carries its image URL as its content description.
        waitFor(() -> banners.getChildCount() == 3);
        assertEquals(api.baseUrl() + "/banner/1.png", banners.getChildAt(0).getContentDescription());

        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        TextView title = activity.findViewById(R.id.tv_middle_title);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        tapTab(tabs, 1);
        assertEquals("消息", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(1).getCustomView().findViewById(R.id.tab_tv).isSelected());
        tapTab(tabs, 0);
        assertEquals("首页", title.getText().toString());
        assertEquals(0, pager.getCurrentItem());

        activity.findViewById(R.id.btn_entry_remote).performClick();
        Intent remote = nextStarted();
        assertEquals("com.dorlavio.remotecontroller.ui.qrcodeScanner.GuideScannerActivity", remote.getComponent().getClassName());
        // The target classes live in other packages. resolveActivity proves that the merged
        // manifest declares them, so the intents would actually open something.
        assertNotNull(app.getPackageManager().resolveActivity(remote, 0));
        activity.findViewById(R.id.btn_entry_homework).performClick();
        Intent homework = nextStarted();
        assertEquals("com.dorlavio.szjc.homework.activity.HomeworkActivity", homework.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(homework, 0));

        tapTab(tabs, 3);
        assertEquals("我的", title.getText().toString());
        activity.findViewById(R.id.btn_logout).performClick();
        // Logout only asks first. Confirming in the dialog triggers it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        Intent out = nextStarted();
        assertEquals(LoginActivity.class.getName(), out.getComponent().getClassName());
        // The flags must be exactly NEW_TASK and CLEAR_TASK, so the login screen replaces the
        // whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, out.getFlags());
    }
}
