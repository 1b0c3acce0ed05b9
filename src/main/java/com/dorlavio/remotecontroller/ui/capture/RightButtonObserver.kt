/*
 * Shows the right button when the LiveData is true. For false or null it sets the button to GONE,
 * so it takes no layout space.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.arch.lifecycle.Observer
import android.view.View
import android.widget.Button
import app.ui.ids.ViewIds

class RightButtonObserver(private val activity: MyCaptureActivity) : Observer<Boolean> {

    override fun onChanged(visible: Boolean?) {
        if (visible != null && visible) {
            activity.findViewById<Button>(ViewIds.btn_right).visibility = View.VISIBLE
        } else {
            activity.findViewById<Button>(ViewIds.btn_right).visibility = View.GONE
        }
    }
}
