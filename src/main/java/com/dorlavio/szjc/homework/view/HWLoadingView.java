/*
 * Footer view that inflates the loading layout and hides it completely when told to hide.
 */
package com.dorlavio.szjc.homework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.velvalix.frame.baseui.mvp.View.BaseFooterView;

public class HWLoadingView extends BaseFooterView {

    private TextView tipsText;
    private ProgressBar progressBar;
    private View rootView;

    public HWLoadingView(Context context) {
        super(context);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        // All views are set here only, so hide must not run before createView has inflated the
        // layout, or rootView is still null.
        rootView = inflater.inflate(LayoutIds.hw_loading_view_layout, null);
        tipsText = rootView.findViewById(ViewIds.tv_tips);
        progressBar = rootView.findViewById(ViewIds.pb_load);
        return rootView;
    }

    @Override
    public void hide() {
        super.hide();
        // The inflated root is set to GONE after the base hide runs, so the footer gives up its
        // space.
        rootView.setVisibility(View.GONE);
    }
}
