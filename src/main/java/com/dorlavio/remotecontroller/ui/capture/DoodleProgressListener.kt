/*
 * Logs the selected doodle item's scale as a percentage when that item reports progress state 1,
 * and ignores every report while nothing is selected.
 */
package com.dorlavio.remotecontroller.ui.capture

import lib.frame.common.debug.log.Logger
import com.dorlavio.remotecontroller.view.doodle.core.ProgressListener

class DoodleProgressListener(val owner: DoodleSelectionHandler) : ProgressListener {

    override fun onProgress(state: Int) {
        if (owner.fragment.doodleController?.selectedItem == null) return
        if (state == 1) {
            // The value is scale times 100 plus 0.5, printed as a float; for example, a scale of
            // 1.5 logs 150.5%.
            Logger.log(owner.fragment.logTag, "${(owner.fragment.doodleController?.selectedItem?.scale ?: 0f) * 100 + 0.5f}%")
        }
    }
}
