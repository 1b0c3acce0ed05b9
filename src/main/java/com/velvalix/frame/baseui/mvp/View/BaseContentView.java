package com.velvalix.frame.baseui.mvp.View;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The title bar a screen puts in its title container. Subclasses point titleText/titleTextView,
 * backView and rightView at their own layout's views.
 */
public abstract class BaseContentView extends ViewComponent {

    protected TextView titleText;
    protected TextView titleTextView;
    protected TextView backView;
    protected TextView rightView;

    public BaseContentView(Context context) {
        super(context);
    }

    /** Shows the bar; its back view closes the host screen. */
    public void setUp() {
        show();
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }
    }

    public void hideTitle() {
        hide();
    }

    public TextView getBackView() {
        return backView;
    }

    public TextView getBackButton() {
        return backView;
    }

    public TextView getRightButton() {
        return rightView;
    }

    public TextView getTitleView() {
        return titleTextView != null ? titleTextView : titleText;
    }
}
