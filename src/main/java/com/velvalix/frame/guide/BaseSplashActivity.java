/*
 * Provides a base splash screen that inflates the splash layout, stores the jump container in
 * jumpLayout during initViews, and opts out of the title, content and footer providers by
 * returning null from each factory. Subclasses supply onSplashFinished, which runs before this
 * screen passes RESULT_OK back to its own caller and finishes. The package-private guideView is
 * cancelled on each resume and executed on destroy; this class never assigns it, so both calls are
 * skipped while it is null.
 */
package com.velvalix.frame.guide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import lib.frame.common.base.mvp.BasePresenter2;
import com.velvalix.frame.baseui.mvp.View.BaseActivity;
import com.velvalix.frame.baseui.mvp.View.BaseContentView;
import com.velvalix.frame.baseui.mvp.View.BaseFooterView;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;
import com.velvalix.frame.guide.view.GuideAction;

public abstract class BaseSplashActivity extends BaseActivity<BasePresenter2> implements ViewPager.OnPageChangeListener {
    public FrameLayout jumpLayout;
    GuideAction guideView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BaseContentView createTitleProvider() {
        return null;
    }

    @Override
    public BaseTitleView createContentProvider() {
        return null;
    }

    @Override
    public BaseFooterView createFooterProvider() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        jumpLayout = findViewById(ViewIds.jump);
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.splash;
    }

    /**
     * Any other request code or result falls through with nothing done, so the splash stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request 10 closes the splash screen
        if (requestCode == 10 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            onSplashFinished();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (guideView != null)
            guideView.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (guideView != null)
            guideView.execute();
    }

    public abstract void onSplashFinished();

}
