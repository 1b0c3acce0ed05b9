/*
 * Receives each RxPermissions result and shows a PermissionTips hint on the host activity only for
 * a denied permission whose rationale the system will no longer show, the "don't ask again" case.
 */
package com.dorlavio.szjc.homework.fragment;

import app.res.util.PermissionTips;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

class PermissionResultConsumer implements Consumer<Permission> {
    final HWWrapBaseWebFragment fragment;

    PermissionResultConsumer(HWWrapBaseWebFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void accept(Permission permission) throws Exception {
        if (permission.granted || permission.shouldShowRequestPermissionRationale) {
        } else {
            PermissionTips.show(fragment.hostActivity, permission.name);
        }
    }
}
