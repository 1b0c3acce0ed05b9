/*
 * Holds the one process-wide android.hardware.Camera and configures it. openCamera picks the first
 * back-facing camera, or falls back to Camera.open(). It then sets the frame rate, recording hint,
 * preview and picture sizes (both through findBestSize), display orientation and auto focus mode.
 * attachPreview binds a SurfaceHolder and starts the preview, and release stops the camera and
 * frees it. openCamera must therefore run before attachPreview, startPreview, takePicture or
 * setTorch have any effect. openCamera applies whatever orientation calculateDisplayOrientation
 * last stored, which is 0 until that method has run.
 */
package com.dorlavio.remotecontroller.util.capture

import android.app.Activity
import android.hardware.Camera
import android.view.Surface
import android.view.SurfaceHolder
import lib.frame.common.debug.log.Logger
import java.io.IOException
import java.util.Collections

/**
 * 1. Call startPreview() once you set up the SurfaceView. Must call openCamera() first
 * 2. Call stopPreview() when you want to stop the preview
 */
object CameraManager {
    /**
     * Null until openCamera succeeds and again after release; each public method checks it and,
     * except attachPreview, quietly does nothing while it is null.
     */
    private var camera: Camera? = null
    /**
     * 获取摄像头
     */
    fun getCamera(): Camera? = camera


    /**
     * 释放相机设备
     */
    fun release() {
        // Clearing the field matters, because openCamera returns early whenever a camera is still
        // held.
        camera?.let {
            it.stopPreview()
            it.release()
            camera = null
        }
    }

    /**
     * Start Camera Preview
     */
    fun startPreview() {
        camera?.startPreview()
    }

    /**
     * Stop Camera Preview
     */
    fun stopPreview() {
        camera?.stopPreview()
    }


    /**
     *
     * 为预览Surface
     *
     * @param surfaceHolder
     * @throws NoCameraException
     */
    @Throws(NoCameraException::class)
    fun attachPreview(surfaceHolder: SurfaceHolder?) {
        // Throwing here, unlike the other methods, lets callers report a missing camera to the
        // user.
        if (camera == null) {
            throw NoCameraException("没有找到相机设备")
        }
        try {
            // A null holder is skipped. An IOException from setPreviewDisplay is only logged, so
            // the preview just does not start.
            surfaceHolder?.let { holder ->
                camera?.let {
                    it.setPreviewDisplay(holder)
                    it.startPreview()
                }
            }
        } catch (e: IOException) {
            Logger.error(tag, e.message)
        }
    }

    /**
     * _________________________Previews and Camera___________________
     */
    private fun setPreviewSize(camera: Camera, width: Int, height: Int) {
        val parameters = camera.parameters

        // A null result means no supported sizes were reported; the camera then keeps its default
        // preview size.
        val size = findBestSize(parameters.supportedPreviewSizes, width, height)
        size?.let {
            parameters.setPreviewSize(it.width, it.height)
            camera.parameters = parameters
        }
    }

    /**
     *
     * 获取相机设备
     *
     * @param reqFps
     */
    @Throws(NoCameraException::class)
    fun openCamera(
        reqFps: Int,
        width: Int,
        height: Int
    ) {
        // Repeated calls while a camera is open are ignored, including any new fps or size
        // arguments.
        if (camera != null) {
            return
        }

        cameraWidth = width
        cameraHeight = height


        val info = Camera.CameraInfo()
        val cameraNum = Camera.getNumberOfCameras()

        // The lowest-index back-facing camera wins; its index is kept in cameraId for
        // calculateDisplayOrientation.
        for (i in 0 until cameraNum) {
            Camera.getCameraInfo(i, info)
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                camera = Camera.open(i)
                cameraId = i
                facing = info.facing
                break
            }
        }

        if (camera == null) {
            // Fallback when the loop found no back-facing camera; a null here as well ends in
            // NoCameraException.
            camera = Camera.open()
            facing = Camera.CameraInfo.CAMERA_FACING_BACK
            if (camera == null) {
                throw NoCameraException("没有找到相机设备")
            }
        }

