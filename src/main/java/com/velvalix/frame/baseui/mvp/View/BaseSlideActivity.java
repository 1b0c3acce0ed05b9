/*
 * Base activity for a screen with a DrawerLayout side menu that pushes the page content sideways
 * as it slides, plus lazy MVP presenter and optional EventBus wiring. onCreate passes
 * getLayoutId() to the overridden setContentView, which always loads the fixed slide base layout,
 * finds the title, content, menu and drawer containers, and calls initContentViews to place the
 * subclass's header, side menu, body, title and footer views into them. The presenter is made on
 * first getPresenter call and detached and dropped in onDestroy. DrawerSlideListener moves and
 * fades views as a drawer moves, and messageHandler can cancel the progress dialog through
 * BaseSlideActivityCallback.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import lib.frame.common.base.IdResources;
import lib.frame.common.base.LayoutResources;
import lib.frame.common.base.util.ViewBinder;
import lib.frame.common.base.mvp.BasePresenter2;
import lib.frame.common.base.mvp.MvpView;

/**
 * 侧滑类 可以设置侧滑内容
 * 破坏式侧滑
 */
public abstract class BaseSlideActivity<P extends BasePresenter2> extends BaseScaleActivity implements
        MvpView<P> {

    /**
     * Set to this in onCreate and cleared in onDestroy; the analytics calls in onPause and
     * onResume receive it.
     */
    protected Activity activity;


    private String tag = "BaseActivity";
    /**
     * True only between onResume and the next onStop or onDestroy.
     */
    private boolean resumed = false;


    protected abstract BaseSideMenuView createSideMenuView();

    /**
     * If createPresenter returns null, nothing is cached, so the next call tries createPresenter
     * again.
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
    public void bindUI(View rootView) {
        // The rootView argument is ignored; binding runs on the activity itself and the Unbinder
        // is kept in unbinder.
        unbinder = ViewBinder.bind(this);
    }

    /**
     * 获取menu资源id
     */
    public int getMenuResId() {
        // 0 means no menu; onCreateOptionsMenu inflates only when this is positive.
        return 0;
    }

    /**
     * The header goes into the title container and the side menu into the left menu. Body, title
     * and footer all go into the content FrameLayout in that order, so the title and footer are
     * stacked above the body. Any factory may return null, and a body id of 0 or less adds no body.
     */
    protected void initContentViews(int bodyResId) {
        headerView = createHeaderView();
        sideMenuView = createSideMenuView();
        titleView = createTitleView();
        footerView = createFooterView();
        if (headerView != null) {
            titleContainer.addView(headerView.getView());
        }
        if (sideMenuView != null) {
            leftMenuLayout.addView(sideMenuView.getView());
        }
        if (bodyResId > 0) {
            // Inflated with no parent, so the root's layout attributes from XML are not applied
            // before it is added to the content container.
            View bodyView = getLayoutInflater().inflate(bodyResId, null);
            contentContainer.addView(bodyView);
        }
        if (titleView != null) {
            titleView.initView();
            contentContainer.addView(titleView.getView());
        }
        if (footerView != null) {
            footerView.initView();
            contentContainer.addView(footerView.getView());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        int layoutId = getLayoutId();
        // A layout id of -1 or less skips setContentView, ButterKnife, bindUI and initData, while
        // init below still runs.
        if (layoutId > -1) {
            setContentView(layoutId);
            ButterKnife.bind(this);
            bindUI(null);
            initData();
        }
        init(savedInstanceState);
        if (useEventBus()) {
            // onDestroy unregisters under the same useEventBus check, so the method must return
            // the same value at both times.
            EventBus.getDefault().register(this);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuResId() > 0) {
            getMenuInflater().inflate(getMenuResId(), menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resumed = false;
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // If getPresenter was never called before, this call creates and attaches a presenter, and
        // detachView then runs on it.
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        presenter = null;
        activity = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(activity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(activity);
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


    public abstract BaseContentView createHeaderView();

    /**
     * 获取Title View
     */
    public abstract BaseTitleView createTitleView();

    /**
     * 自定义底部View
     */
    public abstract BaseFooterView createFooterView();

    /**
     * 加载界面
     */
    @Override
    public void setContentView(int layoutResID) {
        // layoutResID is not the window layout; the fixed slide layout is, and layoutResID is
        // passed on as the body inflated into the content container.
        super.setContentView(LayoutResources.activity_slide_base);
        titleContainer = findViewById(IdResources.base_title);
        contentContainer = findViewById(IdResources.base_content);
        leftMenuLayout = findViewById(IdResources.id_left_menu);
        drawerLayout = findViewById(IdResources.activity_side_menu);
        // The container fields must be found before initContentViews, which adds views into them.
        drawerLayout.addDrawerListener(new DrawerSlideListener());
        initContentViews(layoutResID);
    }

    private P presenter;

    /**
     * 是否使用事件总线
     */
    public boolean useEventBus() {
        return false;
    }


    /**
     * 初始化数据方法
     */
    public void initData() {

    }

    protected BaseContentView headerView;

    protected BaseTitleView titleView;
    protected BaseFooterView footerView;
    protected BaseSideMenuView sideMenuView;

    protected DrawerLayout drawerLayout;
    private Unbinder unbinder;
    protected RelativeLayout leftMenuLayout;

    private FrameLayout titleContainer;


    private FrameLayout contentContainer;


    /**
     * 弹出框
     */
    private ProgressDialog progressDialog;

    /**
     * 取消正在显示的进度框
     */
    public void dismissProgressDialog() {
        // Cancels only a dialog that exists and is showing; any exception from cancel is
        // swallowed.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.cancel();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handler(Callback) binds to the looper of the thread building the activity, and
     * BaseSlideActivityCallback turns what 17476 into dismissProgressDialog.
     */
    private Handler messageHandler = new Handler(new BaseSlideActivityCallback(this));

    class DrawerSlideListener implements DrawerLayout.DrawerListener {

        @Override
        public void onDrawerSlide(View view, float slideOffset) {
            // The drawer's first child is treated as the page content that gets shifted.
            View content = drawerLayout.getChildAt(0);
            // slideOffset runs from 0 to 1, so scale is 1 to 2 and alpha 0.5 to 1; at offset 0.4
            // the drawer gets alpha 0.7 and the content moves 0.4 of the drawer's width.
            float scale = 1 + slideOffset;
            // A drawer tagged "LEFT" pushes the content right; any other drawer pushes it left by
            // the same amount.
            if (view.getTag().equals("LEFT")) {
                float alpha = scale * 0.5f;
                view.setAlpha(alpha);
                ViewHelper.setTranslationX(content, view.getMeasuredWidth() * slideOffset);
                content.invalidate();
            } else {
                float alpha = scale * 0.5f;
                view.setAlpha(alpha);
                ViewHelper.setTranslationX(content, -view.getMeasuredWidth() * slideOffset);
                content.invalidate();
            }
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            // 1: locked closed, 8388613: end edge
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);

        }

        @Override
        public void onDrawerOpened(View view) {
            // A clickable drawer consumes taps on itself, so they do not reach the content behind
            // it.
            view.setClickable(true);
        }

        @Override
        public void onDrawerStateChanged(int newState) {

        }
    }

}
