/*
 * Shows a web page chosen by the caller. onCreate inflates the details layout, then setupViews
 * binds the close view, title text and WebView and loads the "url" intent extra. TitleChromeClient
 * copies page titles into the title view, and CloseClickListener finishes the activity with
 * RESULT_OK.
 */
package com.velvalix.frame.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

public class SplashDetailsActivity extends Activity {
    /**
     * Package-private so TitleChromeClient can write the page title into it.
     */
    TextView titleView;
    private String url;
    private TextView closeView;
    private WebView contentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_splash_details);
        setupViews();
    }

    private void setupViews() {
        Intent intent = getIntent();
        closeView = findViewById(ViewIds.tv_close);
        titleView = findViewById(ViewIds.tv_title);
        contentView = findViewById(ViewIds.wb_content);
        url = intent.getStringExtra("url");
        WebSettings settings = contentView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        contentView.loadUrl(url);
        TitleChromeClient titleChromeClient = new TitleChromeClient(this);
        contentView.setWebChromeClient(titleChromeClient);
        closeView.setOnClickListener(new CloseClickListener(this));
    }
}
