/*
 * Keeps the flash icon and the camera torch in step with the flash LiveData. True turns the torch
 * on and shows the close-flash icon. False or null turns it off and shows the open-flash icon.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.arch.lifecycle.Observer
import android.support.v7.widget.AppCompatImageView
import app.ui.ids.ResDrawables
import app.ui.ids.ViewIds
import com.dorlavio.remotecontroller.util.capture.CameraManager

class FlashStateObserver(private val activity: MyCaptureActivity) : Observer<Boolean> {

    override fun onChanged(opened: Boolean?) {
        if (opened != true) {
            activity.findViewById<AppCompatImageView>(ViewIds.iv_flash).setImageResource(ResDrawables.rc_app_icon_open_flash)
            CameraManager.setTorch(false)
        } else {
            activity.findViewById<AppCompatImageView>(ViewIds.iv_flash).setImageResource(ResDrawables.rc_app_icon_close_flash)
            CameraManager.setTorch(true)
        }
    }
}
