/*
 * Lays out one tab view per adapter item in a horizontal row. Each tab has zero width and weight
 * 1, so all tabs share the width equally. Tapping a tab goes through setCurrentItem, which moves
 * the selected state from the old child to the new one and then tells the listener.
 */
package com.velvalix.frame.baseui.viewpagerIndicator.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 等分宽度的指示器，每个标签项占一份，点击即选中。
 */
public class FixedIndicatorView extends LinearLayout implements Indicator {

    private IndicatorAdapter adapter;
    private IndicatorListeners.OnItemSelectedListener listener;
    /**
     * -1 means no tab is selected.
     */
    private int currentItem = -1;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, this);
            final int position = i;
            item.setOnClickListener(v -> setCurrentItem(position));
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Reset after the children are rebuilt, so the next setCurrentItem, even for the old
        // index, is not skipped as unchanged.
        currentItem = -1;
    }

    @Override
    public void setOnItemSelectListener(IndicatorListeners.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setCurrentItem(int item) {
        // Missing adapter, out-of-range index and reselecting the current tab all return early, so
        // the listener hears only real changes.
        if (adapter == null || item < 0 || item >= getChildCount() || item == currentItem) {
            return;
        }
        // With no earlier selection, the new index is passed as the previous one as well:
        // selecting 2 first calls the listener with (view, 2, 2).
        int pre = currentItem < 0 ? item : currentItem;
        if (currentItem >= 0) {
            getChildAt(currentItem).setSelected(false);
        }
        currentItem = item;
        getChildAt(item).setSelected(true);
        if (listener != null) {
            listener.onItemSelected(getChildAt(item), item, pre);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }
}
