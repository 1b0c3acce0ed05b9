/*
 * Login screen. On entry it starts an update check and wipes the previous session: WebView
 * cookies, stored login info, the cached login entry and persistent cookies. It then refills the
 * username and password fields from AppPreference and routes the clear, eye, forget-password,
 * clear-list and login views through one onClick switch. Login goes ahead only when privacyChecked
 * is true and both fields are non-empty, and then passes the credentials and the remember-password
 * choice to LoginPresenter. Public methods open the binding page or the main tabs, or show a
 * not-activated notice. A ResetPwdEvent refills both fields, and two back presses within two
 * seconds end the process.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorlavio.phonecontrol.App;
import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.account.AppPreference;
import com.dorlavio.phonecontrol.base.BaseModelActivity;
import com.dorlavio.phonecontrol.bean.ResetPwdEvent;
import com.dorlavio.phonecontrol.presenter.LoginPresenter;
import com.dorlavio.phonecontrol.settings.AppInitializer;
import com.dorlavio.phonecontrol.view.ClearWriteEditText;
import com.dorlavio.phonecontrol.view.ConfirmDialog;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.guide.GuideFactory;
import com.velvalix.frame.guide.update2.UpdateChecker;
import com.velvalix.frame.netutil.persistentcookie.PersistentCookieManager;
import app.storage.cache.CacheManager;
import app.frame.kit.ui.toast.ToastUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录页
 */
