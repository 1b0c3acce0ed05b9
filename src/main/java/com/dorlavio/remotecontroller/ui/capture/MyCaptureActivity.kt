/*
 * Runs a camera screen that shows a live preview, takes a photo or imports one from the gallery,
 * and passes each image path on. initView reads the capture index and calls initCamera. If the
 * camera permission is missing, initCamera raises the system request, and
 * onRequestPermissionsResult later re-enters initCamera through onPermissionGranted. A saved photo
 * path reaches nextStep, which stops the preview, publishes the path to the view model, starts an
 * upload service and, for index 0 or 1, returns the path to the caller. LiveData fields on the
 * view model drive the buttons, and lifecycle methods start or stop the shared preview only once
 * the camera is set up.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.AppCompatImageView
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import app.common.AppConfig
import app.common.AppUtils
import app.common.BitmapCompressor
import app.common.ScreenUtil
import app.common.StatusBarUtil
import app.common.VersionUtil
import lib.frame.common.debug.log.Logger
import app.common.StringUtil as StringUtils
import app.frame.kit.ui.toast.ToastUtils
import app.ui.ids.ResLayouts
import app.ui.ids.ViewIds
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.data.socket.ClassRoomService
import com.dorlavio.remotecontroller.util.capture.CameraManager
import com.dorlavio.remotecontroller.util.capture.CameraSurfaceView
import java.io.File

/**
 * @describe 拍照
 */
class MyCaptureActivity : BaseModelActivity<MyCapturePresenter>() {

    private val TAG = "MyCaptureActivity"

    /**
     * Display rotation for the camera, computed once when the preview view is created and read by
     * callbacks through getOrientation.
     */
    private var orientation: Int = 0

    /**
     * True only once the preview view exists; onResume and onPause start or stop the shared
     * preview only while it is set.
     */
    private var cameraInitialized: Boolean = false
    private var cameraView: CameraSurfaceView? = null

    /**
     * Position of this photo in the sequence, taken from the "index" extra (0 when absent) and
     * raised by one each time the user continues; nextStep returns a result only while it is 0 or
     * 1.
     */
    private var captureIndex: Int = 0

    /**
     * Built on the first showPermissionDialog call and reused afterwards, so later calls show the
     * message given the first time.
     */
    private var permissionDialog: AlertDialog? = null

    //需要申请的运行时权限
    private var permissionsToRequest = ArrayList<String>()
    //未授予的权限
    private var deniedPermissions = ArrayList<String>()

    /**
     * Bound to the main looper, so delayed tasks posted here run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val maxImageSize = 800

    /**
     * 判断权限，并且初始化相机
     */
    private fun initCamera() {
        Logger.log(TAG, "init()")
        // Returns false after raising the permission request; the preview is then built later,
        // when onRequestPermissionsResult calls back into this method.
        if (checkPermissions(99)) {
            // The null check keeps a repeat call, such as the one from onPermissionGranted, from
            // adding a second preview to the frame.
            if (cameraView == null) {
                val width = ScreenUtil.getInstance().getScreenWidth(applicationContext)
                var height = ScreenUtil.getInstance().getScreenHeight(applicationContext)
                // The preview takes 44 percent of the screen height; on a 1080 by 2000 screen it
                // is sized 1080 by 880 after truncation.
                val previewHeight = height * 0.44
                Logger.log(TAG, "windowWidth = $width, windowHeight = $previewHeight")
                cameraView = CameraSurfaceView(applicationContext)
                cameraView?.setPreviewSize(width, previewHeight.toInt())
                findViewById<FrameLayout>(ViewIds.framelayout).addView(cameraView)
                cameraInitialized = true
                orientation = CameraManager.calculateDisplayOrientation(this)
            }
            Logger.log(TAG, "mOrientation .. $orientation")
            // Clears takePicEnabled, which nextStep sets once a photo path exists.
            getViewModel().takePicEnabled.postValue(false)
        } else {
            ToastUtils.show(applicationContext, "需要拍照权限..")
            cameraInitialized = false
        }
    }

    /**
     * 绑定事件
     */
    private fun bindListeners() {
        findViewById<AppCompatImageView>(ViewIds.iv_back).setOnClickListener(CloseClickListener(this))
        findViewById<AppCompatImageView>(ViewIds.iv_flash).setOnClickListener(FlashToggleListener(this))
        findViewById<Button>(ViewIds.btn_right).setOnClickListener(PickImageListener(this))

        // These observers are bound to this activity's lifecycle, so they only receive updates
        // while it is active.
        getViewModel().flashOn.observe(this,FlashStateObserver(this))

        // postValue delivers later on the main thread, and the observer added next still receives
        // it because LiveData hands the latest value to an observer when it becomes active.
        getViewModel().rightButtonVisible.postValue(true)//相册按钮可见
        getViewModel().rightButtonVisible.observe(this,RightButtonObserver(this))

        getViewModel().takePicEnabled.observe(this,TakePicButtonObserver(this))

    }

