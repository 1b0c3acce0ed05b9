/*
 * Shows Error_Homework pages in a web view and answers page commands with the same action table as
 * HomeworkFragment. init loads the "url" argument or, without one, Error_Homework with path=0,
 * then hides the title bar whatever the arguments say. A navigation command only hides the title;
 * no right button is configured here.
 */
package com.dorlavio.szjc.homework.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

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

public class WrongQuestionFragment extends HWWrapBaseWebFragment<HWWebPresenter> {

    private HWNavigationItem navigationItem = null;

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


    public void loadErrorHomework() {
        RequestUrl url = HWRequestUrl.Error_Homework;
        // path=0 is used on first load; loadWork(false) sends an empty path instead.
        url.addParam("path", "0");
        loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(url));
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
    public void handleNavigation(HWCmd cmd) {
        String navigationJson = cmd.getJsonObject().toString();
        // Each navigation command hides the title; nothing from the command is applied to the
        // title bar.
        topProvider.hideTitle();
    }

    public void openQuestionDetail(HWCmd cmd) {
        String actionJson = cmd.getJsonObject().toString();
        Gson gson = new Gson();
        HWActionUrl actionUrl = gson.fromJson(actionJson, HWActionUrl.class);
        // The page's relative url is joined to StorageConfig.baseUrl and posted before this screen
        // finishes.
        EventBus.getDefault().post(new QuestionDetailEvent(StorageConfig.baseUrl + actionUrl.getUrl()));
        getActivity().finish();
    }

    @Override
    public BaseContentView createTopProvider() {
        return new HWTitleView(hostActivity);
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
        // This screen is not finished, so it stays beneath the opened list.
        intent.putExtra("url", StorageConfig.baseUrl + actionUrl.getUrl());
        getActivity().startActivity(intent);
    }

    @Override
    public void init(Bundle state) {
        super.init(state);
        Bundle bundle = getArguments();
        String url = bundle.getString("url");
        // is_title defaults to false when absent; either way the unconditional hideTitle at the
        // end of init hides the title.
        boolean isTitle = bundle.getBoolean("is_title");
        if (!isTitle) topProvider.hideTitle();
        // Without a "url" argument the Error_Homework page loads with path=0.
        if (null == url){
            loadErrorHomework();
        }else{
            loadUrl(url);
        }
        topProvider.hideTitle();
    }

    public void loadWork(boolean isFinished) {
        // Both branches load Error_Homework: finished work adds no parameter, unfinished work adds
        // an empty path.
        if (isFinished) {
            loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(HWRequestUrl.Error_Homework));
        } else {
            RequestUrl requestUrl = HWRequestUrl.Error_Homework;
            requestUrl.addParam("path", "");
            loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(requestUrl));
        }
    }
}
