/*
 * Runs the app under Robolectric with UmsAgent pointed at a local ApiServer, then checks the
 * records that server received, read through UmsRoutes. Each test first notes how many records
 * already exist (from) and then drives real screens. await then polls: it idles the main looper,
 * reads only the records after from, and sleeps between rounds until one with the wanted event id
 * turns up. Each record is a "~"-separated line of 24 fields; field 16 holds the event id and
 * field 18 the description. The @After hook turns the GuardManager and GuardConfig flags off, so
 * touch tracking switched on by one test does not leak into the next.
 */
package com.dorlavio.phonecontrol.ums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorlavio.phonecontrol.App;
import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.ui.activity.ForgetPasswordActivity;
import com.dorlavio.phonecontrol.ui.activity.LoginActivity;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.velvalix.frame.bigdata.ums.UmsPreferences;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cydalix.GuardConfig;
import app.cydalix.GuardManager;
import stubs.apiserver.ApiServer;
import stubs.apiserver.UmsRoutes;

/** UMS reports of the running app, as the stand-in server receives them. */
@RunWith(RobolectricTestRunner.class)
public class UmsAppTest {

    /**
     * Shared by every test; started once in startStandIn and stopped in stopStandIn.
     */
    static ApiServer api;

    @BeforeClass
    public static void startStandIn() throws Exception {
        api = new ApiServer(null);
        api.start(0);
        App.apiBaseUrl = api.baseUrl();
        App.webBaseUrl = api.baseUrl();
    }

    @AfterClass
    public static void stopStandIn() {
        api.stop();
    }

    @After
    public void trackingOff() {
        GuardManager.getConfig().enableCydaLix = false;
        GuardManager.getConfig().enableClickGuard = false;
        GuardConfig.reportTouchEvents = false;
        GuardConfig.logEnabled = false;
    }

    /** Points the agent at the stand-in (the app's own init gives no base URL). */
    private Application startUms(boolean trackTouch) {
        Application app = RuntimeEnvironment.getApplication();
        // Written before init, so the agent starts out with this report interval.
        UmsPreferences.getInstance(app).put(UmsPreferences.KEY_REPORT_INTERVAL, "200");
        // trackTouch decides whether taps become click records; the tests pass true or false to
        // check both cases.
        UmsAgent.init(app, "YOUR_UMS_APP_KEY", api.baseUrl() + "/ums/report", trackTouch);
        return app;
    }

    /** Records after the first `from`, each split into its 24 fields. */
    private static List<String[]> records(int from) throws Exception {
        List<String[]> out = new ArrayList<>();
        List<String> all = UmsRoutes.records(api);
        for (int i = from; i < all.size(); i++) {
            // The -1 limit keeps trailing empty fields, so a record whose last fields are empty
            // still splits into 24 entries.
            out.add(all.get(i).split("~", -1));
        }
        return out;
    }

