/*
 * Parses the banner-list response from BannerPresenter.loadBanners and pushes the banner strings
 * to the presenter's view. Whatever the outcome, the view's refreshData is called: after showing
 * banners, when the result code differs, when parsing fails, and on network failure.
 */
package com.dorlavio.phonecontrol.presenter;

import com.google.gson.Gson;
import com.dorlavio.phonecontrol.bean.BannerListBean;
import com.dorlavio.phonecontrol.bean.BannerResultBean;
import com.velvalix.frame.netutil.request.callback.RequestCallback;

import java.util.List;

class BannerCallback implements RequestCallback {
  final BannerPresenter presenter;

  BannerCallback(BannerPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(String response) {
    try {
      Gson gson = new Gson();
      BannerResultBean bannerResultBean = gson.fromJson(response, BannerResultBean.class);
      // Banners are shown only when the result code is "110"; any other code goes straight to
      // refreshData.
      if ("110".equals(bannerResultBean.get_APP_RESULT_OPT_CODE())) {
        // The banner list is JSON stored in the first config entry's value
        List<String> data = gson.fromJson(bannerResultBean.getConfigList().get(0).getConfig_value(),BannerListBean.class).getData();
        this.presenter.getView().showBanners(data);
      }
      this.presenter.getView().refreshData();
    } catch (Exception exception) {
      try {
        this.presenter.getView().refreshData();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onFailure(Object... args) {
    try {
      this.presenter.getView().refreshData();
    } catch (Exception exception) {
      exception.printStackTrace();
    }
  }
}
