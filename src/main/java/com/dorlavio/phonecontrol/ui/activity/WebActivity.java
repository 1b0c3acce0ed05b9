/*
 * Hosts a WebFragment that receives the url and load_action extras from the launching intent as
 * its arguments, and sends the back key through the page history before the screen closes.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.base.BaseModelActivity;
import com.dorlavio.phonecontrol.ui.fragment.WebFragment;

public class WebActivity extends BaseModelActivity {

    private WebFragment webFragment;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String action = intent.getStringExtra("load_action");
        String url = intent.getStringExtra("url");
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("load_action", action);
        webFragment = new WebFragment();
        webFragment.setArguments(args);
        addFragment(webFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only the first back-key event, not auto-repeats: it steps back in the page
        // history when it can and otherwise finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (webFragment.canGoBack()) {
                webFragment.goBack();
            } else {
                finish();
            }
            // The superclass is not called for this key, so its default back handling does not
            // run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
