/*
 * Feeds a RecyclerView with a fixed row of eight toolbar buttons, each described by a BtnInfo
 * entry in the array below. Each holder binds the icon, label, selected state and padding for its
 * position, and forwards clicks to the OnItemClickListener given to the constructor.
 * setItemsEnabled changes the enable flags of entries 4 to 7 in place. The views show the new
 * flags only after the caller rebinds them, for example with notifyDataSetChanged.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlavio.remotecontroller.base.OnItemClickListener;
import com.dorlavio.remotecontroller.data.bean.BtnInfo;

import lib.frame.common.debug.log.Logger;
import app.ui.ids.ResDrawables;
import app.ui.ids.ResLayouts;
import app.ui.ids.ViewIds;
import app.common.ScreenUtil;

public class BtnItemAdapter extends RecyclerView.Adapter<BtnItemAdapter.ButtonHolder>{

    private Context context;


    public static final String TAG = "BtnItemAdapter";

    /**
     * The array order fixes the positions that click handlers switch on. Every entry starts with
     * enable false, and only entry 6 carries two labels.
     */
    private BtnInfo[] buttons = {
            new BtnInfo(ResDrawables.rc_app_icon_to_pics, new String[]{"图片"},false),
            new BtnInfo(ResDrawables.rc_app_icon_to_live, new String[]{"直播"},false),
            new BtnInfo(ResDrawables.rc_huabixiangpi, new String[]{"画笔/橡皮"},false),
            new BtnInfo(ResDrawables.rc_app_icon_to_get_video, new String[]{"课堂资源"},false),
            new BtnInfo(ResDrawables.rc_selector_app_icon_to_timer, new String[]{"计时器"},false),
            new BtnInfo(ResDrawables.rc_selector_app_icon_to_highlight, new String[]{"聚光灯"},false),
            new BtnInfo(ResDrawables.rc_selector_app_icon_to_teachingbook, new String[]{"课件","教材"},false),
            new BtnInfo(ResDrawables.rc_selector_app_icon_to_pingjia, new String[]{"评价"},false)
    };

    public BtnItemAdapter(Context context, OnItemClickListener listener) {

        this.context = context;
        this.listener = listener;
    }

    /**
     * May be null, in which case clicks are ignored.
     */
    private OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return buttons.length;
    }

    @Override
    public void onBindViewHolder(BtnItemAdapter.ButtonHolder holder, int index) {


        Logger.debug(TAG, "index = " + index);
        holder.bind(index);
    }

    @Override
    public BtnItemAdapter.ButtonHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(ResLayouts.rc_layout_teaching_btn_item, viewGroup, false);

        // The holder receives the item count so that bind can recognise the last position. The
        // count stays 8 because the array is never replaced.
        return new ButtonHolder(context, view, buttons.length);
    }

    class ButtonHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView icon;
        private final TextView label;
        private final Context context;
        private final int itemCount;

        ButtonHolder(Context context, View view, int itemCount) {

            super(view);
            this.itemCount = itemCount;
            this.context = context;
            icon = view.findViewById(ViewIds.iv_img);

            label = view.findViewById(ViewIds.tv_txt);
            itemView.setOnClickListener(this);
        }

        void bind(int index) {

            // An out-of-range index binds nothing, so the view keeps whatever it showed before.
            if (0 <= index && index < buttons.length) {
                BtnInfo button = buttons[index];

                icon.setImageDrawable(ContextCompat.getDrawable(context, button.resId));
                // The first label is the default. Entry 6 overrides it below.
                label.setText(button.txt[0]);
                itemView.setTag(index);
                // Only entries 4 and later mirror enable as the icon's selected state. setSelected
                // is never called for entries 0 to 3.
                if (index>=4 && index<itemCount){
                    icon.setSelected(button.enable);
                }
                // Entry 6 shows txt[0] when enabled and txt[1] when not. It starts with enable
                // false, so it first shows its second label.
                if (index==6){
                    if (button.txt!=null && button.txt.length>=2) {
                        label.setText(button.enable?button.txt[0]:button.txt[1]);
                    }

                }

                // The last item, index 7, gets 33dp padding on both sides and every other item
                // gets left padding only. The else branch clears the right padding when a holder
                // that showed the last item is reused.
                if (index==itemCount-1){
                    Logger.debug(TAG,"index = "+index+", and then set right padding");
                    itemView.setPadding((int) ScreenUtil.dpToPx(context,33),0,(int) ScreenUtil.dpToPx(context,33),0);

                }else {
                    itemView.setPadding((int) ScreenUtil.dpToPx(context,33),0,0,0);
                }
    }
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {

                // getAdapterPosition can return RecyclerView.NO_POSITION (-1), and that value is
                // passed on unchanged. The third argument is always 0.
                listener.onItemClick(view, getAdapterPosition(), 0);
            }
        }
    }

    /**
     * Touches only the data. No notify call is made here, so the caller must trigger a rebind.
     */
    public void setItemsEnabled(boolean enabled) {

        for (int i = 4;i<buttons.length;i++){
            buttons[i].setEnable(enabled);
        }
    }
}
