/*
 * Restarts the camera preview only if the activity's camera is initialized. The camera view starts
 * first, then the camera manager stops and restarts its own preview.
 */
package com.dorlavio.remotecontroller.ui.capture

import com.dorlavio.remotecontroller.util.capture.CameraManager

class ResumePreviewTask(private val activity: MyCaptureActivity) : Runnable {

    override fun run() {
        if (MyCaptureActivity.isCameraInitialized(activity)) {
            MyCaptureActivity.getCameraView(activity)?.startPreview()
            CameraManager.stopPreview()
            CameraManager.startPreview()
        }
    }
}
