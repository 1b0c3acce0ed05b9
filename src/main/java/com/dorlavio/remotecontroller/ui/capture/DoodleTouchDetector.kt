/*
 * Gesture detector for the doodle view that also tells a tap listener, such as TapUpHandler, when
 * a touch ends, then passes every event on to the normal gesture handling.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.Context
import android.view.MotionEvent
import lib.frame.common.debug.log.Logger
import com.dorlavio.remotecontroller.view.doodle.DoodleGestureDetector
import com.dorlavio.remotecontroller.view.doodle.touch.DoodleItemHost

class DoodleTouchDetector(private val context: Context, private val callback: DoodleItemHost.Callback?, private val tapListener: TapUpListener?) : DoodleGestureDetector(context, callback) {

    private val tag = "MyDoodleTouchDetector"

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Matches only a plain ACTION_UP, so a cancelled gesture or a non-final pointer lifting
        // does not notify the listener. The listener runs before super.
        if (ev?.action == MotionEvent.ACTION_UP) {
            Logger.log(tag, "ACTION_UP........")
            tapListener?.onTapUp()
        }
        return super.onTouchEvent(ev)
    }
}
