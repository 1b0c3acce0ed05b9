package com.dorlavio.szjc.homework.activity;

import com.dorlavio.szjc.homework.view.HWContentView;
import com.dorlavio.szjc.homework.view.HWFooterView;
import com.dorlavio.szjc.homework.view.HWTitleView;
import com.velvalix.frame.baseui.mvp.View.BaseActivity;
import com.velvalix.frame.baseui.mvp.View.BaseContentView;
import com.velvalix.frame.baseui.mvp.View.BaseFooterView;
import com.velvalix.frame.baseui.mvp.View.BaseSideMenuView;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

import common.app.homework.base.ColorIds;
import common.app.homework.base.util.StatusBarUtils;
import common.frame.core.mvp.presenter.BasePresenter2;

/**
 * Shared base for homework screens. It supplies the title, footer and content views and turns
 * refresh off for every subclass.
 */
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
    public BaseSideMenuView createHeaderProvider() {
        StatusBarUtils.setStatusBarColor(this, ColorIds.title_color);
        return null;
    }

    @Override
    public BaseTitleView createContentProvider() {
        return new HWTitleView(this);
    }

    @Override
    public BaseFooterView createFooterProvider() {
        return new HWFooterView(this);
    }

    @Override
    public BaseContentView createTitleProvider() {
        return new HWContentView(this);
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }
}
