/*
 * Handles the reply to BindingPresenter.bindPhone: parses it as a BindBean and hands it to the
 * view's onBindResult. pauseProviders runs on every path, and on success it runs before the result
 * is delivered.
 */
package com.dorlavio.phonecontrol.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.bean.BindBean;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

class BindPhoneCallback implements RequestCallback {
  final BindingPresenter presenter;

  BindPhoneCallback(BindingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(String response) {
    try {
      Gson gson = new Gson();
      BindBean bindBean = gson.fromJson(response, BindBean.class);
      this.presenter.getView().pauseProviders();
      this.presenter.getView().onBindResult(bindBean);
    } catch (Exception exception) {
      try {
      this.presenter.getView().pauseProviders();
    } catch (Exception e){
      e.printStackTrace();
    }
      exception.printStackTrace();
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
