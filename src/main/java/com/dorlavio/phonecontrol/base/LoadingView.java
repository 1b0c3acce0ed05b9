/*
 * Footer view that shows a loading layout with a tips text and a progress bar; show and hide pass
 * through to the framework and keep the public loading flag in step, and hide also sets the root
 * view GONE.
 */
package com.dorlavio.phonecontrol.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;
import com.velvalix.frame.baseui.mvp.View.BaseFooterView;

public class LoadingView extends BaseFooterView {
    private View rootView;
    private TextView tipsText;
    private ProgressBar progressBar;
    public boolean loading = false;

    public LoadingView(Context context) {
        super(context);
    }


    @Override
    public View createView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.loading_view_layout, null);
        tipsText = rootView.findViewById(R.id.tv_tips);
        progressBar = rootView.findViewById(R.id.pb_load);
        return rootView;
    }


    @Override
    public void hide() {
        super.hide();
        loading = false;
        // rootView is assigned only in createView, so hide needs that to have run first.
        rootView.setVisibility(View.GONE);

    }

    @Override
    public void show() {
        super.show();
        loading = true;


    }
}
