/*
 * Backs the main ViewPager with four fixed pages and builds their custom tab views. It holds the
 * caller's MainFragment, two PlainTabFragment instances and a MineFragment in that order. Titles
 * come from a parallel array indexed by the same position.
 */
package com.dorlavio.phonecontrol.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.ui.activity.MainTabActivity;
import com.dorlavio.phonecontrol.ui.fragment.MainFragment;
import com.dorlavio.phonecontrol.ui.fragment.MineFragment;
import com.dorlavio.phonecontrol.ui.fragment.PlainTabFragment;

/**
 * The four main tabs: 首页, 消息, 通讯录, 我的.
 */
public class TabPageAdapter extends FragmentPagerAdapter {
    /**
     * TITLES and fragments are indexed by the same position, so both must keep four entries in the
     * same order.
     */
    private static final String[] TITLES = {"首页", "消息", "通讯录", "我的"};
    private final MainTabActivity activity;
    private final Fragment[] fragments;

    public TabPageAdapter(FragmentManager fm, MainTabActivity activity, MainFragment mainFragment) {
        super(fm);
        this.activity = activity;
        // Fragments are created once here, so getItem returns the same instance each time for a
        // given position.
        fragments = new Fragment[]{mainFragment, new PlainTabFragment(), new PlainTabFragment(), new MineFragment()};
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the root's layout params are ignored until the caller
        // attaches the view as a tab's custom view.
        View view = LayoutInflater.from(activity).inflate(R.layout.main_tab_item, null);
        ((TextView) view.findViewById(R.id.tab_tv)).setText(TITLES[position]);
        return view;
    }
}
