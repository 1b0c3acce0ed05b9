/*
 * Retries the load in NormalBaseWebFragment and removes the overlay view only when the device has
 * a network connection.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.view.View;

class NormalBaseWebReloadClickListener implements View.OnClickListener {
    final NormalBaseWebFragment fragment;

    NormalBaseWebReloadClickListener(NormalBaseWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onRetry();
        if (com.dorlavio.remotecontroller.data.socket.NetworkUtils.isNetworkConnected(this.fragment.getActivity())) {
            // With no connection the overlay stays in place, so the user still sees the error
            // state.
            this.fragment.contentProvider.getView().setVisibility(View.GONE);
        }
    }
}
