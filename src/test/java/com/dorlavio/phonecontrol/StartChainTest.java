package com.dorlavio.phonecontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dorlavio.phonecontrol.ui.activity.LoginActivity;
import com.dorlavio.phonecontrol.ui.activity.SplashActivity;

import common.app.homework.base.config.StorageConfig;

import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** App and the manifest's launcher: the splash screen opens the login form after 1.5 s. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // StartApp starts the servers only if it has none yet, and it sets App's API and web base
        // URLs on every call. The ROOT_PATH check in the test relies on those URLs being in place
        // before the application is created.
        StartApp.startStandIns();
    }

    @AfterClass
    public static void stop() {
        // This also sets StartApp's server fields back to null, so the next class that calls
        // startStandIns starts new servers instead of reusing stopped ones.
        StartApp.stopStandIns();
    }

    @Test
    public void launcherShowsSplashThenLogin() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof App);
        // App.onCreate already saw the stand-in's address (set before the application was created).
        assertTrue(StorageConfig.ROOT_PATH.startsWith(StartApp.api.baseUrl()));
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Nothing has started at 1000 ms, and LoginActivity has started by 1600 ms. Together the
        // two checks pin the splash delay between 1.0 and 1.6 s.
        assertNull(shadowOf(app).getNextStartedActivity());

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        // The login screen is built from the intent the splash recorded, as the system would
        // deliver it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        View button = login.findViewById(R.id.iv_login);
        assertNotNull(button);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertNotNull(login.findViewById(R.id.de_login_name));
    }
}
