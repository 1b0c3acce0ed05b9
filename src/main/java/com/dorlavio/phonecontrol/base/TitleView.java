/*
 * Title bar inflated from title_view_common with a middle title text and a back row; the
 * constructor wires the back row to this class's onClick, which finishes the host Activity.
 */
package com.dorlavio.phonecontrol.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorlavio.phonecontrol.R;
import com.velvalix.frame.baseui.mvp.View.BaseContentView;

/**
 * 标题布局
 */
public class TitleView extends BaseContentView implements View.OnClickListener{
    LinearLayout ll_back;
    public TitleView(Context context) {
        super(context);
         // getView() must already return the inflated title_view_common, meaning
         // createView has run inside super(context). titleText is inherited.
         ll_back = getView().findViewById(R.id.ll_back);
        titleText = getView().findViewById(R.id.tv_middle_title);
        ll_back.setOnClickListener(this);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.title_view_common,null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                // With a context that is not an Activity, such as an application context, the tap
                // does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
        }

    }

    /**
     * Writes to the inherited titleText that the constructor looked up.
     */
    public void setTitle(String title){
        titleText.setText(title);

    }
}
