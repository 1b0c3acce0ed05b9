/*
 * Builds the home tab. initData wires three entry buttons and asks the BannerPresenter for
 * banners. showBanners fills a horizontal container with one full-width image per URL, loaded
 * through Glide. Each entry button opens another module's activity by class name, so there is no
 * compile-time dependency on those modules.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.base.BaseModelFragment;
import com.dorlavio.phonecontrol.presenter.BannerPresenter;

import java.util.List;

/**
 * Home tab: the banners and the entries to classroom remote control, homework and the wrong-question book.
 */
public class MainFragment extends BaseModelFragment<BannerPresenter> implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public BannerPresenter createPresenter() {
        return new BannerPresenter();
    }

    @Override
    public boolean isRefreshEnabled() {
        // Pull-to-refresh is turned off for this tab.
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findView(R.id.btn_entry_remote).setOnClickListener(this);
        findView(R.id.btn_entry_homework).setOnClickListener(this);
        findView(R.id.btn_entry_wrong_question).setOnClickListener(this);
        // Asks the presenter for the banners once the buttons are wired.
        getPresenter().loadBanners();
    }

    public void showBanners(List<String> banners) {
        LinearLayout container = findView(R.id.ll_banners);
        // Clearing first means a repeated call replaces the banners rather than appending; an
        // empty list leaves the container empty.
        container.removeAllViews();
        for (String url : banners) {
            ImageView image = new ImageView(getContext());
            image.setContentDescription(url);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Each banner is as wide as the screen and as tall as the container, so with 3 URLs
            // the row is three screen widths long.
            container.addView(image, new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
            // The placeholder shows until Glide finishes loading the URL.
            Glide.with(this).load(url).placeholder(R.drawable.banner_placeholder).into(image);
        }
    }

    public void refreshData() {
        releaseBottomProvider();
    }

    @Override
    public void onClick(View v) {
        String target;
        // Any view id other than the first two opens the wrong-question book, so a new button
        // needs its own case.
        switch (v.getId()) {
            case R.id.btn_entry_remote:
                target = "com.dorlavio.remotecontroller.ui.qrcodeScanner.GuideScannerActivity";
                break;
            case R.id.btn_entry_homework:
                target = "com.dorlavio.szjc.homework.activity.HomeworkActivity";
                break;
            default:
                target = "com.dorlavio.szjc.homework.activity.WrongQuestionActivity";
                break;
        }
        // setClassName(Context, String) uses this app's package, so the target class must be in
        // this app; if it is missing, startActivity throws ActivityNotFoundException.
        startActivity(new Intent().setClassName(getContext(), target));
    }
}
