/*
 * Shows an error message with an icon and a retry button, fitted into a title-view base class. The
 * title, left-icon and left-click hooks of the base class are remapped onto this layout, so
 * callers that set a title or a left listener actually set the message text and the retry action.
 */
package com.dorlavio.szjc.homework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.velvalix.frame.baseui.mvp.View.BaseTitleView;

public class HWErrorView extends BaseTitleView {

    public ImageView imageView;
    public TextView messageText;
    public ImageView retryButton;

    public HWErrorView(Context context) {
        super(context);
        imageView = getView().findViewById(ViewIds.view_error_imageView);
        messageText = getView().findViewById(ViewIds.view_error_txt);
        retryButton = getView().findViewById(ViewIds.view_error_btn_retry);
        // The error image is passed to the base class as its left icon.
        setLeftIcon(imageView);
    }


    @Override
    public void setRightButtonVisible(boolean visible) {
        // GONE removes the retry button from layout, so it takes no space.
        if (visible) {
            retryButton.setVisibility(View.VISIBLE);
        } else {
            retryButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        messageText.setText(title);
    }

    @Override
    public void setLeftClickListener(View.OnClickListener listener) {
        // The base class's left-click hook is wired to the retry button, not to a back control.
        retryButton.setOnClickListener(listener);
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(LayoutIds.hw_view_error, null);
    }
}
