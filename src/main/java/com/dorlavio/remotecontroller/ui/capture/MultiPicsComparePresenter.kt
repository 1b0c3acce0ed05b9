/*
 * Tracks the images picked for the two compare slots. handleData stores the path in preferences
 * under FIRST_IMG or SECOND_IMG by index, appends it to imgPaths and updates compareVisible. It
 * then asks the activity to load all images (index 0) or to add one banner (index 1). Any other
 * index, including null, is only logged.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.text.TextUtils
import app.common.PrefsUtils
import lib.frame.common.base.mvp.BasePresenter
import lib.frame.common.debug.log.Logger
import java.util.ArrayList

class MultiPicsComparePresenter : BasePresenter<MultiPicsCompareActivity>() {

    private val tag = "MultiPicsComparePresenter"

    private val imgPaths = ArrayList<String>()

    val compareVisible = MutableLiveData<Boolean>()

    fun handleData(
        context: Context, index: Int?,
        imgPath: String?, showCompare: Boolean = false
    ) {
        Logger.log(tag, "index : $index ,  imgPath : $imgPath")
        if (index != null && index == 0) {
            PrefsUtils.putString(context, "FIRST_IMG", imgPath)
            imgPaths.add(imgPath!!)
            compareVisible.value = showCompare
        } else if (index != null && index == 1) {
            PrefsUtils.putString(context, "SECOND_IMG", imgPath)
            // This value is read back from preferences, so an index-1 call can pair with a first
            // image saved earlier; an empty string means none was saved.
            val firstImg = PrefsUtils.getString(context, "FIRST_IMG", "")
            if (!TextUtils.isEmpty(firstImg)) imgPaths.add(firstImg)
            imgPaths.add(imgPath!!)
            compareVisible.value = false
        }

        if (index != null && index == 0) {
            Logger.log(tag, "handleData() -> showBanner()")
            view.loadImages(imgPaths)
        } else if (index != null && index == 1) {
            Logger.log(tag, "handleData() -> addBanner()")
            view.addBanner(index, imgPath!!)
        }

        Logger.log(tag, "imgPaths.size() = " + imgPaths.size)
    }

}
