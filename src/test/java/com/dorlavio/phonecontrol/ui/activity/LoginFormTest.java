/*
 * Checks the parts of LoginActivity that need no login answer. It covers how the fields are filled
 * from AppPreference and cleared through a confirm dialog, the password eye and the delete icons,
 * and how building the screen wipes cookies, cached login and stored login info. It also checks
 * the first Back press and the privacy link into PrivacyActivity, whose "type" extra selects which
 * asset page its WebView loads. A fresh ApiServer per test gives the activity something to reach,
 * because it may send requests when it opens.
 */
package com.dorlavio.phonecontrol.ui.activity;

import static com.dorlavio.phonecontrol.ui.activity.NetTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.account.AppPreference;
import com.velvalix.frame.netutil.persistentcookie.PersistentCookieStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.storage.cache.CacheManager;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import stubs.apiserver.ApiServer;

/** The login form's own jobs: saved account, clear list, eye, delete icons, logout on open, Back, privacy page. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {
    /**
     * Started and stopped around every test, so requests the activity sends when it opens never
     * reach another test's server.
     */
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Reads the asset stream to its end into memory, so the page text can be checked as a string.
     */
    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // read returns -1 at end of stream, and it cannot return 0 here because buf is never
        // empty, so the loop stops exactly at the end.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /**
     * Works for the EditText fields too, because EditText is a TextView.
     */
    private static String text(LoginActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void savedAccountIsFilledInAndCanBeCleared() {
        // The preferences are written before the activity is built, so its onCreate finds them and
        // fills both fields.
        AppPreference.getInstance().setUserName("teacher");
        AppPreference.getInstance().setUserPassword("Abc123!@");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("teacher", text(activity, R.id.de_login_name));
        assertEquals("Abc123!@", text(activity, R.id.de_login_password));

        click(activity, R.id.tv_clear_list);
        // Tapping clear only opens a dialog. Nothing is wiped until btn_commit in that dialog is
        // clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_commit).performClick();
        assertEquals("", text(activity, R.id.de_login_name));
        assertEquals("", text(activity, R.id.de_login_password));
        assertEquals("", AppPreference.getInstance().getUserName());
        assertEquals("", AppPreference.getInstance().getUserPassword());
    }

    @Test
    public void eyeAndDeleteIcons() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.de_login_name, "teacher");
        type(activity, R.id.de_login_password, "secret");
        EditText password = activity.findViewById(R.id.de_login_password);
        // The name delete icon is visible once the field holds text.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.iv_username_delete).getVisibility());
        click(activity, R.id.iv_password_eye);
        // The first eye tap switches the password to plain text, and the second switches it back
        // to masked.
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(activity, R.id.iv_password_eye);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity, R.id.iv_username_delete);
        click(activity, R.id.iv_password_delete);
        assertEquals("", text(activity, R.id.de_login_name));
        assertEquals("", text(activity, R.id.de_login_password));
    }

    @Test
    public void openingTheLoginScreenLogsOut() {
        // The cookie is scoped to the server's host and Path=/, so get(url) returns it unless
        // something removes it.
        HttpUrl url = HttpUrl.parse(server.baseUrl() + "/jxw-web/p/user/login");
        PersistentCookieStore.getInstance().add(url, Cookie.parse(url, "session_name=abc; Path=/"));
        // A cached login is planted so the test can see it erased.
        CacheManager.getInstance().getCache().put("Login", "{\"name\":\"x\"}");
        // Only building the activity is done here. No logout button is pressed.
        Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(PersistentCookieStore.getInstance().get(url).isEmpty());
        // Either a missing entry or an empty string counts as logged out.
        assertTrue(CacheManager.getInstance().getCache().getString("Login") == null
                || CacheManager.getInstance().getCache().getString("Login").isEmpty());
        assertNull(AppPreference.getInstance().getLoginInfo());
    }

    @Test
    public void firstBackOnlyWarns() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // onKeyDown is called directly with a Back down event, which is the path the double-press
        // check runs on.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.getString(R.string.click_again_to_exit), ShadowToast.getTextOfLatestToast());
        // A single press shows the "press again" toast but must not finish the activity.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(activity, R.id.tv_privicy);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the captured intent, so PrivacyActivity sees exactly the
        // extras LoginActivity put in it.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The WebView is added to the FrameLayout at runtime as its first child, and it is not
        // found by id.
        WebView web = (WebView) ((FrameLayout) privacy.findViewById(R.id.framelayout)).getChildAt(0);
        assertEquals("file:///android_asset/privacy.html", shadowOf(web).getLastLoadedUrl());
        // The asset is read directly as well, so the test fails if privacy.html is missing or is
        // not the expected page.
        assertTrue(new String(readAll(privacy.getAssets().open("privacy.html")), "UTF-8").contains("隐私"));
        assertEquals("隐私说明", ((TextView) privacy.findViewById(R.id.tv_middle_title)).getText().toString());

        // With type 1, the same activity loads the contact page instead of the privacy page.
        Intent contact = new Intent(activity, PrivacyActivity.class).putExtra("type", 1);
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, contact).setup().get();
        web = (WebView) ((FrameLayout) page.findViewById(R.id.framelayout)).getChildAt(0);
        assertEquals("file:///android_asset/ContactUS.html", shadowOf(web).getLastLoadedUrl());
    }
}
