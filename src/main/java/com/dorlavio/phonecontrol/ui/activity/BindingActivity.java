/*
 * Phone-binding screen: the user enters an 11-character phone number, asks for a verification
 * code, then submits the number and code. Clicks route through onClick to requestCheckCode or
 * bindPhone, which check the input locally and hand the request to BindingPresenter. The
 * presenter's answers come back through onCheckCodeResult and onBindResult. One 60-second
 * countdown is started on each code request and cancelled in onDestroy.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.base.BaseModelActivity;
import com.dorlavio.phonecontrol.bean.BindBean;
import com.dorlavio.phonecontrol.bean.CheckCodeBeanBind;
import com.dorlavio.phonecontrol.presenter.BindingPresenter;
import com.dorlavio.phonecontrol.view.ClearWriteEditText;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;

/**
 * 绑定手机号界面
 */


public class BindingActivity extends BaseModelActivity<BindingPresenter> implements View.OnClickListener{
  /**
   * Created together with the activity, so it exists before initView; it runs for 60,000 ms with a
   * tick every 1,000 ms, and the same object is started again for each resend.
   */
  private CountDownTimer countDownTimer=new BindCountDownTimer(this,60000,1000);
    @BindView(R.id.iv_check_code_delete_bind)
    ImageView iv_check_code_delete_bind;
    @BindView(R.id.iv_bind)
    ImageView iv_bind;
    @BindView(R.id.de_bind_user)
    ClearWriteEditText de_bind_user;
    @BindView(R.id.de_bind_code)
    ClearWriteEditText de_bind_code;
    @BindView(R.id.tv_bind_check_code)
    TextView tv_bind_check_code;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;

    @BindView(R.id.iv_username_delete_bind)
    ImageView iv_username_delete_bind;
    @Override
    public int getLayoutId() {
        return R.layout.activity_binding;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ll_back.setOnClickListener(this);
        tv_bind_check_code.setOnClickListener(this);
        iv_bind.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        // Dispatches by view id; any id not listed falls through and nothing happens.
        switch (v.getId()){

            case R.id.ll_back:
                this.finish();
                break;
            case R.id.tv_bind_check_code:
                requestCheckCode();
                break;
            case R.id.iv_bind:
                bindPhone();
                break;
        }
    }
    private void requestCheckCode(){
        String phone=String.valueOf(de_bind_user.getText());
        // Only the length is tested, so any 11 characters pass and a 10-character entry shows the
        // toast; the characters are not checked to be digits.
        if(!phone.isEmpty()&&phone.length()==11){
            // The button is disabled before the request so repeat taps do nothing during the
            // countdown; no line in this class makes it clickable again.
            tv_bind_check_code.setClickable(false);
            tv_bind_check_code.setText("重新发送(60s)");
            getPresenter().sendBindCode(phone);
            countDownTimer.start();
        }else {
            Toast.makeText(BaseApplication.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }
    private void bindPhone(){
        String phone=String.valueOf(de_bind_user.getText());
        String code=String.valueOf(de_bind_code.getText());
        if(phone.isEmpty()||phone.length()!=11){
            Toast.makeText(BaseApplication.context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if(code.isEmpty()){
            Toast.makeText(BaseApplication.context, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Local checks run in order, phone then code, and stop at the first failure, so the
        // presenter only receives a pair that passed both.
        switchToFooterProvider();
        getPresenter().bindPhone(phone,code);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending timer callbacks from reaching this activity's views after it is
        // destroyed.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a finger lifts while a view holds focus, the soft keyboard is hidden and that
        // call's result is returned instead of calling the superclass; all other events go to
        // super.
        if (getCurrentFocus() != null && event.getAction() == MotionEvent.ACTION_UP) {
            //获取InputMethodManager，隐藏软键盘
            InputMethodManager manager = ((InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }


    @Override
    public BindingPresenter createPresenter() {
        return new BindingPresenter();
    }




    /**
     * Shows the server's errmsg for every outcome, success or failure, so the text comes entirely
     * from the response.
     */
    public void onCheckCodeResult(CheckCodeBeanBind bean) {
        Toast.makeText(BaseApplication.context, bean.getErrmsg(), Toast.LENGTH_LONG).show();

    }

    public void onBindResult(BindBean bean) {
        String result=bean.get_APP_RESULT_OPT_CODE();
        // A null or empty code counts as failure before the switch, since a switch on a null
        // String throws a NullPointerException.
        if(result==null||result.isEmpty()){
            Toast.makeText(BaseApplication.context, "绑定失败", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (result){
            // Only "110" counts as success; any other code shows the failure toast and leaves the
            // user on this screen.
            case "110":
                Toast.makeText(BaseApplication.context, "绑定手机号成功", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(this,MainTabActivity.class);
                // NEW_TASK combined with CLEAR_TASK empties the current task, so pressing back
                // from the main tabs does not return here or to earlier screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            default:
                Toast.makeText(BaseApplication.context, "绑定失败", Toast.LENGTH_SHORT).show();
                break;
        }

    }



}
