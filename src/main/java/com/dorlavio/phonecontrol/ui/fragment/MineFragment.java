/*
 * Builds the 我的 tab: one entry opens the eye-protection settings, and a logout button shows a
 * confirm dialog. Click handling is delegated to small listener classes that hold this fragment.
 */
package com.dorlavio.phonecontrol.ui.fragment;

import android.os.Bundle;

import com.dorlavio.phonecontrol.R;
import com.dorlavio.phonecontrol.base.BaseModelFragment;
import com.dorlavio.phonecontrol.view.ConfirmDialog;

/**
 * "我的" tab: the entry to eye protection and log out.
 */
public class MineFragment extends BaseModelFragment {

    /**
     * Kept in a field so the confirm and cancel listeners, which hold this fragment, can reach the
     * open dialog.
     */
    ConfirmDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        findView(R.id.tv_protect_eye_entry).setOnClickListener(new ProtectEyeSetClickListener(this));
        findView(R.id.btn_logout).setOnClickListener(new MineActionClickListener(this));
    }

    void showLogoutDialog() {
        // Each call builds a new dialog and replaces the previous reference.
        dialog = new ConfirmDialog(getActivity());
        dialog.setTitle("确定退出登录吗？");
        dialog.setCommitButton("退出", new MineLogoutConfirmListener(this));
        dialog.setCancelButton("取消", new MineLogoutCancelListener(this));
        dialog.show();
    }
}
