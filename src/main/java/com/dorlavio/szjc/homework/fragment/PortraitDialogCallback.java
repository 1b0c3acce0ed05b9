/*
 * Acts on the portrait dialog's three choices for a web fragment: cancel only dismisses, camera
 * calls the fragment's openCamera, and picture starts ImagePicker with 1 as its second argument;
 * the dialog is dismissed after each.
 */
package com.dorlavio.szjc.homework.fragment;

import app.res.util.ImagePicker;
import com.dorlavio.szjc.homework.view.HWUpdatePortraitDialog;

class PortraitDialogCallback implements HWUpdatePortraitDialog.PortraitDialogListener {
    final HWWrapBaseWebFragment fragment;
    final HWUpdatePortraitDialog dialog;

    PortraitDialogCallback(HWWrapBaseWebFragment fragment,HWUpdatePortraitDialog dialog){
        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onOpenCamera() {
        fragment.openCamera();
        dialog.dismiss();

    }

    @Override
    public void onOpenPicture() {
        ImagePicker.pickImage(fragment, 1);
        dialog.dismiss();

    }
}
