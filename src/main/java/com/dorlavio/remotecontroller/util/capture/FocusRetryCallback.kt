/*
 * Still listener that asks the view to focus whenever stillness is reported.
 */
package com.dorlavio.remotecontroller.util.capture

internal class FocusRetryCallback(private var view: CameraSurfaceView) : MotionDetector.StillListener {

    override fun onStill() {
        view.triggerFocus()
    }
}
