/*
 * Shows one captured picture as a doodle canvas and lets the user draw on it with a pen or an
 * eraser. initViews compresses the image at imgPath, wraps it in a DoodleView with a controller, a
 * touch detector and a save listener, and adds it to the container. Drawing only takes effect once
 * a pen or eraser click installs the touch detector. doodleMode and usePenOrEraser track the
 * active tool together, and every tool or clear click posts a ScrollableViewPagerEvent.
 * newInstance must set index and imgPath before the view is created.
 */
package com.dorlavio.remotecontroller.ui.capture

import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import app.common.AppConfig
import app.common.BitmapCompressor
import app.ui.ids.ResDrawables
import app.ui.ids.ResLayouts
import app.ui.ids.ViewIds
import lib.frame.common.base.mvp.BasePresenter2
import lib.frame.common.debug.log.Logger
import app.common.StringUtil as StringUtils
import com.dorlavio.remotecontroller.base.BaseModelFragment
import com.dorlavio.remotecontroller.data.bean.event.RemovePenModelEvent
import com.dorlavio.remotecontroller.data.bean.event.ScrollableViewPagerEvent
import com.dorlavio.remotecontroller.data.socket.ClassRoomService
import com.dorlavio.remotecontroller.view.doodle.DoodleParams
import com.dorlavio.remotecontroller.view.doodle.DoodlePen
import com.dorlavio.remotecontroller.view.doodle.DoodleView
import com.dorlavio.remotecontroller.view.doodle.DoodleController
import com.dorlavio.remotecontroller.view.doodle.core.DoodleCanvas
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class PicsFragment : BaseModelFragment<BasePresenter2<Unit>>(), View.OnClickListener {

    /**
     * Page number passed to the upload service as the "index" extra; set by newInstance.
     */
    var index: Int = 0
    /**
     * Source picture path; when it is empty, initViews wires only the buttons and builds no
     * canvas.
     */
    var imgPath: String = ""

    /**
     * Same object as doodleView, exposed through the DoodleCanvas type; it stays null when no
     * bitmap was produced.
     */
    var doodleCanvas: DoodleCanvas? = null
        private set

    private var doodleView: DoodleView? = null
    var doodleController: DoodleController? = null
        private set

    /**
     * True while a tool is active and touchDetector is installed on doodleView.
     */
    private var doodleMode = false
    var doodleParams: DoodleParams? = null
        private set

    private var touchDetector: DoodleTouchDetector? = null
    val TAG = "PicsFragment"
    val logTag get() = TAG

    /**
     * Starts as imgPath in initViews; SubmitClickListener collects it from every fragment and
     * skips empty values.
     */
    var savePath: String = ""

    // 0: nothing selected, 1: pen, 2: eraser
    private var usePenOrEraser = 0

    // Generated on first access and reused afterwards
    var fileName: String = ""
        get() {
            // Example: a clock of 1234 ms gives "1234.jpg", and later reads return that same name.
            if (TextUtils.isEmpty(field)) {
                field = System.currentTimeMillis().toString() + ".jpg"
            }
            return field
        }
        private set

    /**
     * The fragment runs without a presenter, and needsPresenter returning false matches this null.
     */
    override fun createPresenter(): BasePresenter2<Unit>? {
        return null
    }

    override fun needsPresenter(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        // Pad mode picks the landscape layout; with no context attached, the portrait layout is
        // used.
        return if (getContext() != null && AppConfig.getInstance().isPadMode(getContext()!!.applicationContext))
            ResLayouts.rc_fragment_pics_landscape
        else ResLayouts.rc_fragment_pics
    }

    override fun isRegisteredEventBus(): Boolean {
        return true
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The buttons are wired before the early returns, so they respond even with no canvas;
        // onClick guards on touchDetector and doodleView.
        view!!.findViewById<ImageButton>(ViewIds.ibn_pen).setOnClickListener(this)
        view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).setOnClickListener(this)
        view!!.findViewById<ImageView>(ViewIds.ibn_clean).setOnClickListener(this)

        Logger.log(TAG, "index = $index, imgPath = $imgPath")
        // Either early return leaves savePath empty, so SubmitClickListener leaves this page out.
        if (StringUtils.isEmpty(imgPath)) return
        if (getContext() == null) return

        // savePath begins as the source path, so a page with no edits still submits its picture.
        savePath = imgPath

        // 画笔初始参数设置
        initDoodleParams()

        // 原图
        val bitmap = BitmapCompressor.getInstance().compress(imgPath)
        // A null bitmap leaves doodleView, doodleController and touchDetector null, so pen and
        // eraser clicks switch no tool.
        if (bitmap != null) {
            doodleView = DoodleView(context, bitmap, DoodleSaveListener(this))
            doodleController = PicsDoodleController(this, doodleView!!, DoodleSelectionHandler(this))
            doodleCanvas = doodleView

            // The detector needs the controller, so it must be built after doodleController.
            touchDetector = DoodleTouchDetector(context!!.applicationContext, doodleController!!, TapUpHandler(this))

            // Edit, scroll and zoom start off, and touch input reaches the canvas only after a
            // tool click installs touchDetector.
            doodleView!!.setEditMode(false)
            doodleView!!.setScrollEnabled(false)
            doodleView!!.setZoomEnabled(false)

            view!!.findViewById<FrameLayout>(ViewIds.fl_container).addView(doodleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Each tool button cycles through three cases. When off, it turns on that tool. When the other
     * tool is active, it switches tools. When the same tool is active, it turns drawing off,
     * removes the detector and restores the icon. Example: pen, then pen again turns drawing off;
     * pen, then eraser switches tools and stays in doodle mode.
     */
    override fun onClick(v: View?) {
        if (v?.id == ViewIds.ibn_pen) {
            Logger.log(TAG, "ibn_pen click")
            if (touchDetector != null && doodleView != null) {
                if (doodleMode) {
                    if (usePenOrEraser != 1) {
                        selectPen()
                    } else {
                        doodleMode = false
                        doodleView!!.setDefaultTouchDetector(null)
                        usePenOrEraser = 0
                        view!!.findViewById<ImageButton>(ViewIds.ibn_pen).isSelected = false
                        if (getContext() != null)
                            view!!.findViewById<ImageButton>(ViewIds.ibn_pen)
                                    .setImageDrawable(ContextCompat.getDrawable(getContext()!!, ResDrawables.rc_bi))
                    }
                } else {
                    doodleView!!.setDefaultTouchDetector(touchDetector)
                    selectPen()
                    doodleMode = true
                    EventBus.getDefault().post(ScrollableViewPagerEvent(doodleMode))
                }
            }
            // Posted on every pen click, with or without a canvas. It carries false while drawing
            // is on and true once drawing is off.
            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleMode))
        } else if (v?.id == ViewIds.ibn_eraser) {
            Logger.log(TAG, "ibn_eraser click doodleModel = $doodleMode, usePenOrEraser = $usePenOrEraser")
            if (touchDetector != null && doodleView != null) {
                if (doodleMode) {
                    if (usePenOrEraser != 2) {
                        selectEraser()
                    } else {
                        // Turning off clears the detector so touches stop reaching the canvas, and
                        // usePenOrEraser returns to 0 so the next click starts from off.
                        doodleMode = false
                        doodleView!!.setDefaultTouchDetector(null)
                        usePenOrEraser = 0
                        view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).isSelected = false
                        if (getContext() != null) view!!.findViewById<ImageButton>(ViewIds.ibn_eraser)
                                .setImageDrawable(
                                    ContextCompat.getDrawable(
                                        getContext()!!,
                                        ResDrawables.rc_xiangpi
                                    )
                                )
                    }
                } else {
                    doodleView!!.setDefaultTouchDetector(touchDetector)
                    selectEraser()
                    doodleMode = true
                }
            }
            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleMode))
        } else if (v?.id == ViewIds.ibn_clean) {
            Logger.log(TAG, "mDoodel clean()")
            // Clear also turns drawing off and then calls saveDoodleImg, which restores both
            // unselected icons and asks the canvas to save.
            doodleCanvas?.clear()

            doodleMode = false
            doodleView?.setDefaultTouchDetector(null)
            usePenOrEraser = 0
            saveDoodleImg()
            // Only the selection flags are reset here, because saveDoodleImg already set the
            // unselected icons.
            view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).isSelected = false
            view!!.findViewById<ImageButton>(ViewIds.ibn_pen).isSelected = false
            EventBus.getDefault().post(ScrollableViewPagerEvent(!doodleMode))
        }
    }

    /**
     * Runs on the main thread because it touches views. It turns drawing off and restores both
     * buttons' unselected state and icons, but posts no pager event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun removePenModelEvent(event: RemovePenModelEvent) {
        doodleMode = false
        doodleView?.setDefaultTouchDetector(null)
        usePenOrEraser = 0
        view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).isSelected = false
        view!!.findViewById<ImageButton>(ViewIds.ibn_pen).isSelected = false
        if (getContext() != null) {
            view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).setImageDrawable(
                ContextCompat.getDrawable(
                    getContext()!!,
                    ResDrawables.rc_xiangpi
                )
            )
            view!!.findViewById<ImageButton>(ViewIds.ibn_pen).setImageDrawable(
                ContextCompat.getDrawable(
                    getContext()!!,
                    ResDrawables.rc_bi
                )
            )
        }
    }

    /**
     * A pen width of 4 is used directly by selectPen, and selectEraser multiplies it by 8, giving
     * an eraser width of 32.
     */
    private fun initDoodleParams() {
        doodleParams = DoodleParams().apply {
            isSupportScaledItem = false
            isEditable = false
            itemColor = Color.RED
            size = 4f
            isTouchToAdd = true
            // Files go under phonecontrol/images/ on external storage, and the path ends with a
            // separator.
            saveDirectory = (Environment.getExternalStorageDirectory().path + File.separator + "phonecontrol" + File.separator + "images" + File.separator)
            isDrawOvalWithCenter = false
        }
    }

    /**
     * Marks the pen as selected and swaps both icons. It sets the canvas size and the BRUSH pen,
     * then records tool 1.
     */
    private fun selectPen() {
        view!!.findViewById<ImageButton>(ViewIds.ibn_pen).isSelected = true
        view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).isSelected = false
        if (getContext() != null) {
            view!!.findViewById<ImageButton>(ViewIds.ibn_pen).setImageDrawable(
                ContextCompat.getDrawable(
                    getContext()!!,
                    ResDrawables.rc_huabi_xuanzhong
                )
            )
            view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).setImageDrawable(
                ContextCompat.getDrawable(
                    getContext()!!,
                    ResDrawables.rc_xiangpi
                )
            )
        }
        // The size is set on every pen selection because selectEraser changes it to eight times
        // this value; it is 0 when doodleParams is unset.
        if (doodleCanvas != null) doodleCanvas!!.size = if (doodleParams != null) doodleParams!!.size else 0f
        Logger.log(TAG, "mDoodle.size = " + if (doodleCanvas != null) doodleCanvas!!.size else null)
        if (doodleCanvas != null) doodleCanvas!!.setPen(DoodlePen.BRUSH)
        usePenOrEraser = 1
    }

    /**
     * Mirror of selectPen: it selects the eraser icon, uses a wider size and the ERASER pen, then
     * records tool 2.
     */
    private fun selectEraser() {
        view!!.findViewById<ImageButton>(ViewIds.ibn_pen).isSelected = false
        view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).isSelected = true
        if (getContext() != null) {
            view!!.findViewById<ImageButton>(ViewIds.ibn_pen).setImageDrawable(
                ContextCompat.getDrawable(
                    getContext()!!,
                    ResDrawables.rc_bi
                )
            )
            view!!.findViewById<ImageButton>(ViewIds.ibn_eraser).setImageDrawable(
                ContextCompat.getDrawable(
                    getContext()!!,
                    ResDrawables.rc_xiangpi_xuanzhong
                )
            )
        }
        // Example: a doodleParams size of 4 gives 8 × 4 = 32; without params the size is 0.
        if (doodleCanvas != null)
            this@PicsFragment.doodleCanvas!!.size =
                    8 * if (doodleParams != null) doodleParams!!.size else 0.toFloat()
        Logger.log(TAG, "mDoodle.size = " + if (doodleCanvas != null) doodleCanvas!!.size else null)
        if (doodleCanvas != null) doodleCanvas!!.setPen(DoodlePen.ERASER)
        usePenOrEraser = 2
    }

    /**
     * Does nothing when the fragment has no context or activity. Otherwise it hands the page index
     * and image path to ClassRoomService as the "index" and "pic" extras, together with 12 and
     * false.
     */
    private fun uploadImgWithService(imgPath: String) {
        if (context == null || activity == null) return

        Logger.log(TAG, "uploadImgWithService($imgPath) called..")
        ClassRoomService.startWithExtras(
            context!!.applicationContext,
            12,
            false,
            "index", index,
            "pic", imgPath
        )
    }

    /**
     * Public so other code can save the drawing. It resets both buttons to their unselected icons
     * but leaves doodleMode, usePenOrEraser and the touch detector unchanged.
     */
    fun saveDoodleImg() {
        Logger.log(TAG, "saveDoodleImg() " + System.currentTimeMillis())
        if (getContext() != null) {
            view!!.findViewById<ImageButton>(ViewIds.ibn_pen)
                    .setImageDrawable(ContextCompat.getDrawable(getContext()!!, ResDrawables.rc_bi))
            view!!.findViewById<ImageButton>(ViewIds.ibn_eraser)
                    .setImageDrawable(ContextCompat.getDrawable(getContext()!!, ResDrawables.rc_xiangpi))
        }
        // Does nothing when no canvas was built.
        doodleCanvas?.save()
    }

    companion object {

        /**
         * Sets index and imgPath directly on the new instance; initViews reads both, so pages
         * should be created through this method.
         */
        fun newInstance(picPath: String, page: Int): PicsFragment {
            var fragment = PicsFragment()
            fragment.index = page
            fragment.imgPath = picPath

            Logger.log("PicsFragment", "index : $page, imgPath : $picPath")
            return fragment
        }

        /**
         * Lets other classes trigger the upload, since uploadImgWithService is private.
         */
        fun uploadImage(picsFragment: PicsFragment, imgPath: String) {
            picsFragment.uploadImgWithService(imgPath)
        }
    }
}
