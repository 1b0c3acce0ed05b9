/*
 * Drives the password-recovery screen in two steps: sendCheckCode asks for a verification code for
 * a registration name, and resetPassword submits user id, phone, code, random code and new
 * password. Replies go to CheckCodeCallback and ResetPasswordCallback respectively.
 */
package com.dorlavio.phonecontrol.presenter;

import com.dorlavio.phonecontrol.request.ChantReqConfig;
import com.dorlavio.phonecontrol.request.ChantReqType;
import com.dorlavio.phonecontrol.ui.activity.ForgetPasswordActivity;
import com.velvalix.frame.netutil.request.NetRequest;

import lib.frame.common.base.mvp.BasePresenter;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordActivity> {
  public void resetPassword(String userId, String code, String randomCode, String phone, String password) {
    ChantReqType chantReqType = ChantReqType.saveFindPwd;
    // Cleared first because the static request type is shared between calls and would otherwise
    // carry earlier parameters.
    chantReqType.clear();
    chantReqType.addParam("user_id", userId);
    chantReqType.addParam("phone", phone);
    chantReqType.addParam("code", code);
    chantReqType.addParam("random_code", randomCode);
    chantReqType.addParam("pwd", password);
    NetRequest.Builder builder = new NetRequest.Builder<>();
    builder.setConfig(ChantReqConfig.getInstance());
    builder.setRequestType(chantReqType);
    builder.setMethod(1);
    builder.setMode(0);
    // The phone and the new password as given ride along in the callback so onResetResult receives
    // them with the raw response.
    builder.setCallback(new ResetPasswordCallback(this, phone, password));
    builder.send();
  }

  public void sendCheckCode(String regName){
    ChantReqType chantReqType = ChantReqType.check_code;
    chantReqType.clear();
    chantReqType.addParam("reg_name", regName);
    NetRequest.Builder builder = new NetRequest.Builder<>();
    builder.setConfig(ChantReqConfig.getInstance());
    builder.setRequestType(chantReqType);
    builder.setMethod(1);
    builder.setMode(0);
    builder.setCallback(new CheckCodeCallback(this));
    builder.send();
  }
}
