/*
 * Homework list screen with a scrollable two-tab bar. The first tab loads the Planning_Work URL
 * and the second loads the Complete_Work URL into one HomeworkFragment, both built by
 * HWRequestUrlBuilder. The completed flag records which list was last chosen, and onRestart passes
 * it to the fragment's loadWork so that list is reloaded on return. Two hidden text views offer
 * the same switch by click, and the back image finishes the activity.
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

import com.dorlavio.szjc.homework.fragment.HomeworkFragment;
import com.dorlavio.szjc.homework.request.HWRequestUrl;
import com.dorlavio.szjc.homework.request.HWRequestUrlBuilder;
import com.velvalix.frame.netutil.url.RequestUrl;

import common.app.homework.base.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import common.app.homework.base.config.StorageConfig;

public class HomeworkActivity extends HWBaseModelActivity {

    HomeworkFragment homeworkFragment;

    TextView planningTv;
    TextView completeTv;

    /**
     * False while the Planning_Work list is chosen and true for Complete_Work. onRestart reads it.
     */
    boolean completed = false;

    TabLayout tabLayout;

    @Override
    public void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleProvider.setUp();

        homeworkFragment = new HomeworkFragment();

        // Adds the fragment with load_action planning_work before the tab bar is wired up, so this
        // is what the screen shows first.
        loadFragment("planning_work");

        tabLayout = findViewById(ViewIds.tab);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setSelectedTabIndicatorHeight(3);
        tabLayout.setTabTextColors(Color.parseColor("#90ffffff"), Color.parseColor("#ffffff"));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#75f1c9"));
        // Both tabs are added before the listener below is attached. The automatic selection of
        // the first added tab therefore does not call onTabSelected, and the first page comes only
        // from loadFragment.
        tabLayout.addTab(tabLayout.newTab().setText("待完成"));
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tabs are matched by their text, so any change to the labels in addTab must
                // be made to these strings as well.
                if (tab.getText().equals("待完成")) {
                    completed = false;
                    RequestUrl planningWork = HWRequestUrl.Planning_Work;
                    // The tab sends an empty path, while the planningTv click below sends "0".
                    planningWork.addParam("path", "");
                    homeworkFragment.loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(planningWork));
                    // planningTv and completeTv are assigned further down in initViews. This only
                    // runs on a later tab change, after they have been set.
                    planningTv.setTextColor(getResources().getColor(ColorIds.white));
                    completeTv.setTextColor(getResources().getColor(ColorIds.white_trans));
                } else if (tab.getText().equals("已完成")) {
                    completed = true;
                    homeworkFragment.loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(HWRequestUrl.Complete_Work));
                    planningTv.setTextColor(getResources().getColor(ColorIds.white_trans));
                    completeTv.setTextColor(getResources().getColor(ColorIds.white));

                }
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
        // Both text views are hidden here, so their click listeners only act if the views are made
        // visible.
        completeTv.setVisibility(View.GONE);
        planningTv.setVisibility(View.GONE);

        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completed = true;
                homeworkFragment.loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(HWRequestUrl.Complete_Work));
                planningTv.setTextColor(getResources().getColor(ColorIds.white_trans));
                completeTv.setTextColor(getResources().getColor(ColorIds.white));
            }
        });

        planningTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completed = false;
                RequestUrl planningWork = HWRequestUrl.Planning_Work;
                planningWork.addParam("path", "0");
                homeworkFragment.loadUrl(HWRequestUrlBuilder.getInstance().buildFullUrl(planningWork));
                planningTv.setTextColor(getResources().getColor(ColorIds.white));
                completeTv.setTextColor(getResources().getColor(ColorIds.white_trans));
            }
        });

        findViewById(ViewIds.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets the arguments before the fragment is added. is_title is false here, while the web
     * screens pass true along with a url.
     */
    public void loadFragment(String loadAction) {
        Bundle args = new Bundle();
        args.putString("load_action", loadAction);
        args.putBoolean("is_title", false);
        homeworkFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ViewIds.fragment_container_launcher, homeworkFragment);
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
     * Runs when the stopped screen comes back. loadWork receives completed so the fragment reloads
     * the same list the user last chose.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        homeworkFragment.loadWork(completed);
    }
}
