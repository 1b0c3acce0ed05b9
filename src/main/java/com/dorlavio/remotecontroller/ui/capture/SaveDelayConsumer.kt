/*
 * Timer consumer that asks the fragment's doodle canvas to save; it ignores the tick value and
 * does nothing when there is no canvas.
 */
package com.dorlavio.remotecontroller.ui.capture

import lib.frame.common.debug.log.Logger
import io.reactivex.functions.Consumer

class SaveDelayConsumer(val owner: TapUpHandler) : Consumer<Long> {

    override fun accept(t: Long?) {
        Logger.log(owner.fragment.logTag, "-> save() " + System.currentTimeMillis())
        owner.fragment.doodleCanvas?.save()
    }
}
