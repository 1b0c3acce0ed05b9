/*
 * Handles the reply to ForgetPasswordPresenter.sendCheckCode: parses a CheckCodeBean and either
 * passes verification details to the view or shows the server's message as a toast. pauseProviders
 * is called after either branch and again on parse or network failure.
 */
package com.dorlavio.phonecontrol.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.bean.CheckCodeBean;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

class CheckCodeCallback implements RequestCallback {
  final ForgetPasswordPresenter presenter;

  CheckCodeCallback(ForgetPasswordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(String response) {
    try {
      Gson gson = new Gson();
      CheckCodeBean checkCodeBean = gson.fromJson(response, CheckCodeBean.class);
      String errno = checkCodeBean.getErrno();
      String errmsg = checkCodeBean.getErrmsg();
      // For example errno "5" with errmsg "a&b" gives the view the array {"a", "b"}; any other
      // errno toasts errmsg instead. A null errmsg with errno "5" throws and falls to the catch
      // block.
      if ("5".equals(errno)) {
        // errno 5: the message holds '&'-separated verification details
        this.presenter.getView().setVerifyInfo(errmsg.split("&"));
      } else {
        Toast.makeText(BaseApplication.context, errmsg, Toast.LENGTH_SHORT).show();
      }
      this.presenter.getView().pauseProviders();
    } catch (Exception exception) {
      exception.printStackTrace();
      try {
        Toast.makeText(BaseApplication.context, "验证码发送失败,请稍后再试", Toast.LENGTH_SHORT).show();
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
