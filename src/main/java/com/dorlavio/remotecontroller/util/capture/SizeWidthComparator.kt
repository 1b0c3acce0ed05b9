/*
 * Orders camera sizes by ascending width only, treating equal widths and any null as equal;
 * findBestSize relies on this order for its starting candidate.
 */
package com.dorlavio.remotecontroller.util.capture

import android.hardware.Camera
import java.util.Comparator

class SizeWidthComparator internal constructor() : Comparator<Camera.Size> {
    override fun compare(o1: Camera.Size?, o2: Camera.Size?): Int {
        return if (o1 != null && o2 != null) {
            if (o1.width > o2.width)
                1
            else if (o1.width < o2.width)
                -1
            else 0
        } else 0
    }

}
