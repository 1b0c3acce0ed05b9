/*
 * Opens MultiPicsCompareActivity for the tapped picture, passing its path, an index of 0 and the
 * tapped position as reEditIndex. The check skips taps when the list is empty or the position lies
 * past its end.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.content.Intent
import android.view.View
import com.dorlavio.remotecontroller.base.OnItemClickListener
import com.dorlavio.remotecontroller.ui.capture.MultiPicsCompareActivity

/**
 * 图片的点击事件
 */
class PicClickListener (private val activity: PicShowActivity) : OnItemClickListener {
    override fun onItemClick(view: View?, position: Int, subPosition: Int) {

        if(PicShowActivity.getPicPaths(activity).size >0 && position < PicShowActivity.getPicPaths(activity).size){
            val intent = Intent(PicShowActivity.activityOf(activity), MultiPicsCompareActivity::class.java)
            intent.putExtra("picPath", PicShowActivity.getPicPaths(activity)[position])
            intent.putExtra("index",0)
            intent.putExtra("reEditIndex", position)
            activity.startActivity(intent)
        }

    }
}
