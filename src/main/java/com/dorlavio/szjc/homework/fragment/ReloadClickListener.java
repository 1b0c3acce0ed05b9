/*
 * Calls the fragment's onWebReady again on click and hides its content view with GONE only when
 * NetworkUtils reports a connection; offline, the content view stays on screen.
 */
package com.dorlavio.szjc.homework.fragment;

import android.view.View;

import com.dorlavio.remotecontroller.data.socket.NetworkUtils;

class ReloadClickListener implements View.OnClickListener {
    final HWNormalBaseWebFragment fragment;

    ReloadClickListener(HWNormalBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onWebReady();
        if (NetworkUtils.isConnected(fragment.getActivity())) {
            fragment.contentProvider.getView().setVisibility(View.GONE);
        }
    }
}
