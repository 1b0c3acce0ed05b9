/*
 * Lazy-loading MVP fragment base that defers its setup to onLazyLoad and undoes it in
 * onLazyDestroyView. On load it sets and binds the content layout, registers EventBus when asked
 * and runs both initData hooks. On destroy it unbinds, unregisters and detaches the presenter.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Bundle;
import android.view.View;

import butterknife.Unbinder;

import lib.frame.common.base.util.ViewBinder;
import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.base.mvp.MvpView;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseLazyFragment<P extends BasePresenter2> extends LazyFragment implements MvpView<P> {

    private P presenter;
    private Unbinder unbinder;

    @Override
    public void bindUI(View view) {
        unbinder = ViewBinder.bind(this, view);
    }

    protected P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }

        return presenter;
    }

    @Override
    protected void onLazyLoad(Bundle savedInstanceState) {
        super.onLazyLoad(savedInstanceState);

        // Only ids above 0 set a layout; otherwise bindUI is not called and unbinder stays null,
        // which onLazyDestroyView checks.
        if (getLayoutId() > 0) {
            setContentLayout(getLayoutId());
            bindUI(getContentView());
        }

        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }

        // The no-argument initData runs before the bundle overload.
        initData();
        initData(savedInstanceState);
    }

    @Override
    protected void onLazyDestroyView() {
        super.onLazyDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // needsEventBus must return the same value as at load, so unregister matches register.
        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        presenter = null;
    }

    public void initData() {

    }

    public boolean needsEventBus() {
        return false;
    }


}
