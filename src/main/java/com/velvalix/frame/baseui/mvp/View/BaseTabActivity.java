/*
 * Base activity for a tab screen. onCreate loads the fixed tab layout, finds the indicator, pager,
 * divider and title container, joins indicator and pager through an IndicatorPresenter using the
 * subclass's adapter, then adds the subclass's tab content view to the title container. Every
 * touch event is first offered to UmsTouchTracker before normal dispatch.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.velvalix.frame.baseui.view.ScrollViewPager;
import com.velvalix.frame.baseui.viewpagerIndicator.indicator.FixedIndicatorView;
import com.velvalix.frame.baseui.viewpagerIndicator.indicator.IndicatorPresenter;
import com.velvalix.frame.bigdata.ums.UmsTouchTracker;

import lib.frame.common.base.IdResources;
import lib.frame.common.base.LayoutResources;

/**
 * mvp Tag 模式Activity
 */
public abstract class BaseTabActivity extends SupportActivity {

    protected FixedIndicatorView indicatorView;
    protected ScrollViewPager viewPager;
    protected IndicatorPresenter indicatorPresenter;
    protected View divLine;
    protected BaseContentView tabContent;
    protected FrameLayout titleContainer;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the tracker consumes the event, a synthetic ACTION_CANCEL at the same point goes to
        // the tracker and to the normal view tree so views that saw earlier parts of the gesture
        // can reset; the original event is then never dispatched and true is returned.
        boolean consumed = UmsTouchTracker.getInstance().handleTouchEvent(this, ev);
        if (consumed) {
            long current = SystemClock.uptimeMillis();
            MotionEvent motionEvent = MotionEvent.obtain(current, current, MotionEvent.ACTION_CANCEL, ev.getX(), ev.getY(), 0);
            motionEvent.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            UmsTouchTracker.getInstance().handleTouchEvent(this, motionEvent);
            super.dispatchTouchEvent(motionEvent);
            // Events from MotionEvent.obtain are pooled and must be recycled once dispatch is
            // done.
            motionEvent.recycle();
        }
        return consumed || super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_base_tab);
        //初始化控件
        indicatorView = findViewById(IdResources.guide_indicator);
        viewPager = findViewById(IdResources.guide_viewPager);
        divLine = findViewById(IdResources.div_line);
        titleContainer = findViewById(IdResources.base_title_view);
        // The views must be found first because the presenter is built on the indicator and pager
        // found above.
        indicatorPresenter = new IndicatorPresenter(indicatorView, viewPager);
        indicatorPresenter.setAdapter(createIndicatorAdapter());
        setupTabContent();
    }

    protected void setupTabContent() {
        tabContent = createTabContentView();
        // A null tab content leaves the title container empty.
        if (tabContent != null) {
            titleContainer.addView(tabContent.getView());
        }
    }

    /**
     * tab 标签导航
     */
    public abstract IndicatorPresenter.IndicatorAdapter createIndicatorAdapter();

    public abstract BaseContentView createTabContentView();

}
