/*
 * Abstract footer component that passes its Context straight to ViewComponent.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.content.Context;

/**
 * 底部区域
 */
public abstract class BaseFooterView extends ViewComponent {
    public BaseFooterView(Context context) {
        super(context);
    }
}
