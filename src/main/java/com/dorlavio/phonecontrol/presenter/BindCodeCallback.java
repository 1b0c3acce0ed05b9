/*
 * Handles the reply to BindingPresenter.sendBindCode: decodes the first element of the JSON array
 * into a CheckCodeBeanBind and passes it to BindingActivity through onCheckCodeResult. Parsing
 * errors and network failures end in a toast; only the failure path also calls pauseProviders.
 */
package com.dorlavio.phonecontrol.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.bean.CheckCodeBeanBind;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

import org.json.JSONArray;

class BindCodeCallback implements RequestCallback {
  final BindingPresenter presenter;

  BindCodeCallback(BindingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(String response) {
    try {
      // The result object is the first element of the returned JSON array
      String json = (new JSONArray(response)).get(0).toString();
      Gson gson = new Gson();
      CheckCodeBeanBind checkCodeBeanBind = gson.fromJson(json, CheckCodeBeanBind.class);
      this.presenter.getView().onCheckCodeResult(checkCodeBeanBind);
    } catch (Exception exception) {
      Toast.makeText(BaseApplication.context, "验证码发送失败,请稍后再试", Toast.LENGTH_SHORT).show();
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
