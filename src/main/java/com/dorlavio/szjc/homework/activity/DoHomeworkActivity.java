/*
 * Web screen that hosts a HomeworkFragment for the page named by the "url" intent extra. initViews
 * creates the fragment and adds it with the title flag set. Later HomeworkEvent posts, delivered
 * on the main thread, point that same fragment at a new URL. onCreate locks the orientation to
 * landscape on tablets and to portrait otherwise.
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
import common.app.homework.base.event.HomeworkEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 作业webView
 */
public class DoHomeworkActivity extends HWNormalBaseWebActivity {

    /**
     * Created in initViews and reused by setHomework, which loads new URLs into this one instance
     * instead of adding another fragment.
     */
    HomeworkFragment homeworkFragment;

    TextView answerTv;
    TextView planningTv;

    @Override
    public void initViews(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        titleProvider.setUp();


        homeworkFragment = new HomeworkFragment();

        String url = getIntent().getStringExtra("url");
        loadFragment(url);

        answerTv = findViewById(ViewIds.answer_tv);
        planningTv = findViewById(ViewIds.planning_tv);
        // The answer view starts hidden, and the click listener given to it below does nothing.
        answerTv.setVisibility(View.GONE);

        answerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    /**
     * Arguments are attached before the add transaction so the fragment can read url and is_title
     * once it is attached. homeworkFragment must already exist when this is called.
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
        return LayoutIds.activity_do_homework;
    }

    private HomeworkData homeworkData = null;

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
     * Runs on the main thread because loadUrl drives the fragment's page. Events with a null URL
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setHomework(HomeworkEvent event) {
        if (event.getUrl() != null) {
            homeworkFragment.loadUrl(event.getUrl());
        }
    }

    /**
     * Returning true opts this screen into the event bus, which setHomework needs in order to
     * receive HomeworkEvent posts.
     */
    @Override
    public boolean needsEventBus() {
        return true;
    }
}
