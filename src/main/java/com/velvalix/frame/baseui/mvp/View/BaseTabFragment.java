/*
 * Fragment base that uses the shared tab layout and, in init, joins the tab indicator and pager
 * through an IndicatorPresenter with the subclass's adapter.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.velvalix.frame.baseui.viewpagerIndicator.indicator.FixedIndicatorView;
import com.velvalix.frame.baseui.viewpagerIndicator.indicator.IndicatorPresenter;

import lib.frame.common.base.IdResources;
import lib.frame.common.base.LayoutResources;
import lib.frame.common.base.mvp.BasePresenter2;

/**
 * 自带获取TabLayout 的fragment类
 */
public abstract class BaseTabFragment<P extends BasePresenter2> extends BaseFragment<P> {

    protected FixedIndicatorView indicatorView;
    protected ViewPager viewPager;
    protected IndicatorPresenter indicatorPresenter;

    /**
     * layout Resource id
     */
    @Override
    public int getLayoutId() {
        return LayoutResources.activity_base_tab;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        // The lookup searches the host activity's view hierarchy, not this fragment's own view, so
        // it returns null unless views with these ids are in that hierarchy when init runs.
        indicatorView = getActivity().findViewById(IdResources.guide_indicator);
        viewPager = getActivity().findViewById(IdResources.guide_viewPager);
        indicatorPresenter = new IndicatorPresenter(indicatorView, viewPager);
        indicatorPresenter.setAdapter(createIndicatorAdapter());
    }

    /**
     * tab 标签导航
     */
    public abstract IndicatorPresenter.IndicatorAdapter createIndicatorAdapter();

}
