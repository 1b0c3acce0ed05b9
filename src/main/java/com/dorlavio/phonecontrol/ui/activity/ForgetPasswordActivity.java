/*
 * Password-reset screen: the user requests a verification code for an account or phone number,
 * then submits the code with a new password typed twice. sendCode remembers which account the code
 * was sent for and starts a 60-second resend countdown. setVerifyInfo supplies an array that
 * submitReset needs before it can call resetPassword on the presenter. onResetResult either posts
 * the new credentials on the default EventBus and closes the screen, or clears the code field and
 * shows the returned text. Each eye icon switches its own password field between masked and plain
 * text.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.base.BaseModelActivity;
import com.dorlavio.phonecontrol.bean.ResetPwdEvent;
import com.dorlavio.phonecontrol.presenter.ForgetPasswordPresenter;
import com.dorlavio.phonecontrol.view.ClearWriteEditText;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseModelActivity<ForgetPasswordPresenter> implements View.OnClickListener {

    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle_title)
    TextView tv_middle_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.de_forget_user)
    ClearWriteEditText de_forget_user;
    @BindView(R.id.iv_username_delete)
    ImageView iv_username_delete;
    @BindView(R.id.de_forget_check_code)
    ClearWriteEditText de_forget_check_code;
    @BindView(R.id.iv_check_code_delete)
    ImageView iv_check_code_delete;
    @BindView(R.id.tv_check_code)
    TextView tv_check_code;
    @BindView(R.id.de_forget_password)
    ClearWriteEditText de_forget_password;
    @BindView(R.id.iv_password_delete)
    ImageView iv_password_delete;
    @BindView(R.id.iv_password_eye)
    ImageView iv_password_eye;
    @BindView(R.id.de_forget_password_second)
    ClearWriteEditText de_forget_password_second;
    @BindView(R.id.iv_password_delete_second)
    ImageView iv_password_delete_second;
    @BindView(R.id.iv_password_eye_second)
    ImageView iv_password_eye_second;
    @BindView(R.id.iv_confirm)
    ImageView iv_confirm;
    /**
     * token, sign and timestamp are filled from verifyInfo just before each reset request.
     */
    private String token;
    private String sign;
    private String timestamp;
    /**
     * Both visibility flags start false to match fields that begin masked; each toggle reads its
     * own flag and then flips it.
     */
    private boolean isPasswordOpen = false;
    private boolean isPasswordSecondOpen = false;
    /**
     * Account the last code was requested for; it is null until the first send, so a submit before
     * any code request fails the account-match check.
     */
    private String account;
    /**
     * Stays null until setVerifyInfo is called; submitReset reads indexes 0, 1 and 2 from it as
     * token, sign and timestamp.
     */
    private String[] verifyInfo;
    private CountDownTimer countDownTimer = new ForgetCountDownTimer(this, 60000, 1000);

    /**
     * Only emptiness is checked here, since the field takes either an account name or a phone
     * number; the value is saved in account before the request so later submits can compare
     * against it.
     */
    private void sendCode() {
        account = String.valueOf(de_forget_user.getText());
        if (!account.isEmpty()) {
            // The button is disabled for the countdown, and nothing in this class makes it
            // clickable again.
            tv_check_code.setClickable(false);
            tv_check_code.setText("重新发送(60s)");
            getPresenter().sendCheckCode(account);
            countDownTimer.start();
        } else {

            Toast.makeText(BaseApplication.context, "账号/手机号不能为空", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupDeleteListeners() {
        // Each field gets its own listener object that holds this activity; initView registers
        // these before any click listener.
        de_forget_user.setOnDeleteVisibleListener(new ForgetUsernameTextListener(this));
        de_forget_check_code.setOnDeleteVisibleListener(new ForgetCheckCodeTextListener(this));
        de_forget_password.setOnDeleteVisibleListener(new ForgetPasswordTextListener(this));
        de_forget_password_second.setOnDeleteVisibleListener(new ForgetPasswordSecondTextListener(this));
    }

    private void submitReset() {
        String inputAccount = String.valueOf(de_forget_user.getText());
        // Checks run in screen order, and the first failure shows a single toast and returns, so
        // only one problem is reported per tap.
        if (inputAccount.isEmpty()) {
            Toast.makeText(BaseApplication.context, "账号/手机号不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        try{
            String checkCode = String.valueOf(de_forget_check_code.getText());
            if (checkCode.isEmpty()) {
                Toast.makeText(BaseApplication.context, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }


            String password = String.valueOf(de_forget_password.getText());
            if (password.isEmpty()) {
                Toast.makeText(BaseApplication.context, "新密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // The lookaheads require that the text is not only letters and digits (so at least one
            // other character), holds at least one letter and at least one digit, and is 8 to 20
            // characters long; "abc12345" fails for lacking a symbol, while "abc1234!" passes.
            Pattern passwordPattern = Pattern.compile("^(?![a-zA-Z0-9]+$)(?![^a-zA-Z]+$)(?![^0-9]+$).{8,20}$");
            Matcher matcher = passwordPattern.matcher(password);

            if (!matcher.matches()) {
                Toast.makeText(BaseApplication.context, "新密码必须由8-20个字符组成，必须同时包含字母、数字、符号", Toast.LENGTH_SHORT).show();
                return;
            }


            String confirmPassword = String.valueOf(de_forget_password_second.getText());
            if (confirmPassword.isEmpty()) {
                Toast.makeText(BaseApplication.context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // The confirmation must match exactly, character for character and including case.
            if (!password.equals(confirmPassword)) {
                Toast.makeText(BaseApplication.context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }

            // Stops a code sent to one account from being submitted with another: the code field
            // is cleared so the user has to request a new one.
            if (!inputAccount.equals(account)) {
                Toast.makeText(BaseApplication.context, "账号已修改，请重新获取验证码", Toast.LENGTH_SHORT).show();
                de_forget_check_code.setText("");
                return;
            }

            // Reaching here with no verify info means setVerifyInfo has not been called, so the
            // user is asked to request a code again.
            if (verifyInfo == null) {
                Toast.makeText(BaseApplication.context, "请重新获取验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            // If the array has fewer than three entries, the index error is caught below and shown
            // as the generic failure toast.
            token = verifyInfo[0];
            sign = verifyInfo[1];
            timestamp = verifyInfo[2];
            this.switchToFooterProvider();
            // The account sent is the current field value, which the check above has tied to the
            // account the code was requested for.
            getPresenter().resetPassword(token, checkCode, sign, inputAccount, password);
        }catch (Exception e){
            Toast.makeText(BaseApplication.context,"请求失败,请稍后再试",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }


    }

    private void togglePasswordVisibility() {
        // With the flag false the field is masked, so the first tap switches to plain text and
        // shows the open-eye image.
        if (isPasswordOpen) {
            de_forget_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_password_eye.setBackground(getResources().getDrawable(R.drawable.password_hide));
        } else {
            de_forget_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_password_eye.setBackground(getResources().getDrawable(R.drawable.password_show));
        }
        String password = String.valueOf(de_forget_password.getText());
        // Changing the transformation method moves the caret, so it is put back at the end of the
        // text.
        de_forget_password.setSelection(password.length());
        // Focus is cleared from the other fields and given to this one, so the caret lands on the
        // field being toggled.
        de_forget_user.clearFocus();
        de_forget_check_code.clearFocus();
        de_forget_password_second.clearFocus();
        de_forget_password.requestFocus();
        // The flag flips last, once the display already matches the new state.
        isPasswordOpen = !isPasswordOpen;
    }

    private void toggleConfirmPasswordVisibility() {
        // Same steps as the first toggle, with a separate flag so each password field is shown or
        // hidden on its own.
        if (isPasswordSecondOpen) {
            de_forget_password_second.setTransformationMethod(PasswordTransformationMethod.getInstance());
            iv_password_eye_second.setBackground(getResources().getDrawable(R.drawable.password_hide));
        } else {
            de_forget_password_second.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_password_eye_second.setBackground(getResources().getDrawable(R.drawable.password_show));
        }
        String confirmPassword = String.valueOf(de_forget_password_second.getText());
        de_forget_password_second.setSelection(confirmPassword.length());
        de_forget_user.clearFocus();
        de_forget_check_code.clearFocus();
        de_forget_password.clearFocus();
        de_forget_password_second.requestFocus();
        isPasswordSecondOpen = !isPasswordSecondOpen;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Restyles the title bar for this screen: trans_100 background and no middle title.
        rl_title.setBackgroundColor(getResources().getColor(R.color.trans_100));
        tv_middle_title.setVisibility(View.GONE);
        setupDeleteListeners();
        ll_back.setOnClickListener(this);
        tv_check_code.setOnClickListener(this);
        iv_username_delete.setOnClickListener(this);
        iv_check_code_delete.setOnClickListener(this);
        iv_password_delete.setOnClickListener(this);
        iv_password_delete_second.setOnClickListener(this);
        iv_password_eye.setOnClickListener(this);
        iv_password_eye_second.setOnClickListener(this);
        iv_confirm.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Dispatches by view id; each delete icon clears only its own field, and ids not listed do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.iv_username_delete:
                de_forget_user.setText("");
                break;
            case R.id.iv_check_code_delete:
                de_forget_check_code.setText("");
                break;
            case R.id.tv_check_code:
                sendCode();
                break;
            case R.id.iv_password_delete:
                de_forget_password.setText("");
                break;
            case R.id.iv_password_delete_second:
                de_forget_password_second.setText("");
                break;
            case R.id.iv_password_eye:
                togglePasswordVisibility();
                break;

            case R.id.iv_password_eye_second:
                toggleConfirmPasswordVisibility();
                break;
            case R.id.iv_confirm:
                submitReset();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending countdown callbacks once the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A finger lift while a view is focused hides the soft keyboard and returns that call's
        // result instead of passing the event to the superclass.
        if (getCurrentFocus() != null && event.getAction() == MotionEvent.ACTION_UP) {
            //获取InputMethodManager，隐藏软键盘
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_password;
    }


    @Override
    public ForgetPasswordPresenter createPresenter() {
        return new ForgetPasswordPresenter();
    }



    /**
     * Replaces any earlier verify info; submitReset reads indexes 0 to 2 from whatever array is
     * stored last.
     */
    public void setVerifyInfo(String[] verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    public void onResetResult(String result, String username, String password) {
        // "1" is the only success value; any other value is shown to the user word for word as the
        // error text.
        if ("1".equals(result)) {
            // The event is posted before finish, so any subscriber on the default bus receives the
            // username and the new password.
            EventBus.getDefault().post(new ResetPwdEvent(username, password));
            Toast.makeText(BaseApplication.context, "重置密码成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // The code field is cleared on failure, so the next attempt needs a freshly entered
            // code.
            de_forget_check_code.setText("");
            Toast.makeText(BaseApplication.context, result, Toast.LENGTH_SHORT).show();
        }
    }
}
