/*
 * Handles doodle canvas callbacks for the pictures fragment. When the canvas is ready, it applies
 * the fragment's doodle parameters as the starting brush. When the canvas is saved, it writes the
 * rendered bitmap as a JPEG, passes the file path to the fragment's upload step and stores that
 * path on the fragment. The save location comes from the parameters, or from a Doodle folder under
 * the external DCIM directory when none is configured. Failures inside the write are reported
 * through onError. The given callback runs whenever the fragment has an activity at the start.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import lib.frame.common.debug.log.Logger
import com.dorlavio.remotecontroller.util.capture.ImageUtils
import com.dorlavio.remotecontroller.view.doodle.DoodleCallback
import com.dorlavio.remotecontroller.view.doodle.DoodleColor
import com.dorlavio.remotecontroller.view.doodle.DoodlePen
import com.dorlavio.remotecontroller.view.doodle.DoodleShape
import com.dorlavio.remotecontroller.view.doodle.core.DoodleCanvas
import java.io.File
import java.io.FileOutputStream

class DoodleSaveListener(private val fragment: PicsFragment) : DoodleCallback {

    fun onError(code: Int, msg: String) {
        Logger.error(fragment.logTag, "onError : $code , $msg")
    }

    override fun onSaved(canvas: DoodleCanvas?, doodleBitmap: Bitmap?, callback: Runnable?) {

        Logger.log(fragment.logTag, "onSaved " + System.currentTimeMillis())

        // This return is outside the try, so here the callback is not run.
        if (null == fragment.activity) return

        val path = fragment.doodleParams?.saveDirectory
        val useFileName = fragment.doodleParams?.savePathIsDir ?: false
        val savePath: File?
        val saveFile: File

        // A null or empty save directory sends the file to DCIM/Doodle on external storage, named
        // with the fragment's file name.
        if (TextUtils.isEmpty(path)) {
            val dcim = File(Environment.getExternalStorageDirectory(), "DCIM")
            savePath = File(dcim, "Doodle")
            saveFile = File(savePath, fragment.fileName)
        } else {
            // If savePathIsDir is true, the configured path is a folder and the fragment's file
            // name is added to it; otherwise the path names the file itself.
            if (useFileName) {
                savePath = File(path!!)
                saveFile = File(savePath, fragment.fileName)
            } else {
                saveFile = File(path!!)
                // A path with no parent gives null here, which is why savePath is nullable.
                savePath = saveFile.parentFile
            }
        }

        // The mkdirs result is ignored; if the folder is still missing, opening the stream throws,
        // and the exception goes to onError.
        savePath?.mkdirs()

        var fos: FileOutputStream? = null
        try {
            // Returns inside the try still pass through finally, so the stream is closed and the
            // callback runs.
            val context = fragment.activity ?: return

            val resolver = context.contentResolver ?: return

            fos = FileOutputStream(saveFile)
            // Uses JPEG quality 95 of 100. With a null bitmap nothing is written, but the stream
            // has already created the file.
            doodleBitmap?.compress(Bitmap.CompressFormat.JPEG, 95, fos)

            // This shadows the configured path with the absolute path of the file just written.
            val path = saveFile.absolutePath

            Logger.log(fragment.logTag, "saved file path : ${saveFile.absolutePath} ${System.currentTimeMillis()}")

            PicsFragment.uploadImage(fragment, path)
            fragment.savePath = path
            // Last: from Android 10 MediaStore refuses the _data column, and the throw must not stop the upload.
            ImageUtils.insertImage(resolver, path)

        } catch (e: Exception) {
            e.printStackTrace()
            // The code -2 marks a failed save; a null exception message is passed as an empty
            // string.
            onError(-2, e.message ?: "")
        } finally {
            ImageUtils.closeQuietly(fos)
            callback?.run()
        }
    }

    /**
     * Acts only when a canvas is passed in, but it configures the fragment's own canvas. Missing
     * parameters fall back to size 0, red and no scaled items.
     */
    override fun onReady(canvas: DoodleCanvas?) {
        Logger.log(fragment.logTag, "onReady")
        canvas?.let {
            fragment.doodleCanvas?.setSize(fragment.doodleParams?.size ?: 0f)
            fragment.doodleCanvas?.setPen(DoodlePen.BRUSH)
            fragment.doodleCanvas?.setShape(DoodleShape.HAND_WRITE)
            fragment.doodleCanvas?.setColor(DoodleColor(fragment.doodleParams?.itemColor ?: Color.RED))
            fragment.doodleController?.setOption(fragment.doodleParams?.isSupportScaledItem ?: false)
        }
    }
}
