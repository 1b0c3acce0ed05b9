package com.dorlavio.remotecontroller.base;

import lib.frame.common.base.mvp.BasePresenter2;

/**
 * The remote controller's fragments' base: phonecontrol's BaseModelFragment under the names these
 * fragments use (isRegisteredEventBus, needsPresenter).
 */
public abstract class BaseModelFragment<P extends BasePresenter2> extends com.dorlavio.phonecontrol.base.BaseModelFragment<P> {

    public boolean isRegisteredEventBus() {
        return false;
    }

    @Override
    public boolean needsEventBus() {
        return isRegisteredEventBus();
    }

    /** A fragment without a presenter returns null from createPresenter; kept for fragments that override it. */
    public boolean needsPresenter() {
        return true;
    }

    /** The remote controller's fragments have no pull-to-refresh (as phonecontrol's BaseModelActivity). */
    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
