/*
 * Adds command handling and an image-upload flow on top of the web fragment. handleCommand sends
 * the answer-upload command to the presenter and the navigation command to handleNavigation, and
 * passes other actions to buildResponse. Images come from the camera (openCamera, code 3) or a
 * picker result (code 1) and are cropped with the 480x480 size; the code 2 result decodes the
 * cropped file for the presenter's uploadImage. An UploadResultEvent then arrives on the main
 * thread, and callbackUpload hands its url to the page's callBackTopicAnswerUpload function, while
 * a HomeworkCommandEvent runs its action text as JavaScript.
 */
package com.dorlavio.szjc.homework.fragment;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.Gson;
import com.dorlavio.szjc.homework.bean.HWCmd;
import com.dorlavio.szjc.homework.bean.HWCmdType;
import com.dorlavio.szjc.homework.bean.HWNavigationItem;
import com.dorlavio.szjc.homework.view.HWUpdatePortraitDialog;

import app.module.feature.homework.event.HomeworkCommandEvent;
import app.module.feature.homework.event.UploadResultEvent;
import app.module.feature.homework.image.ImageHelper;
import app.module.feature.homework.presenter.HWWebPresenter;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通用web加载界面
 */
public abstract class HWWrapBaseWebFragment<P extends HWWebPresenter> extends HWNormalBaseWebFragment<P> {

    File cropFile;
    protected File imageFile;
    private Uri cropUri;
    private String wrapLogTag = "HWWrapBaseWebFragment";

    /**
     * Crop output size passed to ImageHelper.cropImage on both the picker and the camera path.
     */
    int cropWidth = 480;
    int cropHeight = 480;

    @Override
    public boolean needsEventBus() {
        return true;
    }

    /**
     * 打开相机
     */
    protected void openCamera() {
        // The name is the current time in milliseconds, so each capture gets a new file; it is
        // kept in imageFile for the code 3 result.
        imageFile = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        Uri imageUri = ImageHelper.getUriForFile(hostActivity, imageFile);
        ImageHelper.takePicture(this, imageUri, 3);
    }

    public void showUploadDialog() {
        HWUpdatePortraitDialog hwUpdatePortraitDialog = new HWUpdatePortraitDialog(getActivity(), "上传作业", true);
        hwUpdatePortraitDialog.setListener(new PortraitDialogCallback(this, hwUpdatePortraitDialog));
        hwUpdatePortraitDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadFinished(UploadResultEvent event){
        callbackUpload(event.getUrl());
    }

    @Override
    protected void handleCommand(HWCmd cmd) {
        try {
            String action = cmd.getAction();
            // A null action makes the String switch throw NullPointerException, which the catch
            // prints. UserOut is matched, so it does nothing instead of reaching buildResponse.
            switch (action) {
                case HWCmdType.ACTION_TOPIC_ANSWER_UPLOAD:
                    getPresenter().uploadTopicAnswer(cmd);
                    break;
                case HWCmdType.ACTION_NAVIGATION_ITEM_CTRL:
                    handleNavigation(cmd);
                    break;
                case HWCmdType.ACTION_LOGIN_OUT:
                    break;
                default:
                    buildResponse(cmd);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 回调，上传成功
     *
     * @param uploadedUrl 网络地址
     */
    protected void callbackUpload(String uploadedUrl) {
        // Collapses runs of slashes not preceded by a colon, then passes the url to the page as a
        // quoted JavaScript string. For example, "dir//sub///f.jpg" becomes "dir/sub/f.jpg", while
        // the "//" after a scheme's colon is kept. JSONObject.quote escapes quotes and backslashes
        // so they stay inside the literal. A null url does nothing, and offline, loadUrl shows the
        // no-network view instead.
        if (uploadedUrl != null) {
            String url = uploadedUrl;
            if (uploadedUrl.contains("//")) {
                url = uploadedUrl.replaceAll("(?<!:)//+", "/");
            }
            try {
                url = "javascript:callBackTopicAnswerUpload(" + JSONObject.quote(url) + ")";
                loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //相册或者相机返回
        if (requestCode == 1) {
            // Picker result: without data nothing happens. The picked content is turned into a
            // file path and back into a uri through ImageHelper, then cropped into a new
            // timestamped cropFile.
            if (data == null) {
                return;
            }
            cropFile = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            cropUri = Uri.fromFile(cropFile);
            Uri newUri = Uri.parse(ImageHelper.getPath(getActivity(), data.getData()));
            Uri fileUri = ImageHelper.getUriForFile(hostActivity, new File(newUri.getPath()));
            ImageHelper.cropImage(this, fileUri, this.cropUri,
                    2,
                    2, cropWidth, cropHeight,
                    2);
        } else if (requestCode == 3) {
            cropFile = new File(getContext().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
            cropUri = Uri.fromFile(cropFile);
            // Crops only if the camera actually wrote imageFile; cropFile and cropUri are replaced
            // either way.
            if (imageFile != null && imageFile.exists()) {
                Uri fileUri = ImageHelper.getUriForFile(hostActivity, imageFile);
                ImageHelper.cropImage(this, fileUri, this.cropUri,
                        1,
                        1, cropWidth, cropHeight,
                        2);
            }
        } else if (requestCode == 2) {
            // Reads cropFile, so this depends on an earlier code 1 or 3 result in this same
            // instance having set it; a null data intent skips the upload.
            if (data != null) {
                try {
                    Uri fileUri = ImageHelper.getUriForFile(hostActivity, cropFile);
                    Bitmap bitmap = ImageHelper.decodeBitmap(fileUri, getActivity());

                    getPresenter().uploadImage(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // super runs for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendHomeworkCommand(HomeworkCommandEvent event){
        try {
            // Runs the command's action text as JavaScript; loadUrl's connectivity check applies,
            // so offline it shows the no-network view instead.
            loadUrl("javascript:" + event.getCmd().getAction());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // super.init must run first, since it reads the arguments and builds the WebView before
        // permissions are requested and the presenter starts. Presenter startup errors are printed
        // and don't stop init.
        super.init(savedInstanceState);
        //检测读写权限
        createPermissionHelper()
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .subscribe(new PermissionResultConsumer(this));
        try {
            getPresenter().onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleNavigation(HWCmd hwCmd) {
        try {
            // When the command's content was neither an object nor an array, getJsonObject() is
            // null; the resulting exception is printed.
            String navigationJson = hwCmd.getJsonObject().toString();
            Gson gson = new Gson();
            HWNavigationItem navigationItem = gson.fromJson(navigationJson, HWNavigationItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
