/*
 * Snap helper for a horizontal list that finds the child nearest the list's center, then snaps to
 * a fixed item in that child's half rather than to the child itself. It tells a listener which
 * half was chosen: 0 for the first and 1 for the second. findSnapView works only while the layout
 * manager reports horizontal scrolling, and the horizontal OrientationHelper is cached for one
 * layout manager at a time.
 */
package com.dorlavio.remotecontroller.view;

import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.OrientationHelper;
import android.view.View;

import lib.frame.common.debug.log.Logger;

public class MyLinearSnapHelper extends LinearSnapHelper {
    private static final String TAG = "MyLinearSnapHelper";

    private OrientationHelper orientationHelper;
    private OnSnapPositionListener listener;

    private OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager){
        // A new helper is built when none exists or its layout manager is not this one; otherwise
        // the cached one is reused.
        if(orientationHelper == null || orientationHelper.getLayoutManager()!=layoutManager){
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            return orientationHelper;
        }
        return orientationHelper;
    }

    public void setOnSnapPositionListener(OnSnapPositionListener listener){
        this.listener = listener;
    }

    /**
     * 这里为了实现--一直都有一项在中间
     */
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Returning null means no snap happens.
        if(layoutManager.canScrollHorizontally()){
            return findCenterView(layoutManager,getOrientationHelper(layoutManager));
        }
        return null;
    }

    /**
     * Finds the child closest to the center, notifies the listener and returns the view to snap to.
     */
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper){
        int childCount = layoutManager.getChildCount();
        if(childCount == 0){
            return null;
        }

        Logger.log(TAG,"findCenterView()  childCount = " + childCount);

        View closestView = null;

        int center;
        // Center of the list's content area. With 20 px padding on each side of a 1000 px list,
        // start 20 plus half of 960 gives 500. Without clipping, the center is half of getEnd.
        if (layoutManager.getClipToPadding()) {
            center = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            center = helper.getEnd() / 2;
        }

        Logger.log(TAG,"findCenterView() center = " + center);

        int absClosest = Integer.MAX_VALUE;
        for(int i=0; i<childCount; i++){
            View child  = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
            // The strict comparison below means a tie keeps the earlier child.
            int absDistance = Math.abs(childCenter - center);
            /**
             * if child center is closer than previous closest, set it as closest
             */
            if(absDistance<absClosest){
                Logger.log(TAG,"i = " + i + ", absClosest = " + absDistance);
                absClosest = absDistance;
                closestView = child;
            }
        }

        if(closestView == null){
            return null;
        }
        // The closest child only decides the half. Positions below itemCount / 2 snap to 0, except
        // 3, which snaps to 1. The rest snap to the last item, except 4, which snaps to 6. With 8
        // items, 2 goes to 0, 3 to 1, 4 to 6 and 5 to 7.
        int itemCount = layoutManager.getItemCount();
        int position = layoutManager.getPosition(closestView);

        Logger.log(TAG,"itemCount : " + itemCount + ", position : " + position);
        /**
         * 回调
         */
        if(position < itemCount/2){
            if (position == 3){
                position = 1;
            }else{
                position = 0;
            }
            if(listener != null){
                listener.onSnapPositionChanged(0);
            }
        }else{
            if (position == 4){
                position = 6;
            }else{
                position = itemCount - 1;
            }
            if(listener != null){
                listener.onSnapPositionChanged(1);
            }

        }

        // findViewByPosition returns null when the target item is not laid out, and then no snap
        // happens.
        return layoutManager.findViewByPosition(position);
    }

    public interface OnSnapPositionListener{
        void onSnapPositionChanged(int position);
    }
}
