/*
 * Shows a three-column grid of pictures whose paths arrive in the launching intent under "pics".
 * The activity owns picPaths and passes that same list to PicAdapter. Taps go through
 * PicClickListener, which reads the list through the companion helpers. A ReDoodlePicEvent
 * received on the main thread replaces the path at its index, and the adapter redraws that cell.
 */
package com.dorlavio.remotecontroller.ui.teaching

import android.app.Activity
import android.os.Bundle
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.LinearLayout
import android.widget.TextView
import lib.frame.common.base.mvp.BasePresenter2
import app.common.AppConfig
import com.dorlavio.remotecontroller.R
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.data.bean.event.ReDoodlePicEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class PicShowActivity :BaseModelActivity<BasePresenter2<Any>>() {

    private val tag = "PicShowActivity"

    private val picPaths: ArrayList<String> = ArrayList()

    override fun getLayoutId(): Int {
        // Pad mode picks the landscape layout, and any other mode the default one.
        return  if(AppConfig.getInstance().isPadMode(applicationContext))
            R.layout.rc_activity_show_pics_landscape
        else
            R.layout.rc_activity_show_pics
    }

    /**
     * Enables EventBus for this activity, which onReDoodleEvent relies on.
     */
    override fun isEventBusEnabled():Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReDoodleEvent(event: ReDoodlePicEvent) {
        // Events whose index lies outside the list are dropped. The adapter call is skipped while
        // adapter is still null.
        if(event.reDoodleIndex in 0 until picPaths.size){
            picPaths[event.reDoodleIndex] = event.picPath
            adapter?.updatePicAt(event.reDoodleIndex,event.picPath)
        }

    }

    private var adapter: PicAdapter? = null

    override fun initData2(savedInstanceState: Bundle?) {
        val tvTitle = findViewById<TextView>(R.id.tv_middle_title)
        tvTitle.text = "图片"
        val llBack: LinearLayout = findViewById<LinearLayout>(R.id.ll_back)
        llBack.setOnClickListener(BackClickListener(this))

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
        recyclerView.layoutManager = GridLayoutManager(applicationContext, 3)

        recyclerView.itemAnimator = DefaultItemAnimator()

        // A missing or empty extra leaves the list, and so the grid, empty.
        val paths: ArrayList<String>? = intent?.getStringArrayListExtra("pics")
        if(paths != null && paths.size >0){
            picPaths.addAll(paths)
        }

        // The adapter receives picPaths itself, so the event handler's writes to picPaths are what
        // it binds.
        adapter = PicAdapter(applicationContext, picPaths, PicClickListener(this))
        recyclerView.adapter = adapter
    }

    override fun createPresenter(): BasePresenter2<Any>? {
        return null
    }

    companion object {
        /**
         * Gives PicClickListener the same list the adapter shows, so click positions map to the
         * right paths.
         */
        fun getPicPaths(activity: PicShowActivity): ArrayList<String> = activity.picPaths

        /**
         * Returns the base class's mActivity, which PicClickListener uses as the Intent context.
         */
        fun activityOf(activity: PicShowActivity): Activity = activity.mActivity
    }

}
