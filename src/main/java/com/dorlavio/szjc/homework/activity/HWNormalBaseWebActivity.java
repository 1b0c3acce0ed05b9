/*
 * Base for screens that show web pages. onCreate copies load_action, url and param from the
 * launching intent. initViews then gives the title's back view a custom icon that finishes the
 * screen, and asks for camera permission, passing each result to WebPermissionCallback.
 */
package com.dorlavio.szjc.homework.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import butterknife.ButterKnife;

import common.app.homework.base.DrawableIds;
import lib.frame.common.base.mvp.BasePresenter;

public abstract class HWNormalBaseWebActivity<P extends BasePresenter> extends HWBaseModelActivity<P> {

    private String loadAction = "load_default";
    private String url = "";
    private String param;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the fields are filled before the base
        // creation runs. getStringExtra returns null for a missing extra, so an absent extra
        // replaces the field's initial value with null.
        Intent intent = getIntent();
        loadAction = intent.getStringExtra("load_action");
        url = intent.getStringExtra("url");
        param = intent.getStringExtra("param");

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Drawable back = ContextCompat.getDrawable(this, DrawableIds.hw_back);
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its
        // intrinsic size, shifted 15 px to the right.
        back.setBounds(15, 0, back.getIntrinsicWidth() + 15, back.getIntrinsicHeight());
        titleProvider.getBackView().setBackground(null);
        titleProvider.getBackView().setCompoundDrawables(back, null, null, null);
        titleProvider.getBackView().setOnClickListener(new WebBackClickListener(this));
        // requestEach emits one Permission result for each permission requested.
        getPermissionHelper().requestEach(Manifest.permission.CAMERA)
                .subscribe(new WebPermissionCallback(this));
    }
}
