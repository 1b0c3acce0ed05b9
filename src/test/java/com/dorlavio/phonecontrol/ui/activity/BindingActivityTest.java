package com.dorlavio.phonecontrol.ui.activity;

import static com.dorlavio.phonecontrol.ui.activity.NetTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;

import com.dorlavio.phonecontrol.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.apiserver.ApiServer;

/** Binding a phone to an A02 account against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BindingActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void loginAs(String name, Class<?> expected) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.de_login_name, name);
        type(login, R.id.de_login_password, "Abc123!@");
        // Clicking the box toggles it, so it is clicked only when it is unchecked. Clicking an
        // already checked box would clear it and block the login.
        if (!((CheckBox) login.findViewById(R.id.cb_privicy)).isChecked()) {
            click(login, R.id.cb_privicy);
        }
        click(login, R.id.iv_login);
        assertEquals(expected.getName(), awaitStarted(login).getComponent().getClassName());
    }

    private BindingActivity requestCode(String phone) throws Exception {
        BindingActivity activity = Robolectric.buildActivity(BindingActivity.class).setup().get();
        type(activity, R.id.de_bind_user, phone);
        click(activity, R.id.tv_bind_check_code);
        assertEquals("验证码已发送", awaitToast());
        return activity;
    }

    @Test
    public void boundPhoneLeadsToMainTabAndIsStored() throws Exception {
        loginAs("newteacher", BindingActivity.class);
        BindingActivity activity = requestCode("13700000009");
        type(activity, R.id.de_bind_code, smsCode(server, "13700000009"));
        click(activity, R.id.iv_bind);
        assertEquals(MainTabActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals("13700000009", server.load("accounts.properties").getProperty("newteacher.mobile"));
        // Logging in a second time now skips binding and goes straight to the main tab.
        loginAs("newteacher", MainTabActivity.class);
    }

    @Test
    public void refusals() throws Exception {
        loginAs("newteacher", BindingActivity.class);
        BindingActivity activity = Robolectric.buildActivity(BindingActivity.class).setup().get();
        // Seven digits is too short for a phone number.
        type(activity, R.id.de_bind_user, "1370000");
        click(activity, R.id.tv_bind_check_code);
        // The toast is read right after the click, not awaited, so this refusal has to come from
        // the click itself.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        activity = requestCode("13700000009");
        click(activity, R.id.iv_bind);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        String code = smsCode(server, "13700000009");
        // The earlier toasts are cleared, so the toast awaited next can only come from the
        // wrong-code submit.
        ShadowToast.reset();
        // The wrong code is always made different from the real one: if the real code is "000000",
        // "111111" is sent, and otherwise "000000".
        type(activity, R.id.de_bind_code, code.equals("000000") ? "111111" : "000000");
        click(activity, R.id.iv_bind);
        assertEquals("绑定失败", awaitToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The stored mobile stays an empty string rather than becoming absent, so a failed bind
        // leaves the account as it was.
        assertEquals("", server.load("accounts.properties").getProperty("newteacher.mobile"));
    }
}
