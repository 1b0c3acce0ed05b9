/*
 * Shows homework pages in a web view under a custom title bar and reacts to commands the page
 * sends. init picks the first page: the "url" argument when given, otherwise Planning_Work with
 * path=0. A navigation command is parsed into navigationItem and restyles the right title button,
 * whose click listener later posts that same item. Other commands post a question detail event and
 * close, open a homework list on top, or close the screen.
 */
package com.dorlavio.szjc.homework.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.WebView;

import app.res.R;
import common.app.homework.base.config.StorageConfig;
import app.res.event.QuestionDetailEvent;
import app.module.feature.homework.presenter.HWWebPresenter;
import com.google.gson.Gson;
import com.dorlavio.szjc.homework.activity.HomeworkListActivity;
import com.dorlavio.szjc.homework.bean.HWActionUrl;
import com.dorlavio.szjc.homework.bean.HWCmd;
import com.dorlavio.szjc.homework.bean.HWNavigationItem;
import com.dorlavio.szjc.homework.request.HWRequestUrl;
import com.dorlavio.szjc.homework.request.HWRequestUrlBuilder;
import com.dorlavio.szjc.homework.view.HWTitleView;
import com.velvalix.frame.baseui.mvp.View.BaseContentView;
import com.velvalix.frame.netutil.bean.RequestUrl;

import org.greenrobot.eventbus.EventBus;

public class HomeworkFragment extends HWWrapBaseWebFragment<HWWebPresenter> {

    /**
     * Replaced by each navigation command; while it is null, clicking the right button posts
     * nothing.
     */
    HWNavigationItem navigationItem = null;

    @Override
    protected void onPageTitle(WebView view, String title) {

    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean needsEventBus() {
        return true;
    }


    public void loadPlanningWork() {
        RequestUrl url = HWRequestUrl.Planning_Work;
        // path=0 is used for the first load; loadWork(false) sends an empty path instead.
        url.addParam("path", "0");
        loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(url));
    }

    @Override
    public void handleNavigation(HWCmd cmd) {
        String navigationJson = cmd.getJsonObject().toString();
        Gson gson = new Gson();
        navigationItem = gson.fromJson(navigationJson, HWNavigationItem.class);
        if (navigationItem != null) {
            // Removing the background leaves a plain text button, which then gets the item's name
            // in white.
            topProvider.getRightButton().setBackground(null);
            // "0" shows the button; any other value makes it INVISIBLE, which keeps its layout
            // space. getHidden() has no null check, so the JSON needs that field.
            if (navigationItem.getHidden().equals("0")) {
                topProvider.getRightButton().setVisibility(View.VISIBLE);
            } else {
                topProvider.getRightButton().setVisibility(View.INVISIBLE);
            }
            topProvider.getRightButton().setText(navigationItem.getName());
            topProvider.getRightButton().setTextColor(getResources().getColor(R.color.white, null));
        }else{
            topProvider.getRightButton().setVisibility(View.INVISIBLE);
        }
    }

    public void openQuestionDetail(HWCmd cmd) {
        String actionJson = cmd.getJsonObject().toString();
        Gson gson = new Gson();
        HWActionUrl actionUrl = gson.fromJson(actionJson, HWActionUrl.class);
        // The page's relative url is joined to StorageConfig.baseUrl, and the event is posted
        // before this screen finishes.
        EventBus.getDefault().post(new QuestionDetailEvent(StorageConfig.baseUrl + actionUrl.getUrl()));
        getActivity().finish();
    }

    @Override
    public BaseContentView createTopProvider() {
        return new HWTitleView(hostActivity);
    }

    @Override
    public String buildResponse(HWCmd cmd) {
        // Actions not listed are ignored, and null is returned for every action.
        switch (cmd.getAction()) {
            case "QuestionDetailAndCloseScreen":
                openQuestionDetail(cmd);
                break;
            case "ModalScreen":
                openHomeworkList(cmd);
                break;
            case "CloseInfoBox":
                getActivity().finish();
                break;
        }
        return null;
    }

    @Override
    public HWWebPresenter createPresenter() {
        return new HWWebPresenter();
    }

    public void openHomeworkList(HWCmd cmd) {
        String urlJson = cmd.getJsonObject().toString();
        Gson gson = new Gson();
        HWActionUrl actionUrl = gson.fromJson(urlJson, HWActionUrl.class);
        Intent intent = new Intent(getContext(), HomeworkListActivity.class);
        // Same baseUrl joining as openQuestionDetail, but this screen is not finished, so it stays
        // beneath the list.
        intent.putExtra("url", StorageConfig.baseUrl + actionUrl.getUrl());
        getActivity().startActivity(intent);
    }

    @Override
    public void init(Bundle state) {
        super.init(state);
        Bundle bundle = getArguments();
        String url = bundle.getString("url");
        // getBoolean returns false when is_title is absent, so the title is hidden unless the
        // caller passes true.
        boolean isTitle = bundle.getBoolean("is_title");
        if (!isTitle) topProvider.hideTitle();
        if (null == url) {
            loadPlanningWork();
        } else {
            loadUrl(url);
        }

        Drawable back = ContextCompat.getDrawable(getActivity(), R.drawable.hw_back);
        // setCompoundDrawables shows nothing without bounds; these shift the icon 15 px right at
        // its own size, so a 40x40 icon gets left 15, right 55, bottom 40.
        back.setBounds(15, 0, 15 + back.getIntrinsicWidth(), back.getIntrinsicHeight());
        topProvider.getBackButton().setBackground(null);
        topProvider.getBackButton().setCompoundDrawables(back, null, null, null);
        topProvider.getBackButton().setOnClickListener(new FinishClickListener(this));
        topProvider.getRightButton().setOnClickListener(new NavigationClickListener(this));
    }

    public void loadWork(boolean isFinished) {
        // Finished work loads Complete_Work with no added parameter; unfinished work loads
        // Planning_Work with an empty path.
        if (isFinished) {
            loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(HWRequestUrl.Complete_Work));
        } else {
            RequestUrl requestUrl = HWRequestUrl.Planning_Work;
            requestUrl.addParam("path", "");
            loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(requestUrl));
        }
    }
}
