/*
 * Shared base for the homework screens that supplies BaseActivity with the views for its slots and
 * turns pull-to-refresh off. The side-menu hook only tints the status bar with the title color and
 * supplies no side menu. Each screen provides its own layout and views, and the presenter defaults
 * to none.
 */
package com.dorlavio.szjc.homework.activity;

import com.dorlavio.szjc.homework.view.HWErrorView;
import com.dorlavio.szjc.homework.view.HWLoadingView;
import com.dorlavio.szjc.homework.view.HWTitleView;
import com.velvalix.frame.baseui.mvp.View.BaseActivity;
import com.velvalix.frame.baseui.mvp.View.BaseContentView;
import com.velvalix.frame.baseui.mvp.View.BaseFooterView;
import com.velvalix.frame.baseui.mvp.View.BaseSideMenuView;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

import common.app.homework.base.ColorIds;
import com.dorlavio.phonecontrol.settings.StatusBarUtil;
import lib.frame.common.base.mvp.BasePresenter2;

public abstract class HWBaseModelActivity<P extends BasePresenter2> extends BaseActivity<P> {

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public BaseSideMenuView createSideMenuProvider() {
        // The status bar tint is a side effect of building the providers; returning null means no
        // side menu view.
        StatusBarUtil.setColor(this, ColorIds.title_color);
        return null;
    }

    @Override
    public BaseTitleView createContentProvider() {
        // Go by what is returned rather than the method names: the content hook gives the error
        // view, the footer hook gives the loading view, and the title hook gives the title view.
        // The declared return types cross over in the same way.
        return new HWErrorView(this);
    }

    @Override
    public BaseFooterView createFooterProvider() {
        return new HWLoadingView(this);
    }

    @Override
    public BaseContentView createTitleProvider() {
        return new HWTitleView(this);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /** The screens take no presenter unless they give one. */
    @Override
    public P createPresenter() {
        return null;
    }

    /** What the screen was started with; the screens override it. */
    public Object getExtra() {
        return null;
    }
}
