package com.dorlavio.phonecontrol.ui.activity;

import static com.dorlavio.phonecontrol.ui.activity.NetTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import stubs.apiserver.ApiServer;

/** Password reset by SMS code against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private ForgetPasswordActivity requestCode(String account) throws Exception {
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(activity, R.id.de_forget_user, account);
        click(activity, R.id.tv_check_code);
        // verifyInfo is read by reflection because the activity exposes no other sign that the
        // code request has finished.
        await(() -> ReflectionHelpers.getField(activity, "verifyInfo") != null);
        return activity;
    }

    private void submit(ForgetPasswordActivity activity, String code, String pwd, String pwd2) {
        // Clearing the toasts here means a toast read after submit belongs to that submit alone.
        ShadowToast.reset();
        type(activity, R.id.de_forget_check_code, code);
        type(activity, R.id.de_forget_password, pwd);
        type(activity, R.id.de_forget_password_second, pwd2);
        click(activity, R.id.iv_confirm);
    }

    @Test
    public void resetPasswordFillsTheLoginFormAndLogsIn() throws Exception {
        // The login screen is built before the reset, so that it is alive while the reset happens.
        // Its name and password fields are checked afterwards.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ForgetPasswordActivity activity = requestCode("teacher");
        submit(activity, smsCode(server, "13800000001"), "Xyz789#$", "Xyz789#$");
        await(activity::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("teacher", ((TextView) login.findViewById(R.id.de_login_name)).getText().toString());
        assertEquals("Xyz789#$", ((TextView) login.findViewById(R.id.de_login_password)).getText().toString());

        if (!((CheckBox) login.findViewById(R.id.cb_privicy)).isChecked()) {
            click(login, R.id.cb_privicy);
        }
        click(login, R.id.iv_login);
        assertEquals(MainTabActivity.class.getName(), awaitStarted(login).getComponent().getClassName());
    }

    @Test
    public void refusalsAsTheCodeMakesThem() throws Exception {
        ForgetPasswordActivity activity = requestCode("teacher");
        String code = smsCode(server, "13800000001");
        submit(activity, "", "Xyz789#$", "Xyz789#$");
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // "abc12345" has letters and digits but no symbol, so it fails the rule that the toast
        // states.
        submit(activity, code, "abc12345", "abc12345");
        assertEquals("新密码必须由8-20个字符组成，必须同时包含字母、数字、符号", ShadowToast.getTextOfLatestToast());
        // The two passwords differ only in their last character.
        submit(activity, code, "Xyz789#$", "Xyz789#%");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // The wrong code is chosen to differ from the real one: "111111" if the real code is
        // "000000", and otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";
        submit(activity, wrong, "Xyz789#$", "Xyz789#$");
        // Only this refusal comes back from the server, so it is awaited. The others are read at
        // once.
        assertEquals("验证码错误", awaitToast());
        // After a wrong code the screen empties the code field.
        assertEquals("", ((TextView) activity.findViewById(R.id.de_forget_check_code)).getText().toString());
        type(activity, R.id.de_forget_user, "student1");
        submit(activity, code, "Xyz789#$", "Xyz789#$");
        // Changing the account after a code was issued is refused at once, before the code is
        // checked.
        assertEquals("账号已修改，请重新获取验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resendCountsDownBySeconds() throws Exception {
        ForgetPasswordActivity activity = requestCode("teacher");
        TextView resend = activity.findViewById(R.id.tv_check_code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // At 2.5 s after the request the label must read 57 or 58 seconds left. The two values
        // allow for where the one-second steps fall relative to the request.
        assertTrue(resend.getText().toString(), resend.getText().toString().matches("重新发送\\(5[78]s\\)"));
        // At 62.5 s in total the countdown is over: the label is back to "验证码" and the button can
        // be clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("验证码", resend.getText().toString());
        assertTrue(resend.isClickable());
    }
}
