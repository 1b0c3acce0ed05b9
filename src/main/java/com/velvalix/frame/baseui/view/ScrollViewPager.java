/*
 * A pager that switches on swiping between pages as it is built, by calling setCanScroll(true) on
 * its SViewPager base.
 */
package com.velvalix.frame.baseui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velvalix.frame.baseui.viewpagerIndicator.viewpager.SViewPager;

/**
 * 标签页用的ViewPager，可滑动翻页。
 */
public class ScrollViewPager extends SViewPager {

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCanScroll(true);
    }
}
