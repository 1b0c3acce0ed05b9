/*
 * Shows a bundled HTML page in a WebView built in code. The "type" extra 1 loads the contact page,
 * and any other value loads the privacy page, with the title set to match. No presenter is used.
 * onDestroy blanks, detaches and destroys the WebView.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.base.BaseModelActivity;

/**
 * 隐私条款 联系我们
 */

public class PrivacyActivity extends BaseModelActivity {
    private WebView webView;

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_activity_privacy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        FrameLayout container = findViewById(R.id.framelayout);
        TextView tv_middle_title = findViewById(R.id.tv_middle_title);
        findViewById(R.id.ll_back).setOnClickListener(new PrivacyBackClickListener(this));
        // The WebView is built on the application context and added to the container at full size;
        // -1 is MATCH_PARENT for both dimensions.
        webView = new WebView(getApplicationContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Long clicks go to a listener constructed with this activity.
        webView.setOnLongClickListener(new PrivacyLongClickListener(this));
        container.addView(webView, -1, -1);

        Intent intent = getIntent();
        // With no intent or no extras nothing is loaded and the title keeps its layout text. A
        // bundle without "type" reads 0 and shows the privacy page.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                int type = bundle.getInt("type");
                if (type == 1) {
                    //联系我们
                    webView.loadUrl("file:///android_asset/ContactUS.html");
                    tv_middle_title.setText("联系我们");
                } else {
                    //隐私条款
                    webView.loadUrl("file:///android_asset/privacy.html");
                    tv_middle_title.setText("隐私说明");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != webView) {
            // Loads blank content and clears history before detaching and destroying the view.
            // webView is then set to null so a repeated call skips this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ViewParent parent = webView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }
}
