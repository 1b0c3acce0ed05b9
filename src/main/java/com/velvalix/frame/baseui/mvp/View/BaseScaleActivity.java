/*
 * Abstract RxAppCompatActivity base whose onCreateView override only delegates to the superclass,
 * so view creation behaves as in RxAppCompatActivity.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseScaleActivity extends RxAppCompatActivity{
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}
