/*
 * Shutter callback that does nothing when the shutter fires.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.hardware.Camera

object SilentShutterCallback : Camera.ShutterCallback {
    override fun onShutter() {
    }
}
