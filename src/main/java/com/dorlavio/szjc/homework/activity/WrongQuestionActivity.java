/*
 * Screen that shows a WrongQuestionFragment using the same layout as HomeworkActivity. It adds the
 * fragment with load_action planning_work, shows a scrollable tab bar with a single tab, and wires
 * the back image to finish the activity. Its tab handler loads the error index page under
 * StorageConfig.baseUrl. onRestart asks the fragment to reload through loadWork, and the
 * orientation follows the tablet check.
 */
package com.dorlavio.szjc.homework.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlavio.szjc.homework.fragment.WrongQuestionFragment;
import com.dorlavio.szjc.homework.request.HWRequestUrl;

import common.app.homework.base.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import common.app.homework.base.config.StorageConfig;

public class WrongQuestionActivity extends HWBaseModelActivity {

    WrongQuestionFragment wrongQuestionFragment;

    TextView planningTv;
    TextView completeTv;

    /**
     * Only ever set to false in this class, so onRestart always passes false to loadWork.
     */
    boolean completed = false;

    TabLayout tabLayout;

    @Override
    public void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleProvider.setUp();

        wrongQuestionFragment = new WrongQuestionFragment();

        loadFragment("planning_work");

        tabLayout = findViewById(ViewIds.tab);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setTabTextColors(Color.parseColor("#90ffffff"), Color.parseColor("#ffffff"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#75f1c9"));
        // The single tab is added before the listener is attached, so its automatic first
        // selection does not reach onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setText("错题本"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                completed = false;
                HWRequestUrl.Planning_Work.addParam("path", "");
                // The page address is StorageConfig.baseUrl followed by a fixed path, not a URL
                // built by HWRequestUrlBuilder as in HomeworkActivity.
                wrongQuestionFragment.loadUrl(StorageConfig.baseUrl + "/jxw-web/p/error/index.do");
                planningTv.setTextColor(getResources().getColor(ColorIds.white));
                completeTv.setVisibility(View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ViewCompat.setElevation(tabLayout, 20f);

        completeTv = findViewById(ViewIds.complete_tv);
        planningTv = findViewById(ViewIds.planning_tv);
        // Both views start hidden, and unlike in HomeworkActivity neither one gets a click
        // listener.
        completeTv.setVisibility(View.GONE);
        planningTv.setVisibility(View.GONE);

        findViewById(ViewIds.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Uses the same argument scheme as HomeworkActivity: load_action and is_title false are set
     * before the fragment is added.
     */
    public void loadFragment(String loadAction) {
        Bundle args = new Bundle();
        args.putString("load_action", loadAction);
        args.putBoolean("is_title", false);
        wrongQuestionFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ViewIds.fragment_container_launcher, wrongQuestionFragment);
        transaction.commit();
    }

    @Override
    public Object getExtra() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_homework;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (StorageConfig.isTablet(activity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Reloads the fragment's list each time the stopped screen becomes visible again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        wrongQuestionFragment.loadWork(completed);
    }
}
