/*
 * Posts the fragment's current navigationItem as a NavigationEvent on the default EventBus when
 * clicked; it sits on the right title button and posts nothing before any navigation command.
 */
package com.dorlavio.szjc.homework.fragment;

import android.view.View;

import app.res.event.NavigationEvent;

import org.greenrobot.eventbus.EventBus;

class NavigationClickListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    NavigationClickListener(HomeworkFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.navigationItem != null) {
            EventBus.getDefault().post(new NavigationEvent(fragment.navigationItem));
        }
    }
}
