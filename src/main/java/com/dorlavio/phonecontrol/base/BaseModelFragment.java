/*
 * Fragment counterpart of BaseModelActivity: subclasses give their layout through getLayoutId,
 * which getLayoutRes forwards, the content slot gets an ErrorViewNew kept in errorView, the bottom
 * slot a LoadingView, and the top slot nothing.
 */
package com.dorlavio.phonecontrol.base;

import com.velvalix.frame.baseui.mvp.View.BaseContentView;
import com.velvalix.frame.baseui.mvp.View.BaseFooterView;
import com.velvalix.frame.baseui.mvp.View.BaseFragment;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

import lib.frame.common.base.mvp.BasePresenter2;

public abstract class BaseModelFragment<P extends BasePresenter2> extends BaseFragment<P> {

    public ErrorViewNew errorView;

    @Override
    public int getLayoutRes() {
        return getLayoutId();

    }

    public abstract int getLayoutId();


    @Override
    public BaseTitleView createContentProvider() {
        // Both views use hostActivity as their context rather than the fragment.
        errorView = new ErrorViewNew(hostActivity);
        return errorView;
    }

    @Override
    public BaseFooterView createBottomProvider() {
        return new LoadingView(hostActivity);
    }

    @Override
    public BaseContentView createTopProvider() {
        return null;
    }
}
