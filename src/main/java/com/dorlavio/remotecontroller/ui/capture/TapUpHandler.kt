package com.dorlavio.remotecontroller.ui.capture

import app.core.base.util.log.Logger
import io.reactivex.k
import java.util.concurrent.TimeUnit

class TapUpHandler(val fragment: PicsFragment):TapUpListener {

    /**
     * Each lift starts its own timer, so quick repeated taps queue several saves.
     */
    override fun onTapUp() {
        Logger.log(fragment.logTag, "onTapUp " + System.currentTimeMillis())
        // Save the drawing 300 ms after the touch ends
        k.timer(300L, TimeUnit.MILLISECONDS).subscribe(SaveDelayConsumer(this))
    }
}
