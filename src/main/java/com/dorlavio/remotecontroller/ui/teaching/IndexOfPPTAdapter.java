/*
 * Lists slide titles in a RecyclerView from its own copy of the given list. Each bind sets the
 * title text and attaches a PageClickListener holding that row's position. The listener reports
 * clicks to the OnItemClickListener set through setOnItemClickListener.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavio.remotecontroller.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import lib.frame.common.debug.log.Logger;
import app.ui.ids.ResLayouts;
import app.ui.ids.ViewIds;
import app.common.StringUtil;

public class IndexOfPPTAdapter extends RecyclerView.Adapter<IndexOfPPTAdapter.PageHolder> {

    private static final String TAG = "IndexOfPPTAdapter";
    private final Context context;
    private final ArrayList<String> items;

    public IndexOfPPTAdapter(Context context, List<String> items) {

        this.context = context;
        // Copying means later changes to the caller's list do not affect this adapter. A null list
        // throws in addAll.
        this.items = new ArrayList<>();
        this.items.addAll(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Package-private so that PageClickListener can read it. While it is null, clicks are ignored.
     */
    OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
    @Override
    public IndexOfPPTAdapter.PageHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(context).inflate(ResLayouts.rc_layout_index_of_item, viewGroup, false);
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(IndexOfPPTAdapter.PageHolder holder, int index) {

        Logger.debug(TAG,"index = "+index);
        holder.bind(index);
        // A new listener is made on every bind and captures the index at that moment. Only the
        // title view is clickable, not the whole row.
        holder.title.setOnClickListener(new PageClickListener(this,index));
    }

    class PageHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        public PageHolder(View view) {

            super(view);
            this.title = view.findViewById(ViewIds.tv_item);
        }

        public void bind(int index) {

            // Null or empty titles and out-of-range indices skip setText, so the view keeps the
            // text it last showed.
            if (0 <= index && index<items.size() && StringUtil.isNotEmpty(items.get(index))){

                title.setText(items.get(index));
            }
        }
    }
}
