/*
 * Click listener that closes the given PicShowActivity when its view is tapped.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.view.View

class BackClickListener (private val activity: PicShowActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