    /**
     * 重置预览及拍照状态
     */
    private fun resetCapture() {
        // Clears the image shown over the preview, restarts the preview and returns the view-model
        // values to their pre-capture state, undoing what nextStep set.
        findViewById<ImageView>(ViewIds.v_transparent).setImageDrawable(null)
        CameraManager.startPreview()
        getViewModel().rightButtonVisible.postValue(true)//相册按钮可见
        getViewModel().takePicEnabled.postValue(false)
        getViewModel().setPath("")
    }

    /**
     * 调起相机拍照
     */
    private fun takePictureFromCamera() {
        Logger.log(TAG, "toTakePicFromCamera()")
            // The saved picture is delivered to PictureSavedCallback, which holds this activity so
            // it can call back in.
            CameraManager.takePicture(SilentShutterCallback, null, PictureSavedCallback(this))
    }

    /**
     * 权限获取成功后，初始化相机
     */
    private fun onPermissionGranted(requestCode: Int) {
        Logger.log(TAG, "onGrantPermission " + requestCode)
        // Runs initCamera again now that the permission is granted, so the check passes and the
        // preview is built.
        initCamera()

        // The task is posted on the take-picture button's message queue and runs one second later.
        findViewById<ImageButton>(ViewIds.ibn_take_pic).postDelayed(ResumePreviewTask(this), 1000)
    }

