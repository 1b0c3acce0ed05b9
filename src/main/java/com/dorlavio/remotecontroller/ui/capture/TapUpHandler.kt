/*
 * Each touch end starts its own 300 ms RxJava timer, whose tick has SaveDelayConsumer save the
 * fragment's doodle canvas. Rapid taps therefore each trigger a save.
 */
package com.dorlavio.remotecontroller.ui.capture

import lib.frame.common.debug.log.Logger
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class TapUpHandler(val fragment: PicsFragment):TapUpListener {

    override fun onTapUp() {
        Logger.log(fragment.logTag, "onTapUp " + System.currentTimeMillis())
        // Save the drawing 300 ms after the touch ends
        Observable.timer(300L, TimeUnit.MILLISECONDS).subscribe(SaveDelayConsumer(this))
    }
}
