/*
 * Click handler made per bound row. When the adapter's listener is set, it forwards the click with
 * the row position captured at bind time and a what value of 0.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import android.view.View;

class PageClickListener implements View.OnClickListener {

    final IndexOfPPTAdapter adapter;
    final int position;

    PageClickListener(IndexOfPPTAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.listener != null) {

            adapter.listener.onItemClick(view, position, 0);
        }
    }
}
