package com.velvalix.frame.baseui.viewpagerIndicator.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可控制是否允许滑动的ViewPager。
 */
public class SViewPager extends ViewPager {

    /**
     * Starts false, so swiping stays off until setCanScroll(true). Only touch handling is
     * overridden; page changes made in code still work.
     */
    private boolean canScroll = false;

    public SViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (canScroll) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (canScroll) {
            // An IllegalArgumentException from the super call is printed and treated as "not
            // intercepted" instead of crashing touch dispatch.
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
                return false;
            }
        }
        return false;
    }

    public boolean isCanScroll() {
        return this.canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

}
