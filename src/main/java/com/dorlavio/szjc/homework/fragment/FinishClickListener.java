/*
 * Finishes the activity hosting the given HomeworkFragment on click; HomeworkFragment sets it on
 * its title bar's back button.
 */
package com.dorlavio.szjc.homework.fragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    FinishClickListener(HomeworkFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
