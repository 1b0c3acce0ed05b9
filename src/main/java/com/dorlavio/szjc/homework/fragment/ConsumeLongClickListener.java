/*
 * Swallows long presses: returning true marks every long click as handled, so no default
 * long-click action follows.
 */
package com.dorlavio.szjc.homework.fragment;

import android.view.View;

class ConsumeLongClickListener implements View.OnLongClickListener {
    final HWNormalBaseWebFragment fragment;

    ConsumeLongClickListener(HWNormalBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
