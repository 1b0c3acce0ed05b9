/*
 * Callback for the end of a touch, as raised by DoodleTouchDetector.
 */
package com.dorlavio.remotecontroller.ui.capture

interface TapUpListener {

    fun onTapUp()
}
