/*
 * Starts the banner request for MainFragment: builds a NetRequest for the banner_list type with no
 * parameters and hands the reply to BannerCallback, which updates the view.
 */
package com.dorlavio.phonecontrol.presenter;

import com.dorlavio.phonecontrol.request.ChantReqConfig;
import com.dorlavio.phonecontrol.request.ChantReqType;
import com.dorlavio.phonecontrol.ui.fragment.MainFragment;
import com.velvalix.frame.netutil.request.NetRequest;

import lib.frame.common.base.mvp.BasePresenter;

public class BannerPresenter extends BasePresenter<MainFragment> {
  public void loadBanners() {
    ChantReqType chantReqType = ChantReqType.banner_list;
    // The request type is a shared static value reused by every call, so it is cleared first to
    // drop any parameters left on it.
    chantReqType.clear();
    NetRequest.Builder builder = new NetRequest.Builder<>();
    builder.setConfig(ChantReqConfig.getInstance());
    builder.setRequestType(chantReqType);
    builder.setMethod(0);
    builder.setMode(0);
    builder.setCallback(new BannerCallback(this));
    builder.send();
  }
}
