/*
 * Interprets the login reply for LoginPresenter: takes the first element of the JSON array, caches
 * it under "Login", parses a LoginInfo and branches on its s_status. Accepted statuses store the
 * user name, the password or an empty one, and the LoginInfo in AppPreference before opening the
 * next screen; pauseProviders runs on every outcome.
 */
package com.dorlavio.phonecontrol.presenter;

import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.account.AppPreference;
import com.dorlavio.phonecontrol.bean.LoginInfo;
import com.velvalix.frame.baseui.mvp.View.BaseApplication;
import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

import app.storage.cache.CacheManager;
import lib.frame.common.debug.log.Logger;

import org.json.JSONArray;

class LoginCallback implements RequestCallback {
  final LoginPresenter presenter;

  /**
   * The password as typed, before LoginPresenter encrypts it for the request; it is stored only
   * when rememberPassword is true.
   */
  final String password;

  final boolean rememberPassword;

  final String userName;

  LoginCallback(LoginPresenter presenter, String userName, boolean rememberPassword, String password){
    this.presenter = presenter;
    this.userName = userName;
    this.rememberPassword = rememberPassword;
    this.password = password;
  }

  @Override
  public void onSuccess(String response) {
    try {
      // The result object is the first element of the returned JSON array
      response = (new JSONArray(response)).get(0).toString();
      Logger.logMessage(response);
      // The raw JSON is cached before parsing, so it is stored even when the status marks a
      // rejected login.
      CacheManager.getInstance().getCache().put("Login", response);
      Gson gson = new Gson();
      LoginInfo loginInfo = gson.fromJson(response, LoginInfo.class);
      String status = loginInfo.getS_status();
      if ("110".equals(status)) {
        UmsAgent.reportEvent("jx200114", loginInfo.getName());
        AppPreference.getInstance().setUserName(this.userName);
        if (this.rememberPassword) {
          AppPreference.getInstance().setUserPassword(this.password);
        } else {
          AppPreference.getInstance().setUserPassword("");
        }
        AppPreference.getInstance().setLoginInfo(loginInfo);
        this.presenter.getView().openMainTab();
      }else if ("90".equals(status)) {
        UmsAgent.reportEvent("jx200114", loginInfo.getName());
        this.presenter.getView().showNotActivatedDialog();
      } else if ("91".equals(status)) {
        UmsAgent.reportEvent("jx200114", loginInfo.getName());
        AppPreference.getInstance().setUserName(this.userName);
        if (this.rememberPassword) {
          AppPreference.getInstance().setUserPassword(this.password);
        } else {
          AppPreference.getInstance().setUserPassword("");
        }
        AppPreference.getInstance().setLoginInfo(loginInfo);
        if ("A02".equals(loginInfo.getUser_type())) {
          this.presenter.getView().openBinding();
        } else {
          this.presenter.getView().openMainTab();
        }
      }else {
        Toast.makeText(BaseApplication.context, "用户名或密码错误",Toast.LENGTH_SHORT).show();
      }
      this.presenter.getView().pauseProviders();
    } catch (Exception exception) {
      try {
        this.presenter.getView().pauseProviders();
        Toast.makeText(BaseApplication.context, "用户名或密码错误", Toast.LENGTH_SHORT).show();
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
