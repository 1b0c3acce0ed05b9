/*
 * PopupWindow subclass that setup turns into a touchable, focusable popup which outside touches
 * dismiss, plus a few placement helpers. The size given to the four-argument constructor is kept
 * in fields and applied again by setup. Without that constructor, setup applies MATCH_PARENT on
 * both axes. setup installs PopupTouchListener and PopupDismissListener and returns this for
 * chaining. showAboveView needs a content view, which comes from the constructor or from setup.
 */
package com.dorlavio.remotecontroller.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import app.common.ScreenUtil;
import app.ui.ids.ResDrawables;

public class CustomPopupWindow extends PopupWindow {

    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public CustomPopupWindow() {
        super();
    }

    public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        this.width = width;
        this.height = height;
    }


    public CustomPopupWindow setup(View view, Context context) {
        setTouchable(true);
        // Outside touches reach PopupTouchListener as ACTION_OUTSIDE only while this flag is set.
        setOutsideTouchable(true);
        setContentView(view);
        setFocusable(true);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(ContextCompat.getDrawable(context,
                ResDrawables.rc_shape_bg_gray_popupwindow));
        // Lets the popup resize when the soft keyboard appears.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setOnDismissListener(new PopupDismissListener(this));
        setTouchInterceptor(new PopupTouchListener(this));

        return this;
    }

    public void showAboveView(View anchor, Context context) {
        // UNSPECIFIED lets the content report its full natural size before it is shown.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = getContentView().getMeasuredWidth();    //  获取测量后的宽度
        int popupHeight = getContentView().getMeasuredHeight();  //获取测量后的高度
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Puts the popup's bottom 21 dp below the anchor's top, so the two overlap. For an anchor
        // top at 800 px, a 300 px popup and 21 dp converted to 42 px, y is 542.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight + (int) ScreenUtil.dpToPx(context, 21));
        update();
    }

    /**
     * On Android 7.0 and above the height is limited to the visible space below the anchor.
     */
    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a 1920 px display and a visible anchor bottom at 400 px give a 1520 px
            // popup.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        // Only on API 24 exactly, this places the popup itself: x is xoff alone, and y is the
        // anchor's bottom in its window plus yoff. Other versions use the platform drop-down with
        // TOP|START gravity.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            int[] location = {0, 0};
            anchor.getLocationInWindow(location);
            showAtLocation(anchor, Gravity.NO_GRAVITY, xoff, location[1] + anchor.getHeight() + yoff);
        } else {
            super.showAsDropDown(anchor, xoff,
                    yoff, Gravity.TOP | Gravity.START);
        }
    }

    /**
     * show bottom
     */
    public void showAtBottom(View v) {
        // Anchored to the bottom of the window that holds v, with no offset.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        update();
    }
}