        camera?.let {
            val parameters = it.parameters
            // The camera API scales FPS ranges by 1000, so a request of 30 is searched as 30000.
            fps = chooseFpsRange(parameters, reqFps * 1000)
            parameters.setRecordingHint(true)
            it.parameters = parameters


            setPreviewSize(it, cameraWidth, cameraHeight)
            setPictureSize(it, cameraWidth, cameraHeight)


            // displayOrientation is the value from the last calculateDisplayOrientation call, or 0
            // if it was never called.
            Logger.debug(tag, "mOrientation $displayOrientation")
            it.setDisplayOrientation(displayOrientation)


            // Parameters are read again because the size setters wrote their own copies; reusing
            // the earlier object would undo those sizes.
            val params = it.parameters
            params.focusMode = Camera.Parameters.FOCUS_MODE_AUTO
            it.parameters = params
        }
    }

    private fun setPictureSize(camera: Camera, width: Int, height: Int) {
        val parameters = camera.parameters
        val size = findBestSize(parameters.supportedPictureSizes, width, height)
        if (size != null) {
            parameters.setPictureSize(size.width, size.height)
            camera.parameters = parameters
        }
    }

    private fun findBestSize(
        sizes: List<Camera.Size>?,
        width: Int,
        height: Int
    ): Camera.Size? {
        if (sizes == null || sizes.isEmpty()) {
            return null
        }

        // Sorting in place by ascending width makes sizes[0], the narrowest, the starting
        // candidate.
        sortSizes(sizes)
        var nearestOverSize: Camera.Size
        nearestOverSize = sizes[0]
        var matchingHeight = false
        // An exact match returns at once. A size sharing the width replaces the candidate when its
        // height is closer, and a size sharing the height does so when its width is closer. Once
        // either kind has been seen, sizes that match neither dimension are ignored. Example: want
        // 1280x720 from 640x480, 1280x800, 1920x1080. 1280x800 shares the width and is 80 from 720
        // against 240, so it is taken. 1920x1080 is then skipped.
        for (size in sizes) {
            // best match
            if (size.width == width && size.height == height) {
                return size
            }

            if (size.width == width) {
                if (Math.abs(nearestOverSize.height - height) > Math.abs(size.height - height)) {
                    nearestOverSize = size
                }
                matchingHeight = true
            } else if (size.height == height) {
                if (Math.abs(nearestOverSize.width - width) > Math.abs(size.width - width)) {
                    nearestOverSize = size
                }
                matchingHeight = true
            } else if (!matchingHeight) {
                // only while no size matched width or height: take one closer in both dimensions
                if (Math.abs(nearestOverSize.width - width) > Math.abs(size.width - width)
                    && Math.abs(nearestOverSize.height - height) > Math.abs(size.height - height)
                ) {
                    nearestOverSize = size
                }
            }
        }
        return nearestOverSize
    }

    private fun sortSizes(sizes: List<Camera.Size>?) {
        if (sizes == null || sizes.isEmpty()) {
            return
        }
        // Sorts the list given by the camera parameters itself, not a copy.
        Collections.sort(sizes, SizeWidthComparator())
    }


    /**
     * Applies only a fixed range whose min and max both equal the request, and returns that scaled
     * value. Otherwise it leaves the current range in place and returns its min if fixed, else
     * half its max. Example: a current range of 15000-30000 returns 15000. Results stay scaled by
     * 1000.
     */
    private fun chooseFpsRange(parameters: Camera.Parameters, desiredPreviewFpsScaled: Int): Int {

        val fpsRanges = parameters.supportedPreviewFpsRange
        if (fpsRanges != null && fpsRanges.isNotEmpty()) {
            for (r in fpsRanges) {
                if (r[0] == r[1] && r[0] == desiredPreviewFpsScaled) {
                    parameters.setPreviewFpsRange(r[0], r[1])
                    return r[0]
                }
            }
        }

        val range = IntArray(2)
        parameters.getPreviewFpsRange(range)

        return if (range[0] == range[1]) {
            range[0]
        } else {
            range[1] / 2
        }
    }

    private var facing: Int = 0 //0 --> Camera.CameraInfo.CAMERA_FACING_BACK
    private var cameraId: Int = 0
    private var fps: Int = 0
    private val tag: String = CameraManager::class.java.simpleName

    /**
     * The size requested in openCamera; both the preview size search and the picture size search
     * aim at it.
     */
    private var cameraWidth: Int = 0
    private var cameraHeight: Int = 0

    /**
     * 设置预览尺寸
     */
    private var previewWidth = 1280
    private var previewHeight = 720

    /**
     * 显示方向
     */
    private var displayOrientation: Int = 0

    /**
     * 设置显示方向
     */
    fun calculateDisplayOrientation(activity: Activity): Int {
        // Adds the display rotation to the sensor's mounting angle. Example for a back camera with
        // sensor at 90: display at 270 gives (90-270+360)%360=180. For a front camera with sensor
        // at 270 and display at 90: (270+90)%360=0, mirrored to (360-0)%360=0. cameraId is 0 until
        // openCamera chooses a camera.
        var rotation: Int
        var degrees = 0
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        // Any other rotation value leaves degrees at 0.
        when (activity.windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + degrees) % 360
            rotation = (360 - rotation) % 360 // compensate the mirror
        } else { // back-facing
            rotation = (info.orientation - degrees + 360) % 360
        }
        displayOrientation = rotation
        return rotation
    }


    fun takePicture(
        shutter: Camera.ShutterCallback?,
        raw: Camera.PictureCallback?,
        jpeg: Camera.PictureCallback?
    ) {
        if (null != camera) {
            camera?.takePicture(shutter, raw, jpeg)
        } else {
            // With no camera the request is only logged; no callback will fire.
            Logger.debug(tag, "mCamera is null")
        }
    }


    /**
     * 打开/关闭 闪光灯
     */
    fun setTorch(open: Boolean) {
        // Writes the whole parameter set back, with only the flash mode changed.
        camera?.let {
            val params = it.parameters
            if (open) {
                params.flashMode = Camera.Parameters.FLASH_MODE_TORCH
            } else {
                params.flashMode = Camera.Parameters.FLASH_MODE_OFF
            }
            it.parameters = params
        }
    }
}
