/*
 * Turns captured camera bytes into a rotated bitmap and saves it as PIC plus the current
 * milliseconds plus toocr.png under phonecontrol/images on external storage. It then shows a
 * success toast and moves the activity to its next step with that path. Bytes that cannot be
 * decoded are silently ignored.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.graphics.BitmapFactory
import android.hardware.Camera
import android.os.Environment
import app.common.BitmapCompressor
import app.frame.kit.ui.toast.ToastUtils
import com.dorlavio.remotecontroller.util.capture.ImageUtils
import java.io.File

class PictureSavedCallback(private val activity: MyCaptureActivity) : Camera.PictureCallback {

    override fun onPictureTaken(data: ByteArray, camera: Camera?) {
        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size)
        if (bitmap != null) {
            // Rotated by the orientation value the activity currently reports.
            val output = ImageUtils.rotateBitmap(bitmap, MyCaptureActivity.getOrientation(activity))
            val rootDir = Environment.getExternalStorageDirectory()
            val path = rootDir.path + File.separator + "phonecontrol" + File.separator + "images" + File.separator + "PIC" + System.currentTimeMillis() + "toocr.png"
            val file = File(path)
            // The timestamped name is normally new, so in practice this check just makes sure the
            // images folder exists before saving.
            if (!file.exists()) {
                file.parentFile.mkdirs()
            }
            BitmapCompressor.saveBitmap(output, path)
            ToastUtils.show(activity.applicationContext, "拍照成功")
            MyCaptureActivity.nextStep(activity, path)
        }
    }
}
