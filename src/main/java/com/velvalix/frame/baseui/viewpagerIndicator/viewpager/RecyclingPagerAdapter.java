package com.velvalix.frame.baseui.viewpagerIndicator.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 复用页面View的PagerAdapter。
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    private final ViewRecycler recycleBin;

    public RecyclingPagerAdapter() {
        this(new ViewRecycler());
    }

    /**
     * getViewTypeCount is called from this constructor, before a subclass's own fields are
     * initialised, so an override must not read them.
     */
    RecyclingPagerAdapter(ViewRecycler viewRecycler) {
        recycleBin = viewRecycler;
        recycleBin.setViewTypeCount(getViewTypeCount());
    }

    public abstract View getView(int position, View recyclableView, ViewGroup container);

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Each page key is the page View itself, because instantiateItem returns the View it
        // added.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        // A view type of -1 opts a position out of recycling. getView then always receives null
        // and must create a new View.
        View view = getView(position, viewType != -1 ? recycleBin.obtainScrapView(position, viewType) : null, container);
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        int viewType = getItemViewType(position);
        if (viewType != -1) {
            recycleBin.addScrapView(view, position, viewType);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Active views move to scrap before the ViewPager asks the adapter for pages again.
        recycleBin.scrapActiveViews();
        super.notifyDataSetChanged();
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public int getViewTypeCount() {
        return 1;
    }
}
