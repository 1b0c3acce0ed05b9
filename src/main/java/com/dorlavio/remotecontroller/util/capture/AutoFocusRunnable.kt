/*
 * Runnable that calls unlockFocus on the view's motion detector, if present.
 */
package com.dorlavio.remotecontroller.util.capture

internal class AutoFocusRunnable(private var view: CameraSurfaceView) : Runnable {
    override fun run() {
        view.getMotionDetector()?.unlockFocus()
    }
}
