package com.dorlavio.remotecontroller.view.doodle

import android.graphics.Color

/**
 * Settings for a doodle screen, one field each.
 */
class DoodleParams {
    var isSupportScaledItem = true
    var isEditable = true
    var itemColor = Color.RED
    /** Pen width in view pixels. */
    var size = 1f
    var isTouchToAdd = false
    /** Where drawn pictures are saved. */
    var saveDirectory: String? = null
    /** Whether saveDirectory is a folder (the picture gets a file name there) or the file itself. */
    var savePathIsDir = true
    var isDrawOvalWithCenter = true
}
