/*
 * Error panel inflated from view_error_new whose child views are filled into the @BindView fields
 * by ErrorViewNew_ViewBinding. setTitle writes the message text, setRightButtonVisible shows or
 * hides the retry image, and setLeftClickListener attaches to the back row rather than to the
 * retry image.
 */
package com.dorlavio.phonecontrol.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorlavio.phonecontrol.R;
import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

public class ErrorViewNew extends BaseTitleView {
    @BindView(R.id.view_error_btn_retry)
    public ImageView viewErrorBtnRetry;
    @BindView(R.id.view_error_imageView)
    public ImageView viewErrorImageView;
    @BindView(R.id.view_error_txt)
    TextView viewErrorTxt;
    @BindView(R.id.linear_back)
    LinearLayout linearLayout;
    @BindView(R.id.view_error_btn_back)
    ImageView view_error_btn_back;

    public ErrorViewNew(Context context) {
        super(context);
        setLeftIcon(viewErrorImageView);
    }

    @Override
    public void setRightButtonVisible(boolean visible) {
        if (visible) {
            viewErrorBtnRetry.setVisibility(View.VISIBLE);
        } else {
            viewErrorBtnRetry.setVisibility(View.GONE);
        }

    }

    @Override
    public void setTitle(CharSequence title) {
        viewErrorTxt.setText(title);
    }

    @Override
    public void setLeftClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the whole linear_back row, so a tap anywhere in it fires, not only
        // on the back image.
        linearLayout.setOnClickListener(onClickListener);
    }


    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.view_error_new, null);
    }

}
