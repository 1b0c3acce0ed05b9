package com.velvalix.frame.baseui.viewpagerIndicator.indicator;

import android.view.View;

/**
 * 指示器的监听接口。
 */
public final class IndicatorListeners {

    private IndicatorListeners() {
    }

    public interface OnItemSelectedListener {
        /**
         * @param selectItemView 选中项的View
         * @param select         选中项的位置
         * @param preSelect      之前选中项的位置
         */
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
