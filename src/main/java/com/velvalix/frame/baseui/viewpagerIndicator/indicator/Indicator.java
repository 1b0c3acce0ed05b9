/*
 * Contract for a row of selectable tabs: an adapter gives the count and a view for each position,
 * setCurrentItem selects one, and the listener is told of each selection.
 */
package com.velvalix.frame.baseui.viewpagerIndicator.indicator;

import android.view.View;
import android.view.ViewGroup;

/**
 * 指示器：一排可选中的标签项。
 */
public interface Indicator {

    void setAdapter(IndicatorAdapter adapter);

    void setOnItemSelectListener(IndicatorListeners.OnItemSelectedListener listener);

    void setCurrentItem(int item);

    int getCurrentItem();

    /**
     * 提供标签项的数量和View。
     */
    abstract class IndicatorAdapter {

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }
}
