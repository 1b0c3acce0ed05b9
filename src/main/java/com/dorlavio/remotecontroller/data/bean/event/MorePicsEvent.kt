/*
 * Carries a list of image strings; the secondary constructor copies them into a new ArrayList.
 */
package com.dorlavio.remotecontroller.data.bean.event

class MorePicsEvent() {
    private var mImgs: ArrayList<String>? = null

    val imgs: ArrayList<String>?
        get() = mImgs

    constructor(imgs: List<String>) : this() {
        mImgs = ArrayList()
        mImgs?.addAll(imgs)
    }
}
