/*
 * Main screen after login. initView wires a four-tab TabLayout to a ViewPager fed by
 * TabPageAdapter, marks tab 0 selected and sets the home title. It starts RemoteLandingService
 * when that service is not running and this is not a first launch. Tab changes go to a listener
 * built with this activity; updateTitle sets the title for positions 0 to 3. onStart asks the
 * presenter to load data once per activity instance, and two back presses within two seconds end
 * the process.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.account.AppPreference;
import com.dorlavio.phonecontrol.base.BaseModelActivity;
import com.dorlavio.phonecontrol.service.RemoteLandingService;
import com.dorlavio.phonecontrol.settings.ServiceUtils;
import com.dorlavio.phonecontrol.ui.adapter.TabPageAdapter;
import com.dorlavio.phonecontrol.ui.fragment.MainFragment;
import com.dorlavio.phonecontrol.view.MyViewPager;

public class MainTabActivity extends BaseModelActivity<MainTabPresenter> implements View.OnClickListener {
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.ll_back)
    LinearLayout ll_back;
    @BindView(R.id.tv_middle_title)
    TextView tv_middle_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_left_title)
    TextView tv_left_title;
    /**
     * Guards onStart, so loadData runs only on this instance's first start and not after returning
     * from another screen. A recreated activity is a new instance and loads again.
     */
    boolean started = false;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    private TabPageAdapter pagerAdapter;
    private long lastBackPressTime;

    /**
     * Package-private tab index read by onClick, where the value 2 triggers the toast.
     */
    int currentTab;

    MainFragment mainFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }

    @Override
    public boolean needsEventBus() {
        return false;
    }

    @Override
    public MainTabPresenter createPresenter() {
        return new MainTabPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        AppPreference.autoLogin = true;
        ll_back.setVisibility(View.GONE);
        tv_middle_title.setText("首页");
        mainFragment = new MainFragment();
        // The adapter receives the same MainFragment instance that is kept in mainFragment.
        pagerAdapter = new TabPageAdapter(getSupportFragmentManager(), this, mainFragment);
        mViewPager.setAdapter(pagerAdapter);
        // With four pages, an offscreen limit of 3 keeps every page alive while any one of them is
        // shown.
        mViewPager.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(mViewPager);
        // Precondition: the adapter supplies at least four pages. getTabAt returns null for an
        // index past the last tab, and that tab is dereferenced next.
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
            // Only tab 0 is marked selected by hand, matching the page the ViewPager opens on.
            // Both icon and text are selected so their selector states agree.
            if (i == 0) {
                ImageView tabIcon = tab.getCustomView().findViewById(R.id.tab_iv);
                tabIcon.setSelected(true);
                TextView tabText = tab.getCustomView().findViewById(R.id.tab_tv);
                tabText.setSelected(true);

            }
        }
        mTabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));
        tv_right_title.setOnClickListener(this);
        //服务未运行时启动
        if (!ServiceUtils.isServiceRunning(this, "com.dorlavio.phonecontrol.service.RemoteLandingService") && !AppPreference.firstLaunch) {
            Intent intent = new Intent(this, RemoteLandingService.class);
            startService(intent);
        }
        AppPreference.autoLogin = true;
    }

    /**
     * Every known position sets its title and hides both side titles; any other position leaves
     * the bar unchanged.
     */
    final void updateTitle(int position) {
        switch (position) {
            case 0: //首页
                tv_middle_title.setText("首页");
                tv_right_title.setVisibility(View.GONE);
                tv_left_title.setVisibility(View.GONE);
                break;
            case 1: //消息
                tv_middle_title.setText("消息");
                tv_right_title.setVisibility(View.GONE);
                tv_left_title.setVisibility(View.GONE);
                break;
            case 2: //通讯录
                tv_middle_title.setText("通讯录");
                tv_right_title.setVisibility(View.GONE);
                tv_left_title.setVisibility(View.GONE);
                break;
            case 3: //我的
                tv_middle_title.setText("我的");
                tv_right_title.setVisibility(View.GONE);
                tv_left_title.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 退出应用
     */
    public void exitApp() {
        // Same 2000 ms two-press rule as the login screen. lastBackPressTime starts at 0, so the
        // first press always shows the toast.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(activity, getResources().getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right_title:
                // Only tab index 2 reacts to the right title.
                if (2 == currentTab) {
                    //群组
                    Toast.makeText(this, "群组", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    //监听返回--是否退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of back counts; repeats fall through to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitApp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!started) {
            getPresenter().loadData();
            started = true;
        }
    }
}