    /**
     * 页面跳转回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 63 with result 62 restarts capture and moves to the next index, e.g. from 1 to
        // 2, after which nextStep no longer finishes the screen.
        if (requestCode == 63 && resultCode == 62) {//继续拍照
            resetCapture()
            captureIndex++
        } else if (requestCode == 63 && resultCode == 61) {//取消拍照
            finish()
        } else if (requestCode == 65) {//返回图片
            // A null intent leaves the screen unchanged.
            if (data != null) {
                val selectedImage = AppUtils.getImagePathFromGallery(this, data)// 获取图片的路径：

                //保存路径
                val root = Environment.getExternalStorageDirectory()

                // The file name is the current time in milliseconds followed by "galaxy.png", e.g.
                // 123456galaxy.png inside phonecontrol/images under external storage.
                val savePath = root.path + File.separator + "phonecontrol" + File.separator + "images" + File.separator + System.currentTimeMillis() + "galaxy.png"
                //构造文件
                val saveFile = File(savePath)
                // Missing parent folders are created before the compressed bitmap is written.
                if (!saveFile.getParentFile().exists()) {
                    saveFile.getParentFile().mkdirs()
                }
                //压缩存储图片
                if (!StringUtils.isEmpty(selectedImage)) {
                    val opts = BitmapCompressor.createOptions(2)
                    // decodeFile returns null when the file cannot be decoded, which leads to the
                    // failure toast below.
                    val bm = BitmapFactory.decodeFile(selectedImage, opts)
                    if (bm != null) {
                        //保存到文件
                        BitmapCompressor.saveBitmap(bm, savePath)
                        ToastUtils.show(applicationContext, "选择照片成功")
                        // The saved path is handed on after a 300 ms delay on the main thread.
                        mainHandler.postDelayed(ShowSavedPathTask(this,savePath), 300)
                    } else {
                        ToastUtils.show(applicationContext, "读取相册图片失败，请稍后重试")
                    }
                } else {
                    ToastUtils.show(applicationContext, "读取相册图片失败，请稍后重试")
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Skips stopping when no preview was ever set up, e.g. while the camera permission is
        // still denied.
        if (cameraInitialized) {
            CameraManager.stopPreview()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Each branch counts the request as passed only if every entry is granted; the first
        // denial shows the settings dialog and ends the loop. An empty result array leaves
        // isAllPass true.
        when (requestCode) {
            99 -> {
                var isAllPass = true
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDialog("请允许使用运行需要的拍照权限")
                        isAllPass = false
                        break
                    }
                }
                if (isAllPass) {
                    onPermissionGranted(99)
                }
            }
            97 -> {
                var isAllPass = true
                for (result in grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        showPermissionDialog("请允许使用运行需要的写数据到存储空间的权限")
                        isAllPass = false
                        break
                    }
                }
                if (isAllPass) {
                    onPermissionGranted(97)
                }
            }
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Mirrors onPause, restarting the shared preview when the screen comes back.
        if (cameraInitialized) {
            CameraManager.startPreview()
        }
    }

    override fun onStart() {
        super.onStart()
        cameraView?.startPreview()
        val mode = StatusBarUtil.applyStatusBarStyle(this)
        StatusBarUtil.applyStatusBarMode(this, mode)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Lets the layout extend under the status bar and switches the bar to dark icons, with
            // the bar itself made transparent on the next line.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = android.graphics.Color.TRANSPARENT
        }
    }

    override fun onStop() {
        super.onStop()
        cameraView?.stopMotionDetection()
    }

    override fun getLayoutId(): Int {
            // requestWindowFeature has to run before any content is set, so the window is
            // configured at the point where the layout is chosen; pad mode selects the landscape
            // layout.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            return if (AppConfig.getInstance().isPadMode(applicationContext)) {
                ResLayouts.rc_activity_capture_landscape
            } else {
                ResLayouts.rc_activity_capture
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        captureIndex = intent.getIntExtra("index",0)
        initCamera()
        bindListeners()
    }

    override fun createViewModel(): MyCapturePresenter {
        return MyCapturePresenter()
    }

    private fun nextStep(path: String) {
        Logger.log(TAG, "nextStep($path) , index: $captureIndex")

        // Stops the preview; resetCapture restarts it if the user continues capturing.
        CameraManager.stopPreview()

        getViewModel().rightButtonVisible.postValue(false)//相册按钮不可见
        getViewModel().takePicEnabled.postValue(true)
        getViewModel().setPath(path)

        // The upload starts for every index, but only indexes 0 and 1 also return the path and
        // index with result code 60 and close the screen.
        uploadImageWithService(path)
                if (captureIndex == 0 || captureIndex == 1) {
                    val intent = Intent()
                    intent.putExtra("picPath", path)
                    intent.putExtra("index", captureIndex)
                    setResult(60, intent)
                    finish()
                } else {
                    Logger.log(TAG, "......$captureIndex")
                }

    }

    private fun showPermissionDialog(message: String) {
        if (permissionDialog == null) {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("温馨提示")
            builder.setMessage(message)
            builder.setPositiveButton("设置", OpenSettingsListener(this))

            builder.setNegativeButton("退出", DismissDialogListener(this))
            permissionDialog = builder.create()
        }
        permissionDialog!!.show()
    }

    private fun checkPermissions(requestCode: Int): Boolean {
        // Below Marshmallow, permissions are granted at install time, so the check always passes.
        if (VersionUtil.isMarshmallowOrLater()) {

            deniedPermissions.clear()
            permissionsToRequest.clear()

            // An unrecognised request code adds nothing, which leaves the denied list empty and
            // returns true.
            when (requestCode) {
                99 -> permissionsToRequest.add(Manifest.permission.CAMERA)
                97 -> permissionsToRequest.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                else -> {
                }
            }

            for (i in permissionsToRequest.indices) {
                if (ContextCompat.checkSelfPermission(this, permissionsToRequest[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissionsToRequest[i])
                }
            }
            if (deniedPermissions.isEmpty()) {
                return true
            } else {
                // shouldShowRequestPermissionRationale is true when the user refused the
                // permission before without asking not to be asked again, hence the toast.
                if (requestCode == 99 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    ToastUtils.show(applicationContext, "您已经拒绝过一次")
                }
                if (requestCode == 97 && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ToastUtils.show(applicationContext, "您已经拒绝过一次")
                }
                // The request is asynchronous; its outcome arrives in onRequestPermissionsResult
                // with the same request code.
                ActivityCompat.requestPermissions(this, deniedPermissions.toTypedArray(), requestCode)
                return false
            }
        } else {
            return true
        }
    }

    private fun uploadImageWithService(path: String) {
        Logger.log(TAG, "uploadImgWithService($path) called..")

        // Passes the capture index and image path to the service as the "index" and "pic" extras.
        ClassRoomService.startWithExtras(context.applicationContext,12,false,"index",captureIndex, "pic", path)
    }

    /**
     * Lets the listeners and callbacks of this screen reach its private state and steps.
     */
    companion object {
        fun getPermissionDialog(activity: MyCaptureActivity) = activity.permissionDialog
        fun getViewModel(activity: MyCaptureActivity) = activity.getViewModel()
        fun takePictureFromCamera(activity: MyCaptureActivity) = activity.takePictureFromCamera()
        /**
         * Within this class, nextStep is only called through this accessor.
         */
        fun nextStep(activity: MyCaptureActivity, path: String) = activity.nextStep(path)
        fun getOrientation(activity: MyCaptureActivity) = activity.orientation
        fun isCameraInitialized(activity: MyCaptureActivity) = activity.cameraInitialized
        fun getCameraView(activity: MyCaptureActivity) = activity.cameraView
    }
}
