package com.dorlavio.remotecontroller.ui.capture

/**
 * Runnable form of nextStep for an already saved image path.
 */
class ShowSavedPathTask(private val activity: MyCaptureActivity, private val path: String) : Runnable {

    override fun run() {
        MyCaptureActivity.nextStep(activity, path)
    }
}
