/*
 * Dialog button handler that only dismisses the capture activity's permission dialog; the activity
 * stays open.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.DialogInterface

class DismissDialogListener(private val activity: MyCaptureActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        //关闭页面提示框
        MyCaptureActivity.getPermissionDialog(activity)!!.dismiss()
    }
}
