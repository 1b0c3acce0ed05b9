package com.dorlavio.szjc.homework.fragment;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d_2;

class WebRefreshListener implements d_2 {

    final HWNormalBaseWebFragment fragment;

    WebRefreshListener(HWNormalBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void a(j refreshLayout) {
        // Reloads the fragment's starting url, not the page currently shown in the web view.
        fragment.loadUrl(fragment.url);
        String currentUrl = fragment.webView.getUrl();
        fragment.refreshLayout.a(3000);
    }
}
