/*
 * Dialog button handler that dismisses the permission dialog and opens the system app details
 * screen for this application.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class OpenSettingsListener(private val activity: MyCaptureActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        //关闭页面提示框
        MyCaptureActivity.getPermissionDialog(activity)!!.dismiss()
        // The package: URI selects this app's own entry in the settings screen.
        val packageURI = Uri.parse("package:" + activity.packageName)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
        activity.startActivity(intent)
    }
}
