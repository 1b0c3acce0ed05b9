/*
 * SurfaceView that ties its surface lifecycle to CameraManager and focuses when the scene holds
 * still. startPreview registers the holder callback and starts motion detection. After that,
 * surfaceCreated opens the camera using the size from setPreviewSize, so that size must be set
 * first. surfaceChanged attaches and starts the preview, and surfaceDestroyed releases the camera.
 * When the detector reports stillness, FocusRetryCallback calls triggerFocus. triggerFocus starts
 * autofocus, locks focus on the detector and posts an AutoFocusRunnable on the main looper to
 * unlock it two seconds later.
 */
package com.dorlavio.remotecontroller.util.capture

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import app.frame.kit.ui.toast.ToastUtils
import lib.frame.common.debug.log.Logger

class CameraSurfaceView : SurfaceView, SurfaceHolder.Callback {
    val TAG: String = CameraSurfaceView::class.java.simpleName
    private var surfaceHolder: SurfaceHolder? = null

    private var motionDetector: MotionDetector? = null
    internal fun getMotionDetector() = motionDetector
    /**
     * Both stay -1 unless setPreviewSize runs, and are passed unchanged to openCamera.
     */
    private var previewWidth: Int = -1
    private var previewHeight: Int = -1
    private var focusHandler: Handler = Handler(Looper.getMainLooper())

    fun setPreviewSize(width: Int, height: Int) {
        previewWidth = width
        previewHeight = height
    }

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        initialize(context)
    }

    fun initialize(context: Context) {
        surfaceHolder = holder
        motionDetector = MotionDetector.getInstance(context)
        Logger.debug(
            TAG,
            "height = $height , width = $width , measureHeight = $measuredHeight , measureWidth = $measuredWidth"
        )
    }

    private fun registerHolderCallback() {
        surfaceHolder?.addCallback(this)
    }

    fun startPreview() {
        registerHolderCallback()
        motionDetector?.startDetection()
        motionDetector?.setStillListener(FocusRetryCallback(this))
    }

    fun stopMotionDetection() {
        motionDetector?.stopDetection()
    }

    /**
     * Autofocus runs without a completion callback. The detector's focus stays locked until the
     * posted runnable unlocks it after 2000 ms. Exceptions are logged, so a failed focus never
     * reaches the caller.
     */
    internal fun triggerFocus() {
        try {
            val camera = CameraManager.getCamera()
            camera?.autoFocus(null)
            Logger.debug(TAG, "focus()")
            motionDetector?.lockFocus()

            focusHandler.postDelayed(AutoFocusRunnable(this), 2000)
        } catch (e: Exception) {
            Logger.debug(TAG, e.message)
        }

    }

    override fun surfaceChanged(
        holder: SurfaceHolder,
        format: Int,
        width: Int,
        height: Int
    ) {
        try {
            CameraManager.attachPreview(holder)
        } catch (e: NoCameraException) {
            ToastUtils.show(context, e.message)
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            // Asks for a fixed 30 fps range. A RuntimeException from a busy camera is shown as a
            // toast instead of crashing.
            CameraManager.openCamera(30, previewWidth, previewHeight)
        } catch (e: NoCameraException) {
            ToastUtils.show(context, e.message)
        } catch (e: RuntimeException) {
            // Camera.open throws this while another app holds the camera.
            ToastUtils.show(context, e.message)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // Stops and frees the camera, so the next surfaceCreated opens it again.
        CameraManager.release()
    }
}
