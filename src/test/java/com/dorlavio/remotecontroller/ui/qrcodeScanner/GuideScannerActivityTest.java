/*
 * Exercises GuideScannerActivity against a local ApiServer: the access-token fetch, the retry
 * dialog, the refused location prompt, and the hand-off of a scan result to TeachingActivity with
 * its UMS reports. setUp points AppConfig at that server and clears every stored cookie. A test
 * that needs a logged-in teacher must therefore call signIn() before building the activity.
 * waitFor() polls while pumping the main looper, because replies come back on other threads and
 * are posted to it.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import app.common.AppConfig;
import app.storage.cache.CacheManager;
import app.ui.ids.ViewIds;

import com.dorlavio.remotecontroller.data.bean.QrIpPortBean;
import com.dorlavio.remotecontroller.ui.teaching.TeachingActivity;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.velvalix.frame.bigdata.ums.UmsPreferences;
import com.velvalix.frame.netutil.persistentcookie.PersistentCookieStore;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import okhttp3.Cookie;
import okhttp3.HttpUrl;
import stubs.apiserver.AccountRoutes;
import stubs.apiserver.ApiServer;
import stubs.apiserver.UmsRoutes;

/** The guide screen: its access token from the API stand-in, the retry dialog, and the scan that starts the class. */
@RunWith(RobolectricTestRunner.class)
public class GuideScannerActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(null);
        // Port 0 lets the system pick a free port; baseUrl() then reports the chosen one.
        api.start(0);
        // 1 << 20 is 1048576 bytes, a 1 MiB cache under the app's cache directory; signIn() writes
        // the login into it.
        CacheManager.getInstance().init(app, new File(app.getCacheDir(), "rc-test"), 1 << 20);
        // what the main tabs set up for the remote controller (SharedConfigInitializer), pointed at the stand-in
        AppConfig.getInstance().setBaseUrl(app, api.baseUrl());
        AppConfig.getInstance().setSubProject(app, "/jxw-web/");
        // a fresh install: no cookies of other tests' servers
        PersistentCookieStore.getInstance().removeAll();
        // Emptying AppConfig's cookie list as well means that, without signIn(), requests carry no
        // session.
        AppConfig.getInstance().setCookies(app, Collections.emptyList());
    }

    @After
    public void tearDown() {
        // Stopping the server frees its port before the next test starts another one.
        api.stop();
    }

    /** Logs "teacher" in at the stand-in and keeps what a login leaves: the cached login and its cookie. */
    private void signIn() throws Exception {
        String login = api.baseUrl() + "/jxw-web/p/user/login";
        HttpURLConnection c = (HttpURLConnection) new URL(login).openConnection();
        // setDoOutput turns the connection into a POST carrying the form body. The password is
        // sent as its MD5 digest.
        c.setDoOutput(true);
        c.getOutputStream().write(("username=teacher&userpassword=" + AccountRoutes.md5("Abc123!@")).getBytes(StandardCharsets.UTF_8));
        // Opening the input stream sends the request; the \A delimiter makes next() return the
        // whole body at once.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // The reply is a JSON array, and its first object is cached under "Login", as a real
            // login would leave it.
            CacheManager.getInstance().getCache().put("Login", new JSONArray(s.next()).getJSONObject(0).toString());
        }
        // The Set-Cookie header is parsed against the login URL, so the cookie's domain and path
        // match the server.
        AppConfig.getInstance().setCookies(app, Collections.singletonList(
                Cookie.parse(HttpUrl.parse(login), c.getHeaderField("Set-Cookie"))));
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Ten-second deadline, after which the test fails, naming what it waited for.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // idle() runs tasks already posted to the main looper, such as network callbacks; the
            // sleep gives worker threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theGuideGetsTheTeachersAccessToken() throws Exception {
        signIn();
        GuideScannerActivity guide = Robolectric.buildActivity(GuideScannerActivity.class).setup().get();

        // The token arrives asynchronously, so the test polls until AppConfig holds a non-empty
        // one.
        waitFor("the token", () -> !TextUtils.isEmpty(AppConfig.getInstance().getAccessToken(app)));
        assertEquals("u1001", AppConfig.getInstance().getUserId(app));
        // The guide's WebView is the container's first child, and it should have loaded the
        // bundled guide page.
        assertEquals("file:///android_asset/scanner_guide.html",
                shadowOf((android.webkit.WebView) guide.webViewContainer.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void theGuidePageIsNotGivenTheLocation() {
        GuideScannerActivity guide = Robolectric.buildActivity(GuideScannerActivity.class).setup().get();
        WebView web = (WebView) guide.webViewContainer.getChildAt(0);
        boolean[] granted = {false};
        // The callback sets the flag if the page would be allowed location or the grant retained;
        // both must be false.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://",
                (origin, allow, retain) -> granted[0] = allow || retain);
        assertFalse(granted[0]);
    }

    @Test
    public void aRefusedTokenIsAskedForAgain() throws Exception {
        // With no signIn() the token request is refused, so the error dialog appears.
        GuideScannerActivity guide = Robolectric.buildActivity(GuideScannerActivity.class).setup().get();
        waitFor("the error dialog", () -> guide.loadErrorDialog != null && guide.loadErrorDialog.isShowing());

        // Logging in before the retry lets the second token request succeed.
        signIn();
        guide.loadErrorDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // retry
        waitFor("the token", () -> !TextUtils.isEmpty(AppConfig.getInstance().getAccessToken(app)));
        assertEquals("u1001", AppConfig.getInstance().getUserId(app));
    }

    @Test
    public void aScannedClassroomStartsTheClass() throws Exception {
        signIn();
        // The report interval is stored before UmsAgent.init, so it is already in the preferences
        // when the agent starts.
        UmsPreferences.getInstance(app).put(UmsPreferences.KEY_REPORT_INTERVAL, "200");
        // Reports go to the server's /ums/report route, where UmsRoutes.records can read them
        // back.
        UmsAgent.init(app, "YOUR_UMS_APP_KEY", api.baseUrl() + "/ums/report", false);
        // These permissions are granted up front, so the activity sees them as already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        GuideScannerActivity guide = Robolectric.buildActivity(GuideScannerActivity.class).setup().get();

        guide.findViewById(ViewIds.btn_to_san).performClick();
        // The tap must have started CaptureActivity for a result.
        ShadowActivity.IntentForResult scan = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        Intent result = new Intent().putExtra("data", new QrIpPortBean("192.168.3.7", 9527));
        // Simulates CaptureActivity's success: result code 21 and a bean under "data", as
        // CaptureActivityTest checks.
        shadowOf(guide).receiveResult(scan.intent, 21, result);

        Intent teaching = shadowOf(guide).getNextStartedActivity();
        assertEquals(TeachingActivity.class.getName(), teaching.getComponent().getClassName());
        QrIpPortBean bean = teaching.getExtras().getParcelable("data");
        assertEquals("192.168.3.7:9527", bean.getIP() + ":" + bean.getPort());
        // The guide forwards the bean unchanged to TeachingActivity and then finishes itself.
        assertTrue(guide.isFinishing());
        // the scan tap and the scanned classroom are reported with the teacher's name
        waitFor("the reports", () -> reported("jx500001") && reported("jx500003"));
    }

    private boolean reported(String event) {
        try {
            // A report counts only if one record holds both the event id and the teacher's name.
            for (String r : UmsRoutes.records(api)) if (r.contains(event) && r.contains("张老师")) return true;
        } catch (Exception e) {
            // BooleanSupplier cannot throw checked exceptions, so a failure is rethrown as
            // AssertionError; this stops waitFor with the cause.
            throw new AssertionError(e);
        }
        return false;
    }
}
