/*
 * Receives each camera permission result from HWNormalBaseWebActivity's request. When the
 * permission is refused, it shows a PermissionTips message for the permission's name through the
 * screen's activity field.
 */
package com.dorlavio.szjc.homework.activity;

import com.tbruyelle.rxpermissions2.Permission;

import app.res.util.PermissionTips;

import io.reactivex.functions.Consumer;

class WebPermissionCallback implements Consumer<Permission> {

    final HWNormalBaseWebActivity activity;

    WebPermissionCallback(HWNormalBaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Permission permission) throws Exception {
        // denied and no rationale may be shown any more
        if (!permission.granted && !permission.shouldShowRequestPermissionRationale) {
            PermissionTips.show(activity.activity, permission.name);
        }
    }
}
