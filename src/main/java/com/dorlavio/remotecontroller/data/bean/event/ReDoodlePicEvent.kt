/*
 * Pairs an index with a picture path; as a data class it compares by value.
 */
package com.dorlavio.remotecontroller.data.bean.event

data class ReDoodlePicEvent(
        var reDoodleIndex: Int,
        var picPath: String
)