    /** Waits until a record with this event id (and description part, if given) arrived. */
    private static String[] await(int from, String eventId, String descPart) throws Exception {
        // At most 200 rounds. Each round idles 10 ms of looper time and sleeps 50 ms of real time,
        // roughly 12 s in all before the AssertionError.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            for (String[] f : records(from)) {
                // A null descPart accepts any description for the event id.
                if (f[16].equals(eventId) && (descPart == null || f[18].contains(descPart))) {
                    return f;
                }
            }
            Thread.sleep(50);
        }
        // The message lists every record received, to show what did arrive.
        throw new AssertionError("no " + eventId + " " + descPart + " in " + UmsRoutes.records(api));
    }

    private static void tap(Activity a, View v) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        // The centre of the view in window coordinates.
        float x = loc[0] + v.getWidth() / 2f, y = loc[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go through the activity rather than the view, so handling at the activity
        // level sees them as it would see a real finger.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startAndLoginAreReportedWithDeviceFields() throws Exception {
        Application app = startUms(false);
        int from = UmsRoutes.records(api).size();
        // The manifest's launch intent. The loop below follows whichever screens it leads to until
        // the login screen is on top.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> top = start(launch);
        String firstScreen = top.get().getClass().getName();
        // At most 100 rounds of 100 ms looper time. Each newly started screen replaces the top
        // one, and the old one is paused and stopped as if covered.
        for (int i = 0; i < 100 && !(top.get() instanceof LoginActivity); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                top.pause().stop();
                top = start(next);
            }
        }
        Activity login = top.get();
        ((EditText) login.findViewById(R.id.de_login_name)).setText("teacher");
        ((EditText) login.findViewById(R.id.de_login_password)).setText("Abc123!@");
        ((CheckBox) login.findViewById(R.id.cb_privicy)).setChecked(true);
        login.findViewById(R.id.iv_login).performClick();

        // The login record's description must equal the expected display name.
        String[] loginRecord = await(from, "jx200114", null);
        assertEquals("张老师", loginRecord[18]);
        String[] pageStart = await(from, "sys_100002", null);
        await(from, "sys_100003", null);
        // Counts every start record since from; the launch screen and the login screen each add
        // one.
        long starts = records(from).stream().filter(f -> f[16].equals("sys_100002")).count();
        assertTrue(firstScreen + " and the login screen each report a start", starts >= 2);
        // The page-start record and the login record must both carry the same device fields.
        for (String[] f : new String[][]{pageStart, loginRecord}) {
            assertEquals(24, f.length);
            assertEquals("YOUR_UMS_APP_KEY", f[8]);
            // Field 4 must be non-empty and field 15 a size such as 1080x1920.
            assertFalse(f[4].isEmpty());
            assertEquals(Build.MODEL, f[5]);
            assertEquals(Build.MANUFACTURER, f[6]);
            assertEquals(Build.VERSION.RELEASE, f[14]);
            assertTrue(f[15].matches("\\d+x\\d+"));
        }
    }

    /**
     * Loads the activity class named by the intent's component and builds it with that intent. The
     * cast is unchecked because Class.forName returns Class<?>.
     */
    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        // 300 ms of looper time lets delayed posts run, such as a screen that moves on after a
        // pause.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        return c;
    }

    @Test
    public void tapIsReportedAsClickOfThatViewWhenTrackingIsOn() throws Exception {
        startUms(true);
        int from = UmsRoutes.records(api).size();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowLooper.idleMainLooper();

        tap(c.get(), c.get().findViewById(R.id.tv_forget_password));

        // Waits for a click record naming the tapped view; the description must also say click and
        // name LoginActivity.
        String[] click = await(from, "sys_100004", "view=tv_forget_password");
        assertTrue(click[18], click[18].contains("type=click"));
        assertTrue(click[18], click[18].contains("activity=LoginActivity"));
    }

    @Test
    public void quickSecondTapOnTheSameViewIsSwallowedByTheClickGuard() throws Exception {
        startUms(true);
        int from = UmsRoutes.records(api).size();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowLooper.idleMainLooper();
        View forget = c.get().findViewById(R.id.tv_forget_password);

        // Two taps in a row: the first starts ForgetPasswordActivity and the second must start
        // nothing.
        tap(c.get(), forget);
        tap(c.get(), forget);

        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(null, shadowOf(c.get()).getNextStartedActivity());
        // The swallowed tap must still be reported, with a preventClick entry naming the view.
        await(from, "sys_100004", "preventClick{view=tv_forget_password");
    }

    @Test
    public void tapIsNotReportedWhenTrackingIsOff() throws Exception {
        startUms(false);
        int from = UmsRoutes.records(api).size();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowLooper.idleMainLooper();

        tap(c.get(), c.get().findViewById(R.id.tv_forget_password));
        assertEquals(ForgetPasswordActivity.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
        // The pause produces a sys_100003 record, and awaiting it shows that reporting has caught
        // up. Only then is every record since from checked for the absence of a click record.
        c.pause();

        await(from, "sys_100003", null);
        for (String[] f : records(from)) {
            assertFalse(String.join("~", f), f[16].equals("sys_100004"));
        }
    }
}
