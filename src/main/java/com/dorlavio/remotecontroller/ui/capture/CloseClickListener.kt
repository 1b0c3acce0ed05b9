/*
 * Click handler that finishes the capture activity on any click.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.view.View

internal class CloseClickListener(private val activity: MyCaptureActivity):View.OnClickListener{

    override fun onClick(v: View?) {
        activity.finish()
    }

}
