/*
 * Sends each navigation the WebView offers for override to a new DoHomeworkActivity, with the link
 * as the "url" extra, instead of loading it in the current web view.
 */
package com.dorlavio.szjc.homework.fragment;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorlavio.szjc.homework.activity.DoHomeworkActivity;

class DoHomeworkLinkClient extends WebViewClient {
    final HWNormalBaseWebFragment.ChromeClient owner;

    DoHomeworkLinkClient(HWNormalBaseWebFragment.ChromeClient owner){
        this.owner=owner;
    }
    // 点击网页超链接时调用，url：被点击链接的url
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(owner.fragment.getContext(), DoHomeworkActivity.class);
        intent.putExtra("url", url);
        owner.fragment.getActivity().startActivity(intent);
        // True tells the WebView the navigation is handled here, so the current page stays as it
        // is.
        return true;
    }
}
