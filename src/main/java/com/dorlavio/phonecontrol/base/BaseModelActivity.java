/*
 * Base activity that fills the framework's provider slots for its subclasses.
 * createContentProvider builds an ErrorViewNew and keeps it in errorView, createFooterProvider
 * builds a LoadingView, and the title and side menu slots get null. getResources pins the font
 * scale to 1, so text ignores the system font size. The back key is blocked from
 * switchToFooterProvider until pauseProviders, and onKeyDown consumes it in between. Refresh is
 * off for every subclass that does not override isRefreshEnabled.
 */
package com.dorlavio.phonecontrol.base;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.KeyEvent;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.settings.StatusBarUtil;
import com.velvalix.frame.baseui.mvp.View.BaseActivity;
import com.velvalix.frame.baseui.mvp.View.BaseContentView;
import com.velvalix.frame.baseui.mvp.View.BaseFooterView;
import com.velvalix.frame.baseui.mvp.View.BaseSideMenuView;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

import lib.frame.common.base.mvp.BasePresenter2;

public abstract class BaseModelActivity<P extends BasePresenter2> extends BaseActivity<P> {


    /**
     * Set by switchToFooterProvider and cleared by pauseProviders. While it is true, onKeyDown swallows
     * the back key.
     */
    public boolean backKeyBlocked = false;

    public ErrorViewNew errorView;

    @Override
    public void switchToFooterProvider() {
        super.switchToFooterProvider();
        backKeyBlocked = true;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // If super returns null, null is passed straight back without touching the configuration.
        if (res == null)
            return res;
        // The configuration is changed in place and pushed back with updateConfiguration, so a
        // system font scale of 1.3 becomes 1 for every later lookup through these resources.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = res.getConfiguration();
            newConfig.fontScale = 1;
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void pauseProviders() {
        super.pauseProviders();
        backKeyBlocked = false;
    }


    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back press as handled, so super never sees it and the activity
        // stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backKeyBlocked) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public BaseTitleView createContentProvider() {
        // The instance is kept in errorView so subclasses can reach its public retry and image
        // views.
        errorView = new ErrorViewNew(this);
        return errorView;
    }

    @Override
    public BaseContentView createTitleProvider() {
        return null;
    }

    @Override
    public BaseFooterView createFooterProvider() {
        return new LoadingView(this);
    }

    @Override
    protected BaseSideMenuView createSideMenuProvider() {
        // Sets the status bar color as a side effect. Returning null means no side menu view.
        StatusBarUtil.setColor(this, R.color.light_green);
        return null;
    }

}
