/*
 * Flips the view model's flashOn on each click; a null value counts as off, so the first click
 * turns the flash on.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.view.View

class FlashToggleListener(private val activity: MyCaptureActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        MyCaptureActivity.getViewModel(activity).flashOn.value = MyCaptureActivity.getViewModel(activity).flashOn.value != true
    }
}
