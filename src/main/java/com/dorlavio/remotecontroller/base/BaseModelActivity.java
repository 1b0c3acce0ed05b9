package com.dorlavio.remotecontroller.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import lib.frame.common.base.mvp.BasePresenter2;

/**
 * The remote controller's screens' base: phonecontrol's BaseModelActivity under the names these
 * screens use (createViewModel, getViewModel, isEventBusEnabled, hideLoading, findView, mActivity).
 */
public abstract class BaseModelActivity<P extends BasePresenter2> extends com.dorlavio.phonecontrol.base.BaseModelActivity<P> {

    public Context context;
    public Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean needsEventBus() {
        return isEventBusEnabled();
    }

    /** The presenter factory under the name MyCaptureActivity gives it. */
    public P createViewModel() {
        return null;
    }

    @Override
    public P createPresenter() {
        return createViewModel();
    }

    public P getViewModel() {
        return getPresenter();
    }

    /** The presenter is attached whenever createPresenter gives one; kept for screens that override it. */
    public boolean shouldAttachPresenter() {
        return true;
    }

    public void hideLoading() {
        dismissLoading();
    }

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }
}
