/*
 * Submit handler for the compare dialog. It dismisses the dialog and collects each fragment's
 * non-empty savePath in fragment order. It posts all paths as a MorePicsEvent, or, when
 * reEditIndex is 0 or more, posts only the first path as a ReDoodlePicEvent. It then calls
 * uploadCommand and finishes with result 61, even when no path was collected.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.content.DialogInterface
import android.text.TextUtils
import com.dorlavio.remotecontroller.data.bean.event.MorePicsEvent
import com.dorlavio.remotecontroller.data.bean.event.ReDoodlePicEvent
import lib.frame.common.debug.log.Logger
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

internal class SubmitClickListener(private val activity: MultiPicsCompareActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        if (activity.dialog != null) activity.dialog!!.dismiss()
        val imgs = ArrayList<String>()
        activity.fragments.forEach {
            if (!TextUtils.isEmpty(it.savePath))
                imgs.add(it.savePath)
        }
        Logger.log(activity.tag, imgs.size.toString())
        if (imgs.size > 0) {
            if (activity.reEditIndex < 0) {
                EventBus.getDefault().post(MorePicsEvent(imgs))
            } else {
                EventBus.getDefault().post(ReDoodlePicEvent(activity.reEditIndex, imgs[0]))
            }
        }
        activity.uploadCommand()
        activity.run {
            setResult(61)
            finish()
        }
    }
}
