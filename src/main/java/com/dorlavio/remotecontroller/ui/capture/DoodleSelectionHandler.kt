/*
 * Tracks doodle item selection. On the first selection it records the canvas pen, color and size,
 * then attaches a shared progress listener to the selected item so that the item's scale changes
 * are logged. Deselecting an item detaches the listener again.
 */
package com.dorlavio.remotecontroller.ui.capture

import lib.frame.common.debug.log.Logger
import com.dorlavio.remotecontroller.view.doodle.DoodleController
import com.dorlavio.remotecontroller.view.doodle.core.DoodleCanvas
import com.dorlavio.remotecontroller.view.doodle.core.DoodleColorItem
import com.dorlavio.remotecontroller.view.doodle.core.DoodlePenItem
import com.dorlavio.remotecontroller.view.doodle.core.DoodleSelectableItem
import com.dorlavio.remotecontroller.view.doodle.core.ProgressListener

class DoodleSelectionHandler(val fragment: PicsFragment) : DoodleController.Listener{

    /**
     * Each saved value is filled only while it is null, so the values from the first selection are
     * kept across later selections; nothing here resets them.
     */
    private var savedPen:DoodlePenItem? = null
    private var savedColor: DoodleColorItem? = null
    private var savedSize: Float? = null
    /**
     * One instance is shared by all items, so removeProgressListener gets the same object that
     * addProgressListener registered.
     */
    private val listener: ProgressListener = DoodleProgressListener(this)

    override fun onSelectedItem(canvas: DoodleCanvas?, item: DoodleSelectableItem?, selected: Boolean) {
        Logger.log(fragment.logTag, "onSelectedItem")
        if (selected) {
            if (null == savedPen) {
                savedPen = fragment.doodleCanvas?.pen
            }
            if (null == savedColor) {
                savedColor = fragment.doodleCanvas?.color
            }
            if (null == savedSize) {
                savedSize = fragment.doodleCanvas?.size
            }

            item?.addProgressListener(listener)
        } else {
            item?.removeProgressListener(listener)
        }
    }

    /**
     * Only logs the event; the x and y position is not used here.
     */
    override fun onCreateSelectableItem(canvas: DoodleCanvas?, x: Float, y: Float) {
        Logger.log(fragment.logTag, "onCreateSelectableItem")
    }
}
