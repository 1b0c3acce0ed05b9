/*
 * Click handler that asks the observer's activity to take a picture from the camera.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.view.View

class TakePicClickListener(private val owner: TakePicButtonObserver) : View.OnClickListener {

    override fun onClick(view: View) {
        MyCaptureActivity.takePictureFromCamera(owner.activity)
    }
}
