/*
 * Fragment base for MVP pages that builds the shared base layout once per instance and keeps it
 * across view recreation. onCreateView creates the frame and can wrap the content container in a
 * SmartRefreshLayout; initViews then fills it from the top, content and bottom provider factories.
 * onActivityCreated registers EventBus and runs the listener and init hooks, and onDestroyView
 * unregisters and detaches the presenter. onVisible and onInvisible swap which of the content and
 * bottom providers is resumed, and onResume and onPause report page start and end to
 * UmsTouchTracker.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import lib.frame.common.base.IdResources;
import lib.frame.common.base.LayoutResources;
import lib.frame.common.base.util.ViewBinder;
import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.base.mvp.MvpView;

import com.velvalix.frame.bigdata.ums.UmsTouchTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<P extends BasePresenter2> extends SupportFragment implements MvpView<P> {

    private P presenter;
    private Unbinder unbinder;
    private boolean refreshEnabled =false;
    protected LayoutInflater inflater;
    private RxPermissions permissionHelper;

    public abstract BaseTitleView createContentProvider();

    public abstract BaseFooterView createBottomProvider();

    public abstract BaseContentView createTopProvider();

    public abstract boolean isRefreshEnabled();

    protected BaseFooterView bottomProvider;
    public BaseTitleView contentProvider;
    protected BaseContentView topProvider;
    protected View rootView;
    protected FrameLayout titleContainer;
    protected FrameLayout contentContainer;
    public SmartRefreshLayout refreshLayout;

    public Activity hostActivity;
    private Handler handler = new BaseFragmentHandler(this);

    /**
     * Returns null until onCreateView has built rootView; the result is cast unchecked to the
     * caller's type, so a wrong type fails with ClassCastException at the call site.
     */
    public <V extends View> V findView(int id) {
        if (rootView != null) {
            return (V) rootView.findViewById(id);
        }
        return null;
    }

    /**
     * Puts the top provider view in the title container, then adds the layout when its id is above
     * -1, then the content and bottom provider views, both paused before they are added. The
     * inflated layout is bound through bindUI before it is added.
     */
    protected void initViews(int layoutId) {
        topProvider = createTopProvider();
        contentProvider = createContentProvider();
        bottomProvider = createBottomProvider();
        if (topProvider != null) {
            titleContainer.addView(topProvider.getView());
        }

        if (layoutId > -1) {
            View view = inflater.inflate(layoutId, null);
            bindUI(view);
            contentContainer.addView(view);
        }
        if (contentProvider != null) {
            contentProvider.pause();
            contentContainer.addView(contentProvider.getView());
        }

        if (bottomProvider != null) {
            bottomProvider.pause();
            contentContainer.addView(bottomProvider.getView());
        }
    }

    /**
     * 绑定视图
     *
     * @param view view
     */
    @Override
    public void bindUI(View view) {
        unbinder = ViewBinder.bind(this, view);
    }

    /**
     * 返回Activity
     *
     * @return activity
     */
    @Override
    public Context getContext() {

        // hostActivity is set in onAttach only when the context is an Activity, and cleared in
        // onDetach. Outside that window the application context is returned.
        if (hostActivity != null) {
            return hostActivity;
        } else {
            return BaseApplication.getContext();
        }

    }

    protected void addContentProvider() {
        // Nothing without a contentProvider. The view is added only when it has no parent, so
        // repeated onVisible calls do not add it twice.
        if (contentProvider != null && contentProvider.getView().getParent() == null)
            ((ViewGroup) getRootView()).addView(contentProvider.getView());
    }

    protected void addBottomProvider() {
        // Nothing without a bottomProvider. The view is added only when it has no parent.
        if (bottomProvider != null && bottomProvider.getView().getParent() == null) {
            ((ViewGroup) getRootView()).addView(bottomProvider.getView());
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Created and attached on the first call; a null from createPresenter is retried on the next
     * call.
     */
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration comes before the hooks, so subscriber methods can receive events posted
        // while the hooks run; needsEventBus must return the same value in onDestroyView.
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
        // The hooks run in the order initListeners, initView, initViews, init, initData,
        // initData2; initViews here is the Bundle overload, not the int overload that fills the
        // frame.
        initListeners();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        init(savedInstanceState);
        initData(savedInstanceState);
        initData2(savedInstanceState);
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
        this.inflater = inflater;
        // Built once, with its providers and layout, and reused. On later calls the root is
        // detached from its previous parent before it is returned.
        if (rootView == null) {
            rootView = inflater.inflate(LayoutResources.activity_base, container, false);
            titleContainer = rootView.findViewById(IdResources.base_title);
            contentContainer = rootView.findViewById(IdResources.base_content);
            refreshEnabled = isRefreshEnabled();
            // The content container is moved into a new SmartRefreshLayout at child index 1 of the
            // root, with refresh and load-more disabled until a subclass enables them through
            // refreshLayout.
            if(refreshEnabled){
                ((LinearLayout)rootView).removeView(contentContainer);

                refreshLayout = new SmartRefreshLayout(rootView.getContext());
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.addView(contentContainer);
                ((LinearLayout)rootView).addView(refreshLayout, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            initViews(getLayoutId());
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        presenter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages drops any delayed message queued by onInvisible.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide, show, resume and pause each report to UmsTouchTracker, so page time follows the
        // fragment's visibility.
        UmsTouchTracker.getInstance().onHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmsTouchTracker.getInstance().onPageEnd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        UmsTouchTracker.getInstance().onPageStart(this);
    }

    /**
     * Each call builds a new RxPermissions on the host activity, with logging on, and replaces the
     * stored one.
     */
    protected RxPermissions createPermissionHelper() {
        permissionHelper = new RxPermissions(getActivity());
        permissionHelper.setLogging(true);

        return permissionHelper;
    }

    /**
     *  * release底部视图  *
     */
    public void releaseBottomProvider() {
        //关闭底部视图
        if (bottomProvider != null) {
            bottomProvider.pause();
        }
    }

    /**
     * 当前页面可见  通用处理
     */
    public void onVisible() {

        // The content provider view is added to the root view and resumed while the bottom
        // provider is paused; onInvisible does the reverse.
        addContentProvider();      //可见时添加的正文内容
        if (bottomProvider != null) {
            bottomProvider.pause();    //关闭底部视图
        }
        if (contentProvider != null) {
            contentProvider.resume();    //恢复正文内容
        }
    }

    /** 当前页面不可见  通用处理*/
    public void onInvisible() {
        // The bottom provider view is attached on first use, and the message with what 1 is sent
        // 5000 ms later only when a bottom provider exists.
        addBottomProvider();
        if (bottomProvider != null) {
            bottomProvider.resume();    //恢复底部视图
            // Each call queues another message; earlier ones stay queued until onDestroy.
            handler.sendEmptyMessageDelayed(1, 5000);
        }
        if (contentProvider != null) {
            contentProvider.pause();    //关闭正文内容

        }
    }

    public void initListeners() {

    }

    public boolean needsEventBus() {
        return false;
    }
}
