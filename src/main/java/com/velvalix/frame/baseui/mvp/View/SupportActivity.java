/*
 * Activity base that passes back handling, touch dispatch, fragment animation and its create and
 * destroy lifecycle to a SupportActivityDelegate built with this activity, and adds helpers to
 * load several root fragments, switch the shown fragment and find a fragment by class.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Bundle;
import android.view.MotionEvent;

import com.velvalix.frame.baseui.fragment.anim.FragmentAnimator;

import lib.frame.base.ui.fragment.FragmentHelper;
import lib.frame.base.ui.fragment.ISupportActivity;
import lib.frame.base.ui.fragment.ISupportFragment;
import lib.frame.base.ui.fragment.SupportActivityDelegate;

public  class SupportActivity extends BaseScaleActivity implements ISupportActivity {
    /**
     * Created with the activity, so the delegate exists before onCreate and lives exactly as long
     * as this activity.
     */
    final SupportActivityDelegate delegate = new SupportActivityDelegate(this);

    @Override
    public void onBackPressedSupport() {
        delegate.onBackPressedSupport();
    }

    @Override
    public FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public SupportActivityDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The delegate sees each touch first; when it returns true the normal view tree never
        // receives the event.
        return delegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        return delegate.onCreateFragmentAnimator();
    }

    @Override
    final public void onBackPressed() {
        // Final so subclasses cannot route back presses around the delegate.
        delegate.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate starts after the activity's own onCreate has run.
        delegate.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The delegate is torn down before the activity's own onDestroy, reversing the order used
        // in onCreate.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        delegate.onPostCreate(savedInstanceState);
    }

    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        delegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    public void showHideFragment(ISupportFragment showFragment, ISupportFragment hideFragment) {
        delegate.showHideFragment(showFragment, hideFragment);
    }

    public <T extends ISupportFragment> T findFragment(Class<T> fragmentClass) {
        // Searches the support FragmentManager for a fragment of the given class.
        return FragmentHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }
}
