/*
 * Drives LoginActivity under Robolectric against a local ApiServer that is started for each test
 * and stopped after it. Each test fills the form through the login helper and asserts where the
 * server's answer leads: MainTabActivity, BindingActivity, a dialog, a toast, or no new screen.
 * Answers arrive asynchronously, so the tests use the NetTestSupport helpers, which run the main
 * looper until an intent or toast shows up. Some tests also read the server's log file to prove
 * that a request did or did not reach it.
 */
package com.dorlavio.phonecontrol.ui.activity;

import static com.dorlavio.phonecontrol.ui.activity.NetTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.account.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

import app.storage.cache.CacheManager;
import stubs.apiserver.ApiServer;

/** Logging in against the stand-in server: each outcome LoginCallback routes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        // startServer also points App's web and API base URLs at this instance, so the activity's
        // requests reach it rather than any earlier test's server.
        server = startServer();
    }

    @After
    public void tearDown() {
        // Runs after every test, including unreachableServerAsksToCheckTheNetwork, which has
        // already stopped the server itself.
        server.stop();
    }

    /**
     * setup() takes a fresh activity through create, start and resume before the fields are typed
     * into. The caller inspects the returned activity for the screen it starts.
     */
    private LoginActivity login(String name, String password, boolean privacy, boolean remember) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.de_login_name, name);
        type(activity, R.id.de_login_password, password);
        ((CheckBox) activity.findViewById(R.id.cb_password)).setChecked(remember);
        // The privacy box can already be ticked from consent given in an earlier login, so it is
        // clicked only when its state differs from the wanted one. Clicking, unlike setChecked,
        // goes through the view's click handling.
        if (((CheckBox) activity.findViewById(R.id.cb_privicy)).isChecked() != privacy) {
            click(activity, R.id.cb_privicy);
        }
        click(activity, R.id.iv_login);
        return activity;
    }

    /**
     * Rereads the whole log as UTF-8 on each call, so polling code sees lines the server has just
     * written.
     */
    private String serverLog() throws Exception {
        return new String(Files.readAllBytes(server.data("server.log").toPath()), "UTF-8");
    }

    @Test
    public void activeAccountReachesMainTabAndIsCached() throws Exception {
        // These are the credentials of an active account on the server. remember=true means the
        // password must be stored as well as the name.
        LoginActivity activity = login("teacher", "Abc123!@", true, true);
        Intent started = awaitStarted(activity);
        assertEquals(MainTabActivity.class.getName(), started.getComponent().getClassName());
        // The cache entry under "Login" holds the raw JSON of the login answer, so a substring
        // match on the user id is enough.
        assertTrue(CacheManager.getInstance().getCache().getString("Login").contains("\"user_id\":\"u1001\""));
        assertEquals("teacher", AppPreference.getInstance().getUserName());
        assertEquals("Abc123!@", AppPreference.getInstance().getUserPassword());
    }

    @Test
    public void passwordIsNotKeptUnlessRemembered() throws Exception {
        LoginActivity activity = login("teacher", "Abc123!@", true, false);
        awaitStarted(activity);
        assertEquals("teacher", AppPreference.getInstance().getUserName());
        // With remember off, the name is still saved but the password is saved as an empty string.
        assertEquals("", AppPreference.getInstance().getUserPassword());
    }

    @Test
    public void a02AccountWithoutPhoneGoesToBinding() throws Exception {
        LoginActivity activity = login("newteacher", "Abc123!@", true, false);
        assertEquals(BindingActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
    }

    @Test
    public void notActivatedAccountShowsTheDialog() throws Exception {
        LoginActivity activity = login("inactive", "Abc123!@", true, false);
        // Both conditions are required: the server must have logged answer 90 for this user, and
        // the dialog must exist. Without the log check, a dialog from something else could satisfy
        // the wait.
        await(() -> serverLog().contains("login inactive -> 90") && ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().contains("尚未激活"));
        // A not-activated account must not start any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheMessage() throws Exception {
        LoginActivity activity = login("teacher", "wrong-1!", true, false);
        // The toast comes only after the server's answer, so it is awaited rather than read at
        // once.
        assertEquals("用户名或密码错误", awaitToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        // An empty field is refused before any request is sent, so the latest toast can be read at
        // once without waiting.
        login("", "Abc123!@", true, false);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        login("teacher", "", true, false);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // Checked after both refused attempts: the login path never appears in the server log.
        assertFalse(serverLog().contains("/p/user/login"));
    }

    @Test
    public void privacyMustBeAcceptedAndIsRemembered() throws Exception {
        login("teacher", "Abc123!@", false, false);
        assertEquals("登录需要勾选同意隐私条款", ShadowToast.getTextOfLatestToast());
        // Ticking consent and logging in stores the consent, which the next freshly built activity
        // reads back.
        LoginActivity accepted = login("teacher", "Abc123!@", true, false);
        awaitStarted(accepted);
        // a new login screen starts with the consent given before
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((CheckBox) again.findViewById(R.id.cb_privicy)).isChecked());
    }

    @Test
    public void unreachableServerAsksToCheckTheNetwork() throws Exception {
        // With the server down, the request fails to connect, and the test expects the network
        // toast rather than a server message.
        server.stop();
        login("teacher", "Abc123!@", true, false);
        assertEquals("请检查您的网络", awaitToast());
    }
}
