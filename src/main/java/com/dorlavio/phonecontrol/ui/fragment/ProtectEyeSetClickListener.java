package com.dorlavio.phonecontrol.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.dorlavio.phonecontrol.ui.activity.ProtectEyeSetActivity;

/**
 * Opens ProtectEyeSetActivity from MineFragment on click, provided the fragment still has a
 * context.
 */
class ProtectEyeSetClickListener implements View.OnClickListener {
    final MineFragment fragment;

    ProtectEyeSetClickListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    
    @Override
    public void onClick(View v) {
        // getContext() is null once the fragment is detached, and then the click does nothing.
        if (fragment.getContext() != null){
            Intent intent=new Intent();
            intent.setClass(fragment.getContext().getApplicationContext(), ProtectEyeSetActivity.class);
            fragment.startActivity(intent);
        }
    }
}
