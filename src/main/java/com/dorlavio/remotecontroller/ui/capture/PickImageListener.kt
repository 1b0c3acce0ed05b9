/*
 * Opens the system picker for images in external media storage. The choice returns to the
 * activity's onActivityResult under request code 65.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.Intent
import android.provider.MediaStore
import android.view.View

class PickImageListener(private val activity: MyCaptureActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val openAlbumIntent = Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
        activity.startActivityForResult(openAlbumIntent, 65)
    }
}
