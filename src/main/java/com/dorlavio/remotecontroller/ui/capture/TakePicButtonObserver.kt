/*
 * Reacts to the take-picture flag only when it is explicitly false. It then sets the button's
 * shape image and makes its click take a camera picture. True and null leave the button unchanged.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.arch.lifecycle.Observer
import android.widget.ImageButton
import app.ui.ids.ResDrawables
import app.ui.ids.ViewIds

class TakePicButtonObserver(val activity: MyCaptureActivity) : Observer<Boolean> {

    override fun onChanged(enabled: Boolean?) {
        if (enabled != null && !enabled) {
            activity.findViewById<ImageButton>(ViewIds.ibn_take_pic).setImageResource(ResDrawables.rc_app_shape_ibn_take_pic)
            activity.findViewById<ImageButton>(ViewIds.ibn_take_pic).setOnClickListener(TakePicClickListener(this))
        }
    }
}
