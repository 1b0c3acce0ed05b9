/*
 * Shows one or two pictures in a swipeable pager for comparison. Started with a picture path and a
 * slot of 0 or 1, it sends the picture to ClassRoomService and passes it to the presenter's
 * handleData. With bad extras it opens MyCaptureActivity instead, and those results come back
 * through onActivityResult to handleData as well. loadImages and addBanner build the PicsFragment
 * list that ContentPagerAdapter serves, with tabCount as the page count. Closing, by the close
 * button or by back, always goes through a confirmation dialog.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.common.AppConfig
import lib.frame.common.debug.log.Logger
import app.ui.res.R
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.data.bean.event.RemovePenModelEvent
import com.dorlavio.remotecontroller.data.bean.event.ScrollableViewPagerEvent
import com.dorlavio.remotecontroller.data.socket.ClassRoomService
import com.velvalix.frame.baseui.viewpagerIndicator.viewpager.SViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MultiPicsCompareActivity : BaseModelActivity<MultiPicsComparePresenter>(),
        View.OnClickListener
{

    val tag = "MultiPicsCompareActivity"

    // Only two tags exist, so findOrCreateFragment accepts positions 0 and 1 only; any other
    // position throws.
    private val switcherTags = arrayOf(
            "android:switcher:" + R.id.viewpager + ":0",
            "android:switcher:" + R.id.viewpager + ":1")


    var tabCount = 0
        private set

    private var pagerAdapter: ContentPagerAdapter? = null

    var dialog: AlertDialog? = null

    // Slot of the picture being handled; uploadImage sends it, so initData sets it before
    // uploading.
    private var index = 0
    var reEditIndex = -1
    private val requestCode = 0x000D
    var fragments = ArrayList<PicsFragment>()
        private set


    override fun isEventBusEnabled() = true

    // requestWindowFeature must run before the content view is set; the pad-mode check picks the
    // landscape layout.
    override fun getLayoutId(): Int {

        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //保持屏幕不熄灭
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        //全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)//隐藏状态栏
        return if (AppConfig.getInstance().isPadMode(applicationContext)) {
            R.layout.rc_activity_multi_pics_compare_landscape
        } else {
            R.layout.rc_activity_multi_pics_compare
        }
    }


    override fun initData(bundle: Bundle?) {
        val bundleExtra = intent?.extras
        val picPath = bundleExtra?.getString("picPath")
        // getInt returns 0 when the key is missing, so pictureIndex is null only when there are no
        // extras.
        val pictureIndex = bundleExtra?.getInt("index")
        // Likewise getInt gives 0, not -1, when only this key is missing, so the -1 fallback
        // applies only without extras.
        val reEditIndex = bundleExtra?.getInt("reEditIndex") ?: -1
        index = pictureIndex ?: 0
        findViewById<View>(R.id.tv_bottom_compare).setOnClickListener(this)
        findViewById<View>(R.id.ibn_close).setOnClickListener(this)
        getPresenter().compareVisible.observe(this, CompareButtonObserver(this))
        // Accepted only with a non-empty path, slot 0 or 1 and reEditIndex of 0 or more; for
        // example, a path with index 2 fails, and capture starts at slot 0.
        if (!TextUtils.isEmpty(picPath)
                && pictureIndex != null
                && pictureIndex >= 0 && pictureIndex <= 1
                && reEditIndex >= 0
        ) {
            uploadImage(picPath!!)
            this.reEditIndex = reEditIndex
            Logger.debug(tag, "initData() -> handleData($pictureIndex, $picPath)")
            getPresenter().handleData(
                    applicationContext,
                    pictureIndex,
                    picPath
            )
        } else {
            startCaptureActivity()//数据有问题直接从拍照开始
        }
    }


    private fun uploadImage(path: String) {
        Logger.debug(tag, "uploadImgWithService($path) called..")
        ClassRoomService.startWithExtras(
                context.applicationContext
                , 12
                , false
                , "index"
                , index
                , "pic"
                , path
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only this activity's capture request with result code 60 and data; the slot
        // defaults to 0 when absent.
        if (requestCode == this.requestCode &&
                60 == resultCode && data != null
        ) {
            index = data.getIntExtra("index", 0)
            val picPath = data.getStringExtra("picPath")
            Logger.debug(tag, "onActivityResult : index = $index , picPath = $picPath")
            getPresenter().handleData(
                    applicationContext,
                    index,
                    picPath,
                    true
            )
        }
        // Runs for every result, including a cancelled capture, so the screen closes when no page
        // fragment exists yet.
        if(fragments.size == 0){
            finish()
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_bottom_compare) {
            EventBus.getDefault().post(RemovePenModelEvent())
            // Swiping is enabled and capture opens for slot 1, the second picture.
            findViewById<SViewPager>(R.id.viewpager).setCanScroll(true)
            startCaptureActivity(1)
        } else if (v?.id == R.id.ibn_close) {
            confirmClose()
        }
    }

    private fun confirmClose() {
        showExitDialog()
    }

    private fun showExitDialog() {
        // The message differs when only one picture is shown.
        dialog = AlertDialog
                .Builder(this@MultiPicsCompareActivity)
                .setTitle("温馨提示")
                .setMessage(if (fragments.size == 1) "确定要结束图片功能吗?" else "确定要结束多图对比吗?")
                .setPositiveButton(R.string.rc_sure, SubmitClickListener(this@MultiPicsCompareActivity))
                .setNegativeButton(R.string.rc_cancel, CancelClickListener(this@MultiPicsCompareActivity))
                .create()
        // getButton returns null until the dialog is shown, so the colours are set after show().
        dialog?.apply {
            show()
            getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(
                            applicationContext
                            , R.color.rc_text_green
                    )
            )
            getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(
                            applicationContext
                            , R.color.rc_text_black
                    )
            )
        }
    }

    fun uploadCommand() {
        Logger.debug(tag, "uploadCmdWithService()")
        ClassRoomService.startWithAction(
                context.applicationContext
                , 14
                , false
        )
    }

    // Delivered on the main thread, so the pager can be touched directly.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnableViewPagerScroll(event: ScrollableViewPagerEvent) {
        Logger.debug(tag, "onEnableViewPagerScroll(${event.enable})")
        findViewById<SViewPager>(R.id.viewpager).setCanScroll(event.enable)
    }

    //拍照后回到当页
    private fun startCaptureActivity(pictureIndex: Int = 0) {
        val intent = Intent(applicationContext, MyCaptureActivity::class.java).apply {
            putExtra("index", pictureIndex)
        }
        startActivityForResult(intent, requestCode)
    }

    // Reuses a fragment the fragment manager already holds under that position's tag; otherwise
    // creates one from the path.
    private fun findOrCreateFragment(position: Int ,path:String): PicsFragment {
        var fragment = supportFragmentManager.findFragmentByTag(switcherTags[position]) as PicsFragment?
        if(fragment == null){
            fragment = PicsFragment.newInstance(path, position)
        }
        return fragment
    }

    // Back does not finish directly; it opens the same exit dialog as the close button.
    override fun onBackPressedSupport2() {
        Logger.debug(tag, "onBackPressedSupport()")
        confirmClose()
    }


    fun loadImages(imgPaths: ArrayList<String>) {
        tabCount = imgPaths.size
        // Fragments are built only on the first call. Later calls keep the old list but still
        // reset tabCount, which must not exceed fragments.size because getItem indexes the list
        // directly.
        if(fragments.isEmpty()) {
            for (i in 0 until imgPaths.size) {
                fragments.add(findOrCreateFragment(i,imgPaths[i]))
            }
        }
        // A fresh adapter replaces the old one, so the pager reloads its pages.
        pagerAdapter = ContentPagerAdapter(supportFragmentManager)
        findViewById<SViewPager>(R.id.viewpager).adapter = pagerAdapter
    }

    fun addBanner( pictureIndex: Int,imgPath: String) {
        // Always tagged as position 1 and appended; for example, with one page loaded the list
        // grows to two, tabCount becomes 2, and the pager moves to page 1 when pictureIndex is
        // above 0.
        fragments.add(findOrCreateFragment(1,imgPath))
        tabCount = fragments.size
        pagerAdapter?.notifyDataSetChanged()
        Logger.debug(tag, "addBanner($imgPath), tabCount = $tabCount")
        if (pictureIndex > 0) {
            findViewById<SViewPager>(R.id.viewpager).setCurrentItem(1, true)
        }
    }

    override fun createPresenter(): MultiPicsComparePresenter {
        return MultiPicsComparePresenter()
    }

    inner class ContentPagerAdapter(supportFragmentManager: FragmentManager) :
            FragmentStatePagerAdapter(supportFragmentManager) {

    public override fun getItem(position: Int): Fragment {
    return fragments[position]
    }

    /**
     * Reports tabCount rather than fragments.size; the two agree after loadImages on an empty list
     * or after addBanner.
     */
    override fun getCount(): Int {
    return tabCount
    }
    }

}
