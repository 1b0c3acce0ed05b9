package com.dorlavio.remotecontroller.base;

import android.view.View;

/** A click on a list item: its position and an extra index (e.g. a sub-item), as the adapter gives them. */
public interface OnItemClickListener {
    void onItemClick(View view, int position, int extra);
}
