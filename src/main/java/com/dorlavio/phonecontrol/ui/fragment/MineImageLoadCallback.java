/*
 * Implements PhotoLoadTask's image load callback for MineFragment, holding the fragment it was
 * created for.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.graphics.drawable.Drawable;

import com.dorlavio.phonecontrol.settings.PhotoLoadTask;

class MineImageLoadCallback implements PhotoLoadTask.ImageLoadCallback {
    final MineFragment fragment;

    MineImageLoadCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadSuccess(Drawable drawable) {
    }
}
