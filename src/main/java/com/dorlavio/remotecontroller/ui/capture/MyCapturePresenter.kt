/*
 * Holds the capture screen's observable state (whether taking a picture is enabled, right-button
 * visibility and flash on) plus a path stored through setPath.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.arch.lifecycle.MutableLiveData
import lib.frame.common.base.mvp.BasePresenter

class MyCapturePresenter : BasePresenter<MyCaptureActivity>() {

    private val tag = "MyCapturePresent"

    val takePicEnabled = MutableLiveData<Boolean>()

    private var path = ""

    val rightButtonVisible = MutableLiveData<Boolean>()

    val flashOn = MutableLiveData<Boolean>()

    fun setPath(path:String) {
        this.path = path
    }
}
