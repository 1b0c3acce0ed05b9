package app.res.util;

import android.content.Context;

import app.frame.kit.ui.toast.ToastUtils;

/** Tells the user that a permission was refused for good and must be granted in the settings. */
public final class PermissionTips {

    private PermissionTips() {
    }

    public static void show(Context context, String permission) {
        ToastUtils.show(context, "权限被拒绝，请在设置中开启：" + permission);
    }
}
