package com.velvalix.frame.baseui.mvp.View;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * The modal spinner BaseActivity.showLoading shows while a request runs; dismissLoading cancels it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        setContentView(layout);
        setCanceledOnTouchOutside(false);
    }
}
