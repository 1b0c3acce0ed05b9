/*
 * Runnable singleton that builds the phonecontrol/images path under the external storage root and
 * asks FileUtils.createDir to create it.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner

import android.os.Environment
import com.base.lib.utils.file.FileUtils
import java.io.File

/**
 * 创建文件夹的线程
 */
object CreateImageDirTask : Runnable {
    override fun run() {
        val sdDir = Environment.getExternalStorageDirectory()
        val envDir = sdDir.path + File.separator + "phonecontrol" + File.separator + "images"
        FileUtils.createDir(envDir)
    }
}
