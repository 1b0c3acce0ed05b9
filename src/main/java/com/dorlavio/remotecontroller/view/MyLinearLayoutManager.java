/*
 * LinearLayoutManager whose horizontal scrolling can be switched off at runtime.
 * MyLinearSnapHelper checks the same canScrollHorizontally() and finds no snap view while it is
 * off.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;

/**
 * Its canScrollHorizontally() override returns the flag set by setCanScroll, which is true until changed.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    private boolean canScroll = true;

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public MyLinearLayoutManager(final Context context, AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setCanScroll(boolean canScroll){
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollHorizontally() {
        // The flag is returned even in vertical orientation, where the base class would report
        // false.
        return canScroll;
    }
}
