package com.velvalix.frame.baseui.viewpagerIndicator.viewpager;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;

/**
 * 按ViewType缓存可复用的View。
 */
public class ViewRecycler {

    private int viewTypeCount;

    /**
     * These start empty. Until they grow, scrapActiveViews moves nothing and trimExcess, with a
     * limit of 0, empties every heap.
     */
    private View[] activeViews = new View[0];
    private int[] activeViewTypes = new int[0];

    /**
     * singleScrap points at scrapViews[0], the heap used when there is only one view type. Both
     * stay null until setViewTypeCount runs.
     */
    private SparseArray<View> singleScrap;
    private SparseArray<View>[] scrapViews;

    /**
     * Caps each heap at activeViews.length entries, removing from the highest key down. For
     * example, with 5 scraps and a length of 3, the entries at indexes 4 and 3 are removed.
     */
    private void trimExcess() {
        int extraCount = activeViews.length;
        int typeCount = viewTypeCount;
        SparseArray<View>[] scraps = scrapViews;
        for (int i = 0; i < typeCount; i++) {
            final SparseArray<View> scrap = scraps[i];
            final int scrapCount = scrap.size();
            final int differenceCount = scrapCount - extraCount;
            for (int j = scrapCount - 1, l = 0; l < differenceCount; j--, l++) {
                scrap.remove(scrap.keyAt(j));
            }
        }
    }

    /**
     * @param viewTypeCount 设置ViewType的个数，必须大于等于1。
     */
    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }

        // Setup the scrap heaps
        @SuppressWarnings("unchecked")
        SparseArray<View>[] scrapViews = new SparseArray[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new SparseArray<View>();
        }

        // Replaces every heap, so all previously cached scrap views are dropped.
        this.viewTypeCount = viewTypeCount;
        singleScrap = scrapViews[0];
        this.scrapViews = scrapViews;
    }

    /**
     * 从ViewRecycler中获取可复用的废弃的Views
     *
     * @param position 这个view的位置
     * @param viewType Type的特定类型和位置，如果ViewRecycler只有一种view类型，那么将是0
     * @return 可复用的废弃的view，否则就是null
     */
    View obtainScrapView(int position, int viewType) {
        if (viewTypeCount == 1) {
            return retrieveFromScrap(singleScrap, position);
        } else if (viewType >= 0 && viewType < scrapViews.length) {
            return retrieveFromScrap(scrapViews[viewType], position);
        }
        return null;
    }

    /**
     * 把scrap按position存到对应ViewType的ScrapView中
     *
     * @param scrap   一个在这个adapter' 位置是可复用的View
     * @param position 这个view在adapter中的索引
     * @param viewType Type的特定类型和位置，如果ViewRecycler只有一种view类型，那么将是0
     */
    @SuppressLint("NewApi")
    void addScrapView(View scrap, int position, int viewType) {
        if (viewTypeCount == 1) {
            singleScrap.put(position, scrap);
        } else {
            // Unlike obtainScrapView, there is no range check here; viewType must be between 0 and
            // viewTypeCount - 1.
            scrapViews[viewType].put(position, scrap);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Clears any accessibility delegate while the view sits in scrap.
            scrap.setAccessibilityDelegate(null);
        }
    }

    /**
     * 把所有当前active的View移入ScrapHeap，然后裁剪多余的ScrapView。
     */
    @SuppressLint("NewApi")
    void scrapActiveViews() {
        final View[] activeViews = this.activeViews;
        final int[] activeViewTypes = this.activeViewTypes;
        final boolean multipleScraps = viewTypeCount > 1;

        SparseArray<View> scrapViews = singleScrap;

        for (int i = activeViews.length - 1; i >= 0; i--) {
            final View victim = activeViews[i];
            if (victim != null) {
                int whichScrap = activeViewTypes[i];

                // Each slot is emptied and marked -1 before the type check, so discarded views are
                // released too.
                activeViews[i] = null;
                activeViewTypes[i] = -1;

                if (!isViewTypeRecyclable(whichScrap)) {
                    // Discard non-recyclable views
                    continue;
                }

                if (multipleScraps) {
                    scrapViews = this.scrapViews[whichScrap];
                }

                // Keyed by the active array index i, which retrieveFromScrap then matches against
                // the requested position.
                scrapViews.put(i, victim);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    victim.setAccessibilityDelegate(null);
                }
            }
        }

        trimExcess();
    }

    /**
     * Returns the view scrapped for the same position if there is one, otherwise the entry with
     * the highest key. The entry is removed in both cases, so a view is handed out only once.
     * Returns null when the heap is empty.
     */
    static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {
        int size = scrapViews.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                int fromPosition = scrapViews.keyAt(i);
                View view = scrapViews.get(fromPosition);
                if (fromPosition == position) {
                    scrapViews.remove(fromPosition);
                    return view;
                }
            }
            int index = size - 1;
            View view = scrapViews.valueAt(index);
            scrapViews.remove(scrapViews.keyAt(index));
            return view;
        } else {
            return null;
        }
    }

    /**
     * @return recycle     ViewType, if it has typeId >= 0, it's recyclable.
     */
    protected boolean isViewTypeRecyclable(int typeId) {
        // Negative types are dropped instead of scrapped. Override to exclude more types.
        return typeId >= 0;
    }

}
