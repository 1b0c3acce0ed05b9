/*
 * Abstract title bar component: subclasses supply left-click handling, title text and right-button
 * visibility, and leftIcon holds whatever ImageView setLeftIcon was given.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * 标题抽象类
 */
public abstract class BaseTitleView extends ViewComponent {

    protected ImageView leftIcon;

    public BaseTitleView(Context context) {
        super(context);
    }

    public abstract void setLeftClickListener(View.OnClickListener listener);
    public abstract void setTitle(CharSequence text);

    public void setLeftIcon(ImageView leftIcon) {
        this.leftIcon = leftIcon;
    }

    public abstract void setRightButtonVisible(boolean visible);


}
