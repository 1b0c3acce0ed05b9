package com.velvalix.frame.baseui.viewpagerIndicator.indicator.slidebar;

import android.view.View;

/**
 * SlideBar 控制指示条滚动的对象。
 */
public interface ScrollBar {

    /**
     * Placement of the view from getIndicatorView, as returned by getGravity. Lengths and offsets
     * in this interface are pixels for the selected position.
     */
    public enum Gravity {
        TOP,
        TOP_FLOAT,
        BOTTOM,
        BOTTOM_FLOAT,
        CENTENT,
        CENTENT_BACKGROUND
    }

    /**
     * 获取滚动的宽度
     *
     * @param position 当前已选项的位置
     * @return px
     */
    int getBarLength(int position);

    /**
     * 获取滚动的x轴位置
     *
     * @param position 当前已选项的位置
     * @return px
     */
    int getBarOffset(int position);

    /**
     * 获取indicatorView
     *
     * @return view
     */
    View getIndicatorView();

    /**
     * 获取gravity
     *
     * @return gravity
     */
    Gravity getGravity();

    /**
     * 页面滚动时回调
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
