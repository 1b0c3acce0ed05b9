/*
 * Title bar that looks up its back, title, right and other controls from its own layout. The
 * constructor assigns three of them to the base class's title, back and right fields, so the base
 * class's title logic drives these widgets. The right button starts hidden.
 */
package com.dorlavio.szjc.homework.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.ViewIds;

import com.velvalix.frame.baseui.mvp.View.BaseContentView;

public class HWTitleView extends BaseContentView implements View.OnClickListener {
    Button backButton;
    TextView titleView;
    Button rightButton;
    TextView pointTip;
    TextView addButton;
    ImageView messageIcon;
    ImageView scanIcon;
    private View divider;

    public HWTitleView(Context context) {
        super(context);
        backButton = getView().findViewById(ViewIds.view_title_back);
        titleView = getView().findViewById(ViewIds.view_title_text_view);
        rightButton = getView().findViewById(ViewIds.view_title_right);
        pointTip = getView().findViewById(ViewIds.view_title_point);
        addButton = getView().findViewById(ViewIds.view_title_add);
        messageIcon = getView().findViewById(ViewIds.point_message);
        scanIcon = getView().findViewById(ViewIds.scan_res);
        divider = getView().findViewById(ViewIds.line);
        // These assignments point the inherited fields at this layout's widgets; without them the
        // base class would have no views here to update.
        titleTextView = titleView;
        backView = backButton;
        rightView = rightButton;

        // INVISIBLE hides the right button but keeps its space, so the title's position stays the
        // same when the button is shown later.
        rightView.setVisibility(View.INVISIBLE);
    }

    @Override
    public View createView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(LayoutIds.hw_view_title, null);
    }

    @Override
    public void onClick(View view) {
    }


}
