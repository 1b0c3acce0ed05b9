/*
 * Supplies the provider views that BaseFragment asks for: an HWErrorView in the content slot, an
 * HWLoadingView in the bottom slot and no top view. HWNormalBaseWebFragment depends on the content
 * provider being an HWErrorView when it sets the offline image and the retry click.
 */
package com.dorlavio.szjc.homework.fragment;

import com.dorlavio.szjc.homework.view.HWErrorView;
import com.dorlavio.szjc.homework.view.HWLoadingView;
import com.velvalix.frame.baseui.mvp.View.BaseContentView;
import com.velvalix.frame.baseui.mvp.View.BaseFooterView;
import com.velvalix.frame.baseui.mvp.View.BaseFragment;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

import lib.frame.common.base.mvp.BasePresenter2;

public abstract class HWBaseModelFragment<P extends BasePresenter2> extends BaseFragment<P> {

    @Override
    public BaseTitleView createContentProvider() {
        return new HWErrorView(hostActivity);
    }

    @Override
    public BaseFooterView createBottomProvider() {
        return new HWLoadingView(hostActivity);
    }

    @Override
    public BaseContentView createTopProvider() {
        return null;
    }
}
