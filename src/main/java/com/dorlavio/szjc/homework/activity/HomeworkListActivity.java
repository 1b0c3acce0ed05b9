/*
 * Web screen that works like DoHomeworkActivity and uses the same layout. It adds a
 * HomeworkFragment for the "url" extra with the title flag set, hides the answer view, and locks
 * the orientation by device type. Instead of HomeworkEvent it subscribes to TitleEvent on the main
 * thread.
 */
package com.dorlavio.szjc.homework.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlavio.szjc.homework.fragment.HomeworkFragment;

import app.res.LayoutIds;
import app.res.ViewIds;
import common.app.homework.base.config.StorageConfig;
import common.app.homework.base.event.HomeworkData;
import common.app.homework.base.event.TitleEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeworkListActivity extends HWNormalBaseWebActivity {

    HomeworkFragment homeworkFragment;

    TextView answerTv;
    TextView planningTv;

    private HomeworkData homeworkData = null;

    /**
     * Overrides the parent's initViews without calling it, so the custom back icon and camera
     * permission request from HWNormalBaseWebActivity do not run here.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleProvider.setUp();

        // Must be created before loadFragment, which attaches its arguments to this instance.
        homeworkFragment = new HomeworkFragment();

        String url = getIntent().getStringExtra("url");
        loadFragment(url);

        answerTv = findViewById(ViewIds.answer_tv);
        planningTv = findViewById(ViewIds.planning_tv);
        answerTv.setVisibility(View.GONE);


        answerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    /**
     * Passes the URL and is_title true as fragment arguments. setArguments comes before the add so
     * the fragment sees them when it starts.
     */
    public void loadFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("is_title", true);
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
        // Same layout as DoHomeworkActivity, so it must contain the answer_tv, planning_tv and
        // fragment_container_launcher ids used above.
        return LayoutIds.activity_do_homework;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StorageConfig.isTablet selects landscape for tablets and portrait for other devices.
        // This runs after super.onCreate.
        if (StorageConfig.isTablet(activity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTitle(TitleEvent event) {
        event.getTitleView();
        // always ends in a NullPointerException
        throw null;
    }

    /**
     * Opts into the event bus so the TitleEvent subscriber is registered.
     */
    @Override
    public boolean needsEventBus() {
        return true;
    }
}
