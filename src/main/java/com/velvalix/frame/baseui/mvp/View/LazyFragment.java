/*
 * Fragment that can defer its real content until it becomes visible to the user. onCreateView runs
 * onLazyLoad at once when lazy loading is off or the fragment is already visible; otherwise it
 * returns a tagged FrameLayout holding createView's placeholder, and a later
 * setUserVisibleHint(true) runs onLazyLoad and onLazyResume, whose setContentView or
 * setContentLayout calls swap the real view into that frame. dataLoaded gates every onLazy hook,
 * and visibleStarted keeps onLazyVisible and onLazyInvisible paired across start, stop and
 * visibility changes. onDestroyView clears the cached views and resets dataLoaded so the next view
 * creation loads again.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.trello.rxlifecycle2.components.support.RxFragment;

import java.lang.reflect.Field;

/**
 * 懒加载Fragment
 * 1. 默认支持懒加载 当切换到当前Tab时才加载视图
 * 2. 不支持懒加载时 直接在onCreateView时加载
 */
public class LazyFragment extends RxFragment {

    protected Activity hostActivity;

    /**
     * 缓存 根视图
     */
    private View contentView;

    /**
     * 默认支持懒加载
     */
    private boolean lazyEnabled = true;

    /**
     * Kept so a deferred onLazyLoad from setUserVisibleHint gets the same state that onCreateView
     * received.
     */
    private Bundle savedBundle;

    /**
     * 标记是否已加载
     */
    private boolean dataLoaded = false;
    /**
     * 标记用户显示状态
     */
    private int visibilityHint = -1;
    /**
     * Placeholder frame; once it is the attached content view, setContentView and setContentLayout
     * replace its children instead of caching a new view.
     */
    private FrameLayout rootLayout;

    /**
     * True after onLazyVisible and false after onLazyInvisible, so onStart and onStop do not fire
     * either one twice in a row.
     */
    private boolean visibleStarted = false;

    /**
     * 缓存Factory对象
     */
    protected LayoutInflater layoutInflater;
    /**
     * Parent from onCreateView, used only as the inflate root without attaching when a layout is
     * cached as the content view.
     */
    private ViewGroup container;

    public LazyFragment() {
    }

    /**
     * 初始化懒加载功能
     */
    private void initLazyLoad(Bundle savedInstanceState) {
        savedBundle = savedInstanceState;
        // -1 means setUserVisibleHint was never called, so the framework's hint is used; otherwise
        // 1 is visible and 0 is hidden.
        boolean isVisible = (visibilityHint == -1) ? getUserVisibleHint() : (visibilityHint == 1);
        if (lazyEnabled) {
            if (isVisible && !dataLoaded) {
                onLazyLoad(savedInstanceState);
                dataLoaded = true;
                // Returning here skips the placeholder, so the content view is whatever onLazyLoad
                // set; if it set nothing, onCreateView falls back to super.
                return;
            }
        } else {
            onLazyLoad(savedInstanceState);
            dataLoaded = true;
            return;
        }

        //Factory对象
        LayoutInflater inflater = (layoutInflater == null && hostActivity != null) ? LayoutInflater.from(hostActivity) : layoutInflater;

        //实例化FrameLayout
        rootLayout = new FrameLayout(hostActivity);
        // getContentView looks for this tag to unwrap the frame and return its first child.
        rootLayout.setTag("tag_root_framelayout");

        //composeView
        View composeView = createView(inflater, rootLayout);
        if (null != composeView) {
            rootLayout.addView(composeView);
        }

        //设置FrameLayout
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Before the frame is attached, setContentView takes its caching branch and stores the
        // frame as contentView, which onCreateView then returns.
        setContentView(rootLayout);
    }

    /**
     * 设置布局文件
     */
    protected void setContentLayout(int layoutResId) {
        // In lazy mode, once the cached content view has a parent, the new layout replaces the
        // frame's children; otherwise it is inflated against container and cached as the content
        // view.
        if (lazyEnabled && getInflatedView() != null && getInflatedView().getParent() != null) {
            rootLayout.removeAllViews();
            View view = layoutInflater.inflate(layoutResId, rootLayout, false);
            rootLayout.addView(view);
        } else {
            contentView = layoutInflater.inflate(layoutResId, container, false);
        }
    }

    /**
     * 获取内容View
     */
    protected View getContentView() {
        // When the cached view is the tagged frame, its first child is returned, so callers get
        // the real content rather than the wrapper.
        return (contentView instanceof FrameLayout && "tag_root_framelayout".equals(contentView
                .getTag())) ? ((FrameLayout) contentView)
                .getChildAt(0) : contentView;
    }

    protected View getInflatedView() {
        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        this.container = container;
        initLazyLoad(savedInstanceState);
        // Returns the frame, the view set during onLazyLoad, or the superclass result when neither
        // exists.
        return contentView != null ? contentView : super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        container = null;
        layoutInflater = null;
        if (dataLoaded) {
            onLazyDestroyView();
        }
        // Reset after onLazyDestroyView so a recreated view runs onLazyLoad again.
        dataLoaded = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        this.hostActivity = null;

        // 清空子FragmentManager
        try {
            // Clears the Fragment's private mChildFragmentManager field by reflection; if that
            // field does not exist, the NoSuchFieldException is rethrown as a RuntimeException and
            // onDetach fails.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Every onLazy lifecycle hook fires only after onLazyLoad has run for the current view.
        if (dataLoaded) {
            onLazyPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataLoaded) {
            onLazyResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (dataLoaded) {
            // onLazyVisible fires on start only if content is loaded, the fragment is user-visible
            // and it is not already marked visible.
            if (!visibleStarted && getUserVisibleHint()) {
                visibleStarted = true;
                onLazyVisible();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (dataLoaded) {
            // Mirrors onStart: onLazyInvisible fires only when an earlier onLazyVisible is still
            // open.
            if (visibleStarted && getUserVisibleHint()) {
                visibleStarted = false;
                onLazyInvisible();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibilityHint = isVisibleToUser ? 1 : 0;

        if (isVisibleToUser) {
            // A deferred load needs the placeholder view to exist; if visibility arrives before
            // onCreateView, the visibility check in initLazyLoad does the load instead.
            if (!dataLoaded && getInflatedView() != null) {
                dataLoaded = true;
                onLazyLoad(savedBundle);
                // onResume skipped onLazyResume while dataLoaded was false, so it is called here
                // straight after loading.
                onLazyResume();
            }
        }

        // After a load, every visibility change fires onLazyVisible or onLazyInvisible, including
        // straight after the deferred load above.
        if (dataLoaded && getInflatedView() != null) {
            if (isVisibleToUser) {
                visibleStarted = true;
                onLazyVisible();
            } else {
                visibleStarted = false;
                onLazyInvisible();
            }
        }

    }

    /**
     * 设置contentView
     */
    protected void setContentView(View v) {
        // Same rule as setContentLayout: with an attached frame the view replaces its children,
        // otherwise it becomes the cached content view that onCreateView returns.
        if (lazyEnabled && getInflatedView() != null && getInflatedView().getParent() != null) {
            rootLayout.removeAllViews();
            rootLayout.addView(v);
        } else {
            contentView = v;
        }
    }

    /**
     * 创建View
     */
    protected View createView(LayoutInflater inflater, FrameLayout layout) {
        return null;
    }

    protected void onLazyLoad(Bundle savedInstanceState) {
    }

    protected void onLazyDestroyView() {

    }

    protected void onLazyPause() {

    }

    protected void onLazyResume() {

    }

    protected void onLazyVisible() {

    }

    protected void onLazyInvisible() {

    }

}
