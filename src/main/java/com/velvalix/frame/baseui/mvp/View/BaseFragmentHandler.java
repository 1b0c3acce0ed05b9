/*
 * Handler tied to one fragment: each message goes to the base Handler first, then what 1 calls
 * releaseBottomProvider on the fragment and other values do nothing.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Handler;
import android.os.Message;

class BaseFragmentHandler extends Handler {

    final BaseFragment fragment;

    BaseFragmentHandler(BaseFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                fragment.releaseBottomProvider();
                break;
            default:
                break;
        }
    }

}
