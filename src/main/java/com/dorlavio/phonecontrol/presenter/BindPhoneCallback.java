package com.dorlavio.phonecontrol.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.bean.BindBean;
import com.dorlavio.phonecontrol.ui.activity.BindingActivity;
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
      ((BindingActivity) this.presenter.getView()).pauseProviders();
      ((BindingActivity) this.presenter.getView()).onBindResult(bindBean);
    } catch (Exception exception) {
      try {
      ((BindingActivity) this.presenter.getView()).pauseProviders();
    } catch (Exception e){
      e.printStackTrace();
    }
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