public class LoginActivity extends BaseModelActivity<LoginPresenter> implements View.OnClickListener {
    /**
     * Intent extra key. initView shows the message dialog only when the extra stored under this
     * key equals this same string, so callers must put the key text itself as the value.
     */
    public static String EXTRA_LOGIN_FLAG = "login_flag";
    /**
     * Intent extra key for the text used as the dialog title when the login flag matches.
     */
    public static String EXTRA_CONTENT = "content";
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.iv_username_delete)
    ImageView iv_username_delete;
    @BindView(R.id.iv_password_eye)
    ImageView iv_password_eye;
    @BindView(R.id.iv_password_delete)
    ImageView iv_password_delete;
    @BindView(R.id.tv_clear_list)
    TextView tv_clear_list;
    @BindView(R.id.de_login_name)
    ClearWriteEditText de_login_name;
    @BindView(R.id.de_login_password)
    ClearWriteEditText de_login_password;
    @BindView(R.id.iv_login)
    ImageView iv_login;
    @BindView(R.id.cb_password)
    CheckBox cb_password;
    @BindView(R.id.tv_privicy)
    TextView tvPrivacy;
    @BindView(R.id.cb_privicy)
    CheckBox cbPrivacy;

    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast.
     */
    private long lastBackPressTime;
    /**
     * True while the password field shows plain text; starts false (masked) and is flipped at the
     * end of togglePasswordVisibility.
     */
    private boolean passwordVisible = false;

    /**
     * Mirrors the privacy checkbox. initView seeds it from AppInitializer, and login() refuses to
     * proceed while it is false.
     */
    boolean privacyChecked = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The update check runs each time this screen is created, before any field is filled; the
        // string arguments are passed through unchanged.
        UpdateChecker checker = GuideFactory.create(activity, App.versionName);
        checker.setParams(App.apiBaseUrl, "11120101", "07");
        checker.start();

        //退出登录
        logout();
        // logout() has already run at this point; the username and password are then read back
        // from AppPreference.
        String userName = AppPreference.getInstance().getUserName();
        de_login_name.setText(userName);
        // Puts the cursor after the name. This calls length() on the returned value, so
        // getUserName() must not return null here.
        de_login_name.setSelection(userName.length());
        String password = AppPreference.getInstance().getUserPassword();
        de_login_password.setText(password);
        tv_forget_password.setOnClickListener(this);
        iv_username_delete.setOnClickListener(this);
        iv_password_delete.setOnClickListener(this);
        iv_password_eye.setOnClickListener(this);
        tv_clear_list.setOnClickListener(this);
        iv_login.setOnClickListener(this);
        setDeleteListeners();

        if (getIntent() != null) {
            String loginFlag = getIntent().getStringExtra(EXTRA_LOGIN_FLAG);
            String content = getIntent().getStringExtra(EXTRA_CONTENT);
            // The dialog appears only when the flag extra equals the literal key text; otherwise
            // the intent is ignored.
            if (loginFlag != null && EXTRA_LOGIN_FLAG.equals(loginFlag)) {
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle(content);
                confirmDialog.setCancelButtonVisible(false);
                // The cancel button is hidden, so the commit listener is the only action; it is
                // constructed with both the activity and this dialog.
                confirmDialog.setCommitButton("确定", new LoginDialogOkListener(this, confirmDialog));
                confirmDialog.show();
            }
        }

        // setPaintFlags replaces every paint flag with UNDERLINE_TEXT_FLAG, which is why
        // anti-aliasing is switched back on in the next line.
        tvPrivacy.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvPrivacy.getPaint().setAntiAlias(true);
        tvPrivacy.setOnClickListener(new LoginPrivacyClickListener(this));

        privacyChecked = AppInitializer.getInstance().isPrivacyAccepted();
        // The checkbox is set before its listener is attached, so restoring the saved state here
        // does not fire the listener.
        cbPrivacy.setChecked(privacyChecked);
        cbPrivacy.setOnCheckedChangeListener(new LoginPrivacyCheckedListener(this));
    }

    @Override
    public void onClick(View v) {
        // One handler for the six views registered in initView, matched by view id.
        switch (v.getId()) {
            case R.id.tv_forget_password:  //忘记密码
                Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_username_delete:  //清除用户名
                de_login_name.setText("");
                break;
            case R.id.iv_password_eye:   //密码可视 眼睛
                togglePasswordVisibility();
                break;
            case R.id.iv_password_delete: //清除密码
                de_login_password.setText("");
                break;
            case R.id.tv_clear_list:  //清除账号列表
                showClearListDialog();
                break;
            case R.id.iv_login:
                login();
                break;
        }
    }

    /**
     * One ClearWriteEditText callback per field, each built with this activity.
     */
    private void setDeleteListeners() {
        de_login_name.setOnDeleteVisibleListener(new LoginUsernameTextListener(this));
        de_login_password.setOnDeleteVisibleListener(new LoginPasswordTextListener(this));
    }

    /**
     * Opens PrivacyActivity with type 0. That activity loads the privacy page for any type other
     * than 1.
     */
    final void openPrivacy() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        intent.setClass(getApplicationContext(), PrivacyActivity.class);
        startActivity(intent);
    }

    /**
     * 切换密码可视样式
     */
    private void togglePasswordVisibility() {
        // passwordVisible still holds the state from before this switch: true means go back to
        // masked text.
        if (passwordVisible) {
            //隐藏密码
            de_login_password.setTransformationMethod(PasswordTransformationMethod.getInstance()); //设置为密码模式
            iv_password_eye.setBackground(getResources().getDrawable(R.drawable.password_hide));
        } else {
            //显示密码
            de_login_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//设置为文本模式
            iv_password_eye.setBackground(getResources().getDrawable(R.drawable.password_show));
        }
        // 切换后将EditText光标置于末尾
        String password = String.valueOf(de_login_password.getText());
        // Takes the length of the text after the switch, so the caret lands past the last
        // character; for an empty field that is position 0.
        de_login_password.setSelection(password.length());
        // Focus moves from the name field to the password field, so tapping the eye leaves the
        // user typing in the password.
        de_login_name.clearFocus();
        de_login_password.setFocusable(true);
        de_login_password.setFocusableInTouchMode(true);
        de_login_password.requestFocus();
        // Flipped last so that the branch above reads the old state.
        passwordVisible = !passwordVisible;
    }

    /**
     * 显示清除账号列表
     */
    private void showClearListDialog() {
        // Two-button confirm dialog; each listener is constructed with this activity and this
        // dialog instance.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle("是否清除保存的账号及密码");
        confirmDialog.setCommitButton("是", new LoginClearAccountListener(this, confirmDialog));
        confirmDialog.setCancelButton("否", new LoginCancelListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * 登录操作
     */
    private void login() {
        // Checks run in order: privacy, then username, then password. The first failure shows a
        // toast and returns without reaching the presenter.
        if (!privacyChecked) {
            ToastUtils.show(getApplicationContext(), "登录需要勾选同意隐私条款");
            return;
        }
        String username = String.valueOf(de_login_name.getText());
        if (username.isEmpty()) {
            Toast.makeText(BaseApplication.context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String password = String.valueOf(de_login_password.getText());
        if (password.isEmpty()) {
            Toast.makeText(BaseApplication.context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The remember-password choice is read at submit time and sent along with the credentials.
        boolean isPasswordRecorded = cb_password.isChecked();
        switchToFooterProvider();
        // switchToFooterProvider runs just before the credentials are handed to the presenter.
        getPresenter().login(username, password, isPasswordRecorded);
    }

    /**
     * Clears the session in order: WebView cookies, login info set to null, login cookie set to an
     * empty string, the cache entry under key "Login", and then the PersistentCookieManager store.
     */
    public void logout() {
        clearCookies();
        AppPreference.getInstance().setLoginInfo(null);
        AppPreference.getInstance().setLoginCookie("");
        CacheManager.getInstance().getCache().remove("Login");
        PersistentCookieManager.getInstance().clear();
    }

    /**
     * 清除cookie
     */
    public void clearCookies() {
        // Any exception from the WebView cookie store is printed and swallowed, so logout still
        // goes on to clear the stored login data.
        try {
            // Nothing is removed when hasCookies() reports none.
            if (CookieManager.getInstance().hasCookies()) {
                // Below API 21 the older synchronous removeAllCookie is used, with
                // CookieSyncManager created first. From API 21 the asynchronous removeAllCookies
                // reports back through the callback.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
                    CookieSyncManager.createInstance(BaseApplication.context);
                    CookieManager.getInstance().removeAllCookie();
                } else {
                    CookieManager.getInstance().removeAllCookies(new LoginValueCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a back press counts; repeats from a held key go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity and is not consumed by a child hides the keyboard on
        // finger up while some view has focus. The result of hideSoftInputFromWindow is returned
        // as the handled flag.
        if (getCurrentFocus() != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 点击空白位置 隐藏软键盘
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                return mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    public void exitApp() {
        // Two-press exit. A press more than 2000 ms after the stored time shows the toast and
        // resets the time. Presses at 10000 and 11500 exit; presses at 10000 and 12500 just show
        // the toast twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(activity, getResources().getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            // finish() closes this activity, then System.exit ends the whole process.
            System.exit(0);
        }

    }

    public void openBinding() {
        Intent intent = new Intent(this, BindingActivity.class);
        startActivity(intent);
    }

    public void openMainTab() {
        Intent intent = new Intent(activity, MainTabActivity.class);
        activity.startActivity(intent);
        // finish() after starting the tabs takes the login screen off the back stack.
        finish();
    }

    public void showNotActivatedDialog() {
        // Single-button notice whose commit listener receives this activity and the dialog.
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setCancelButtonVisible(false);
        confirmDialog.setTitle("您的账号尚未激活，请在电脑端进行激活\n激活流程：打开人教智慧教学平台电脑端—登录账号—激活账号");
        confirmDialog.setCommitButton("确定", new LoginDismissListener(this, confirmDialog));
        confirmDialog.show();
    }

    /**
     * EventBus 重置密码后刷新页面上显示的用户和密码
     *
     * @param resetPwdEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPasswordReset(ResetPwdEvent resetPwdEvent) {
        // The event's id and pwd replace both field contents. ThreadMode.MAIN delivers it on the
        // main thread, so touching views here is valid.
        de_login_name.setText(resetPwdEvent.getId());
        de_login_password.setText(resetPwdEvent.getPwd());
    }
}
