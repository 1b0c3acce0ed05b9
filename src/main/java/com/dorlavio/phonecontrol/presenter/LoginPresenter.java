/*
 * Starts a login: encrypts the password with PasswordEncryptor, sends the user name and encrypted
 * password as the Login_in request, and passes the unencrypted password to LoginCallback for
 * optional storage.
 */
package com.dorlavio.phonecontrol.presenter;

import com.dorlavio.phonecontrol.request.ChantReqConfig;
import com.dorlavio.phonecontrol.request.ChantReqType;
import com.dorlavio.phonecontrol.settings.PasswordEncryptor;
import com.dorlavio.phonecontrol.ui.activity.LoginActivity;
import com.velvalix.frame.netutil.request.NetRequest;

import lib.frame.common.base.mvp.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginActivity> {
  public void login(String userName, String password, boolean rememberPassword) {
    String encryptedPassword = PasswordEncryptor.encrypt(password);
    ChantReqType chantReqType = ChantReqType.Login_in;
    // Clearing the shared static request type keeps parameters from a previous login attempt out
    // of this one.
    chantReqType.clear();
    chantReqType.addParam("username", userName);
    chantReqType.addParam("userpassword", encryptedPassword);
    NetRequest.Builder builder = new NetRequest.Builder<>();
    builder.setConfig(ChantReqConfig.getInstance());
    builder.setRequestType(chantReqType);
    builder.setMethod(1);
    builder.setMode(0);
    builder.setCallback(new LoginCallback(this, userName, rememberPassword, password));
    builder.send();
  }
}
