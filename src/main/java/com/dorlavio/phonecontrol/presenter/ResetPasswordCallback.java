/*
 * Relays the reset-password reply to ForgetPasswordActivity without parsing it: the raw response,
 * phone and new password go to onResetResult, then pauseProviders runs.
 */
package com.dorlavio.phonecontrol.presenter;

import android.widget.Toast;

import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

class ResetPasswordCallback implements RequestCallback {
  final ForgetPasswordPresenter presenter;

  /**
   * New password kept from resetPassword so the view receives it together with the phone after the
   * reset.
   */
  final String password;

  final String phone;

  ResetPasswordCallback(ForgetPasswordPresenter presenter, String phone, String password) {
    this.presenter = presenter;
    this.phone = phone;
    this.password = password;
  }

  @Override
  public void onSuccess(String response) {
    try {
      // Interpreting the response is left to the view; an exception it throws leads to the
      // reset-failed toast below.
      this.presenter.getView().onResetResult(response, this.phone, this.password);
      this.presenter.getView().pauseProviders();
    } catch (Exception exception) {
      try {
        Toast.makeText(BaseApplication.context, "重置密码失败,请稍后再试", Toast.LENGTH_SHORT).show();
        this.presenter.getView().pauseProviders();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFailure(Object... args) {
    try {
      this.presenter.getView().pauseProviders();
      Toast.makeText(BaseApplication.context, "请检查您的网络", Toast.LENGTH_SHORT).show();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
