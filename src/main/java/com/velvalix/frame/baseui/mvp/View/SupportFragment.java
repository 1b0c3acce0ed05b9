/*
 * RxFragment base that forwards each lifecycle callback, back press, visibility change, animation
 * request, new bundle and fragment result to a SupportFragmentDelegate built with this fragment.
 * Attach, create, activity-created, pause, resume, hidden, save-state and visibility callbacks run
 * super first and then the delegate, while onDestroy and onDestroyView run the delegate first so
 * it acts before the fragment tears itself down. activity is filled from the delegate during
 * onAttach.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.animation.Animation;

import com.velvalix.frame.baseui.fragment.anim.FragmentAnimator;
import com.trello.rxlifecycle2.components.support.RxFragment;

import lib.frame.base.ui.fragment.ISupportFragment;
import lib.frame.base.ui.fragment.SupportFragmentDelegate;

/**
 * 支持操作的fragment子类
 */
public abstract class SupportFragment extends RxFragment implements ISupportFragment {

    /**
     * Created with the fragment, so it exists before any lifecycle callback forwards to it.
     */
    final SupportFragmentDelegate delegate = new SupportFragmentDelegate(this);
    /**
     * Filled in onAttach from the delegate's activity.
     */
    protected FragmentActivity activity;

    @Override
    public boolean onBackPressedSupport() {
        return delegate.onBackPressedSupport();
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        delegate.onInitView(savedInstanceState);
    }

    /**
     * 获取SupportFragment代理类
     */
    @Override
    public SupportFragmentDelegate getSupportDelegate() {
        return delegate;
    }

    @Override
    public void onSupportVisible() {
        delegate.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        delegate.onSupportInvisible();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        delegate.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        delegate.onAttach(activity);
        // Read after delegate.onAttach so the delegate already holds the activity it was attached
        // to.
        this.activity = delegate.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate.onCreate(savedInstanceState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // The animation comes only from the delegate; the superclass result is never consulted.
        return delegate.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onDestroy() {
        // Delegate first, then super, the reverse of the order used in onCreate.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        delegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        delegate.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        delegate.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // super runs first so the hint is stored before the delegate reacts to it.
        delegate.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // The delegate decides how fragment results are handled.
        delegate.onFragmentResult(requestCode, resultCode, data);
    }


    @Override
    public FragmentAnimator getFragmentAnimator() {
        return delegate.getFragmentAnimator();
    }

    @Override
    public void onNewBundle(Bundle args) {
        delegate.onNewBundle(args);
    }

}
