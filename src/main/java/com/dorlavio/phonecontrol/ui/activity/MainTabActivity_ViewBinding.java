/*
 * Binds MainTabActivity's six view fields by id and type from a root view, and unbind sets them to
 * null. A second unbind throws IllegalStateException because target is already null.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.view.MyViewPager;

public class MainTabActivity_ViewBinding<T extends MainTabActivity> implements Unbinder {
    /**
     * Activity being bound; null once unbound.
     */
    protected T target;

    public MainTabActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent or the
        // view is of another class.
        target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
        target.tv_middle_title = Utils.findRequiredViewAsType(source, R.id.tv_middle_title, "field 'tv_middle_title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.tv_left_title = Utils.findRequiredViewAsType(source, R.id.tv_left_title, "field 'tv_left_title'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        // A local copy of target is checked first and then used to clear the fields.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ll_back = null;
        target.tv_middle_title = null;
        target.tv_right_title = null;
        target.tv_left_title = null;
        target.mViewPager = null;
        target.mTabLayout = null;

        // Set last; this null is what the cleared check at the top of unbind tests.
        this.target = null;
    }
}
