/*
 * Sends the two requests of the phone-binding screen: sendBindCode requests a code for a phone
 * number and bindPhone submits the phone together with that code. Each clears the shared request
 * type, adds its parameters and routes the reply to its own callback class.
 */
package com.dorlavio.phonecontrol.presenter;

import com.dorlavio.phonecontrol.request.ChantReqConfig;
import com.dorlavio.phonecontrol.request.ChantReqType;
import com.dorlavio.phonecontrol.ui.activity.BindingActivity;
import com.velvalix.frame.netutil.request.NetRequest;

import lib.frame.common.base.mvp.BasePresenter;

public class BindingPresenter extends BasePresenter<BindingActivity> {
  public void bindPhone(String phone, String code) {
    ChantReqType chantReqType = ChantReqType.bind_phoneNum;
    chantReqType.clear();
    chantReqType.addParam("phone", phone);
    chantReqType.addParam("code", code);
    NetRequest.Builder builder = new NetRequest.Builder<>();
    builder.setConfig(ChantReqConfig.getInstance());
    builder.setRequestType(chantReqType);
    builder.setMethod(1);
    builder.setMode(0);
    builder.setCallback(new BindPhoneCallback(this));
    builder.send();
  }

  public void sendBindCode(String phone) {
    ChantReqType chantReqType = ChantReqType.bind_code;
    chantReqType.clear();
    // The key here is "iphone", while bindPhone sends the same number under "phone".
    chantReqType.addParam("iphone", phone);
    NetRequest.Builder builder = new NetRequest.Builder<>();
    builder.setConfig(ChantReqConfig.getInstance());
    builder.setRequestType(chantReqType);
    builder.setMethod(1);
    builder.setMode(0);
    builder.setCallback(new BindCodeCallback(this));
    builder.send();
  }
}
