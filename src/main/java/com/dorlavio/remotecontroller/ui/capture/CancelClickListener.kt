/*
 * Dialog button handler that dismisses the activity's current dialog and does nothing when no
 * dialog is held.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.DialogInterface

internal class CancelClickListener(private val activity: MultiPicsCompareActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (activity.dialog != null) {
            activity.dialog!!.dismiss()
        }
    }

}
