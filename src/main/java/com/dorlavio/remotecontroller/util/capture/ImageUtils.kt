/*
 * Bitmap rotation helpers, a quiet close helper, and a MediaStore record for an existing JPEG
 * file. insertImage splits the file's name and hands it, with its directory and the current time,
 * to insertImageRecord. insertImageRecord fills one row of image columns and inserts it into
 * external image storage.
 */
package com.dorlavio.remotecontroller.util.capture

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Matrix
import android.location.Location
import android.net.Uri
import android.provider.MediaStore
import java.io.Closeable
import java.io.File

object ImageUtils {
    private val bitmapConfig = Bitmap.Config.ARGB_8888
    private val externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    /**
     * Rotates about the origin. createBitmap sizes the result to the rotated bounds, without
     * filtering.
     */
    fun rotateBitmap(src: Bitmap, angle: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle.toFloat())
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, matrix, false)
    }

    fun insertImage(cr: ContentResolver, srcPath: String): Uri? {
        val file = File(srcPath)
        val fileName = file.name
        // Splits at the first dot, so "a.b.jpg" gives title "a" and extension ".b.jpg". A name
        // with no dot gives -1, and substring then throws.
        val dotIndex = fileName.indexOf(".")
        val title = fileName.substring(0, dotIndex)
        val ext = fileName.substring(dotIndex)
        // Rebuilding title plus extension yields the original file name again.
        val temp = title + ext
        return insertImageRecord(
            cr,
            title,
            System.currentTimeMillis(),
            null,
            file.parent,
            temp,
            intArrayOf(0)
        )
    }


    private fun insertImageRecord(
        cr: ContentResolver,
        title: String, dateTaken: Long, location: Location?,
        directory: String, fileName: String, orientation: IntArray
    ): Uri? {
        // Insert into MediaStore.
        val file = File(directory, fileName)
        // length() returns 0 for a file that does not exist, and that 0 is stored as the size.
        val fileSize = file.length()


        val values = ContentValues(9)
        values.put(MediaStore.Images.ImageColumns.TITLE, title)
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken)
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
        // insertImage always passes an orientation of 0.
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, orientation[0])
        values.put(MediaStore.Images.ImageColumns.DATA, file.absolutePath)
        values.put(MediaStore.Images.ImageColumns.SIZE, fileSize)

        // Latitude and longitude columns are written only when a location is given; insertImage
        // never gives one.
        location?.let {
            values.put(MediaStore.Images.ImageColumns.LATITUDE, it.latitude)
            values.put(MediaStore.Images.ImageColumns.LONGITUDE, it.longitude)
        }

        // Returns the new row's Uri, or null if the provider inserts nothing.
        return cr.insert(externalImageUri, values)
    }

    /**
     * RuntimeExceptions are rethrown; only checked exceptions such as IOException are swallowed.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * Rotates about the bitmap's center with filtering. The result is null if createBitmap runs
     * out of memory, and the source is then not recycled.
     */
    fun rotateBitmapAndRecycle(bitmap: Bitmap, degree: Int, autoRecycle: Boolean): Bitmap? {
        val matrix = Matrix()
        matrix.setRotate(
            degree.toFloat(), bitmap.width.toFloat() / 2,
            bitmap.height.toFloat() / 2
        )
        var bmp: Bitmap? = null
        try {
            bmp = Bitmap.createBitmap(
                bitmap, 0, 0,
                bitmap.width, bitmap.height, matrix, true
            )
            // createBitmap may hand back the source itself, which must then stay usable.
            if (autoRecycle && bmp !== bitmap) {
                bitmap.recycle()
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return bmp
    }


}
