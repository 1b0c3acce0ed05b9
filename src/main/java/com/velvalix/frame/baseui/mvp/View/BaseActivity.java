/*
 * Base activity for the MVP screens that builds one shared frame around every subclass layout.
 * setContentView replaces the requested layout with the base layout and can move the content
 * container into a SmartRefreshLayout. initContent then fills the title and content containers
 * from the provider factory methods. onCreate drives the sequence: layout and binding,
 * onViewReady, the init hooks, then EventBus registration. onDestroy undoes the registration,
 * detaches the presenter and clears the dialog and handler, while touch events pass through
 * UmsTouchTracker before reaching the views.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.InputDevice;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import lib.frame.common.base.IdResources;
import lib.frame.common.base.LayoutResources;
import lib.frame.common.base.util.ViewBinder;
import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.base.mvp.MvpView;

import com.velvalix.frame.bigdata.ums.UmsAgent;
import com.velvalix.frame.bigdata.ums.UmsTouchTracker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<P extends BasePresenter2> extends SupportActivity implements MvpView<P> {

    private String tag = "BaseActivity";
    public Activity activity ;
    private P presenter;
    private Unbinder unbinder;
    /**
     * True from onResume until onStop or onDestroy; onPause leaves it set.
     */
    private boolean resumed = false;
    protected BaseContentView titleProvider;
    protected BaseTitleView contentProvider;
    protected BaseFooterView footerProvider;
    protected BaseSideMenuView sideMenuProvider;
    protected LoadingDialog loadingDialog;
    protected FrameLayout titleContainer;
    protected FrameLayout contentContainer;
    protected LinearLayout baseLinearLayout;
    protected SmartRefreshLayout refreshLayout;
    private boolean refreshEnabled=false;
    private RxPermissions permissionHelper;
    private Handler handler = new Handler(new BaseActivityCallback(this));

    protected BaseActivity() {}

    protected abstract BaseSideMenuView createSideMenuProvider();
    public abstract BaseTitleView createContentProvider();
    public abstract BaseFooterView createFooterProvider();
    public abstract BaseContentView createTitleProvider();
    public  abstract boolean isRefreshEnabled();


    /**
     * 显示Loading
     */
    public void showLoading() {
        // The dialog is built on first use and reused by later calls, until onDestroy drops it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏Loading
     */
    public void dismissLoading() {

        // Cancels only a dialog that is showing; any exception thrown by cancel is swallowed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.cancel();
            } catch (Exception ignored) {

            }
        }
    }
    /**
     * Resumes the footer provider and pauses the content provider, skipping either one that is
     * null; the title and side menu providers are untouched.
     */
    public void switchToFooterProvider() {
        if (footerProvider != null) {
            footerProvider.resume();
        }
        if (contentProvider != null) {
            contentProvider.pause();
        }
    }

    /**
     * 添加fragment
     *
     * @param fragment
     */
    protected void addFragment(Fragment fragment) {
        if (fragment != null) {
            // The fragment goes into the base_content container; commit schedules the transaction
            // instead of running it at once, and a null fragment is ignored.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(IdResources.base_content, fragment);
            transaction.commit();
        }
    }

    /**
     * 绑定视图
     *
     * @param view view
     */
    @Override
    public void bindUI(View view) {
        // The view argument is ignored; ViewBinder binds against the activity itself, and the
        // returned Unbinder is kept in unbinder.
        unbinder = ViewBinder.bind(this);
    }

    /**
     * Fills the frame built by setContentView, so titleContainer and contentContainer must already
     * be set. Providers are created in the order title, side menu, content, footer; the side menu
     * provider is created but its view is not added here. The content container receives the
     * inflated layout when resId is above 0, then the content provider view, then the footer
     * provider view, and both providers are paused before their views are added.
     */
    protected void initContent(int resId) {
        titleProvider = createTitleProvider();
        sideMenuProvider = createSideMenuProvider();
        contentProvider = createContentProvider();
        footerProvider = createFooterProvider();
        if (titleProvider != null) {
            titleContainer.addView(titleProvider.getView());
        }
        if (resId > 0) {
            View baseView = getLayoutInflater().inflate(resId, null);
            contentContainer.addView(baseView);
        }

        if (contentProvider != null) {
            contentProvider.pause();
            contentContainer.addView(contentProvider.getView());
        }
        if (footerProvider != null) {
            footerProvider.pause();
            contentContainer.addView(footerProvider.getView());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            boolean consumed = UmsTouchTracker.getInstance().onTouchEvent(this, ev);
            // When the tracker consumes the event, the views still receive a synthetic
            // ACTION_CANCEL at the same coordinates, so a gesture they had started is ended. True
            // is then returned without dispatching the original event.
            if (consumed) {
                // 被统计拦截时，向视图补发一个取消事件
                long now = SystemClock.uptimeMillis();
                // The cancel event is also passed to the tracker, marked as a touchscreen event,
                // and recycled after dispatch because obtain takes it from a shared pool.
                MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0);
                event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
                UmsTouchTracker.getInstance().onTouchEvent(this, event);
                super.dispatchTouchEvent(event);
                event.recycle();
            }
            return consumed || super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from the tracker or from dispatch ends up here, as a plain super dispatch
        // of the original event.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置ContentView
     * 需要隐藏顶部头，底部栏，给子类直接调用
     * 子类不需要setContentView
     *
     * @param layoutResID layoutResID
     */
    @Override
    public void setContentView(int layoutResID) {
        // Whatever id is passed, the base layout is set; the id only reaches initContent.
        super.setContentView(LayoutResources.activity_base);
        baseLinearLayout = findViewById(IdResources.base_lin);
        titleContainer = findViewById(IdResources.base_title);
        contentContainer = findViewById(IdResources.base_content);
        refreshEnabled = isRefreshEnabled();
        // With refresh enabled, the content container is moved into a new SmartRefreshLayout,
        // which is added back to base_lin at child index 1 with match-parent size. Refresh and
        // load-more start disabled, so a subclass turns them on through refreshLayout.
        if(refreshEnabled){
            baseLinearLayout.removeView(contentContainer);
            refreshLayout = new SmartRefreshLayout(this);
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.addView(contentContainer);
            baseLinearLayout.addView(refreshLayout, 1, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        initContent(layoutResID);
    }

    /**
     * Created lazily through createPresenter and attached to this view once; a null from
     * createPresenter is returned as is and retried on the next call.
     */
    public P getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView(this);
            }
        }
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            activity = this;
        int layoutId = getLayoutId();
        // Any id of -1 or below skips view setup, ButterKnife, bindUI and onViewReady, but
        // the init hooks still run. An id of 0 still builds the base frame.
        if (layoutId > -1) {
            setContentView(layoutId);
            ButterKnife.bind(this);
            bindUI(null);
            onViewReady();
        }
        // The init hooks run in this fixed order whether or not a layout was set.
        initView(savedInstanceState);
        initViews(savedInstanceState);
        init(savedInstanceState);
        initData(savedInstanceState);
        initData2(savedInstanceState);

        // Registration comes after the init hooks; needsEventBus must return the same value here
        // and in onDestroy so unregister matches register.
        if (needsEventBus()) {
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // With the default getMenuResId of 0, no menu is inflated.
        if (getMenuResId() > 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;

        if (needsEventBus()) {
            EventBus.getDefault().unregister(this);
        }

        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        presenter = null;
        activity = null;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // Clearing the handler keeps queued messages and callbacks from running after the activity
        // is destroyed.
        handler.removeMessages(17476);
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this.activity);
        UmsAgent.reportAppStop(this.activity);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this.activity);
        UmsAgent.reportAppStart(activity);
        resumed = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    public void onViewReady() {

    }

    public boolean needsEventBus() {
        return false;
    }

    public int getMenuResId() {
        return 0;
    }

    protected RxPermissions getPermissionHelper() {
        // Each call builds a new RxPermissions with logging on and replaces the stored one.
        permissionHelper = new RxPermissions(this);
        permissionHelper.setLogging(true);

        return permissionHelper;
    }


    /**
     * Pauses the footer and side menu providers; the content provider is left as it is.
     */
    public void pauseProviders() {
        if (footerProvider != null) {
            footerProvider.pause();
        }

        if (sideMenuProvider != null) {
            sideMenuProvider.pause();
        }
    }
}
