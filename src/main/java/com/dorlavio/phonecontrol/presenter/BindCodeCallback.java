package com.dorlavio.phonecontrol.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.bean.CheckCodeBeanBind;
import com.dorlavio.phonecontrol.ui.activity.BindingActivity;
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
    Toast toast;
    try {
      // The result object is the first element of the returned JSON array
      String json = (new JSONArray(response)).get(0).toString();
      Gson gson = new Gson();
      CheckCodeBeanBind checkCodeBeanBind = gson.fromJson(json, CheckCodeBeanBind.class);
      ((BindingActivity) this.presenter.getView()).onCheckCodeResult(checkCodeBeanBind);
    } catch (Exception exception) {
      toast = Toast.makeText(BaseApplication.context, "验证码发送失败,请稍后再试", 0);
      toast.show();
      exception.printStackTrace();
    }
  }

  @Override
  public void onFailure(Object... args) {
    try {
      ((BindingActivity) this.presenter.getView()).pauseProviders();
      Toast toast = Toast.makeText(BaseApplication.context, "请检查您的网络", Toast.LENGTH_SHORT);
      toast.show();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
