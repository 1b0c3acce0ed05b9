/*
 * Portrait-change dialog offering camera, picture and cancel actions. Each button gets a small
 * click class that calls back into openCamera, openPicture or cancel, and each of these forwards
 * to the listener if one is set. The title and the picture option are given in the constructor and
 * read once in onCreate.
 */
package com.dorlavio.szjc.homework.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import app.res.LayoutIds;
import app.res.StyleIds;
import app.res.ViewIds;

/**
 * 修改头像提供的弹窗
 * <p>
 * 构造时可指定是否增加从本地图片选择的选项
 *
 */

public class HWUpdatePortraitDialog extends AlertDialog {

    private View cameraButton;
    private PortraitDialogListener listener;
    private boolean showPictureOption = true;
    private String title;

    public HWUpdatePortraitDialog(Context context, String title, boolean showPictureOption) {
        super(context, StyleIds.HWDialog);
        this.title = title;
        this.showPictureOption = showPictureOption;
    }

    public void setListener(PortraitDialogListener listener) {
        // A null argument is ignored, so once a listener is set it cannot be cleared this way.
        if (listener != null) {
            this.listener = listener;
        }
    }


    public void openPicture() {
        if (listener != null) {
            listener.onOpenPicture();
        }
    }

    @Override
    public void cancel() {
        // Only the listener is notified. super.cancel is not called, so this method does not
        // itself close the dialog. Dialog's back-key handling also calls cancel, so a back press
        // ends up here too.
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.hw_dialog_update_portrait);
        cameraButton = findViewById(ViewIds.open_camera);
        View pictureButton = findViewById(ViewIds.open_picture);
        View cancelButton = findViewById(ViewIds.cancel);
        TextView titleText = findViewById(ViewIds.title);
        // With a null title, the text from the layout is kept.
        if (title != null) {
            titleText.setText(title);
        }
        // GONE removes the picture option from layout; its click listener is still attached below.
        if (!showPictureOption) {
            pictureButton.setVisibility(View.GONE);
        }
        cameraButton.setOnClickListener(new OpenCameraClickListener(this));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        pictureButton.setOnClickListener(new OpenPictureClickListener(this));
    }

    public void openCamera() {
        if (listener != null) {
            listener.onOpenCamera();
        }
    }

    public interface PortraitDialogListener {


        /**
         * 打开相机
         */
        void onOpenCamera();

        /**
         * 打开图片
         */
        void onOpenPicture();

        /**
         * 取消
         */
        void onCancel();
    }
}
