/*
 * Doodle controller tied to the pictures fragment; it behaves like DoodleController with the given
 * view and listener.
 */
package com.dorlavio.remotecontroller.ui.capture

import com.dorlavio.remotecontroller.view.doodle.DoodleController
import com.dorlavio.remotecontroller.view.doodle.DoodleView

class PicsDoodleController(private val fragment: PicsFragment, doodle: DoodleView, listener: DoodleController.Listener) : DoodleController(doodle, listener)
