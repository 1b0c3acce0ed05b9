/*
 * Shows a group's students in a two-column grid and lets each one be scored by tapping it. On
 * start it reads a class result and a student list from the intent. If that list is empty, it asks
 * the presenter to load the group, and the answer comes back as a GetStudentsEvent on the main
 * thread. Both paths end in updateData, which fills the adapter and the activity's own students
 * list. On destroy the students and group users are posted as a RefreshEvaluationEvent.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.AppConfig
import app.frame.kit.ui.toast.ToastUtils
import lib.frame.common.debug.log.Logger
import app.ui.ids.ResLayouts
import app.ui.ids.ResStrings
import app.ui.ids.ViewIds
import com.dorlavio.remotecontroller.base.BaseModelActivity
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean
import com.dorlavio.remotecontroller.data.bean.event.GetStudentsEvent
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult
import com.dorlavio.remotecontroller.data.bean.event.RefreshEvaluationEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EvaluationActivity : BaseModelActivity<EvaluationPresenter>() {
    /**
     * Full member list from the last event that carried one; it is sent along on destroy.
     */
    private var groupUsers: List<GroupUsersBean.UsersBean>? = null
    private var adapter: StudentAdapter? = null
    val tag: String = "EvaluationActivity"
    /**
     * Copy of the shown students. Scores raised by taps are written here at the same index as in
     * the adapter, so both lists must stay in the same order.
     */
    private val students: ArrayList<EvaluationStudentInfo> = ArrayList<EvaluationStudentInfo>()

    override fun getLayoutId(): Int {
        return if (AppConfig.getInstance().isPadMode(applicationContext))
            ResLayouts.rc_activity_evaluation_landscape
        else
            ResLayouts.rc_activity_evaluation
    }

    override fun onDestroy() {
        // Runs on every destroy, whether or not anything was scored, so subscribers always get the
        // current lists.
        EventBus.getDefault().post(RefreshEvaluationEvent(students, groupUsers))
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetStudentsEvent(getStudentsEvent: GetStudentsEvent) {
        // A success event with an empty list, such as a group with no role "3" members, only shows
        // a toast and leaves the grid unchanged.
        if (getStudentsEvent.isSuccess) {
            if (getStudentsEvent.students.isEmpty()) {
                ToastUtils.show(applicationContext, "没有学生")
            } else {
                updateData(getStudentsEvent.students)
            }
        } else {
            ToastUtils.show(applicationContext, "获取数据失败")
        }
        // Failure events carry a null list, so a failed load keeps the group users stored before.
        if (getStudentsEvent.list != null) {
            groupUsers = getStudentsEvent.list
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        findViewById<LinearLayout>(ViewIds.ll_back).setVisibility(View.VISIBLE)
        findViewById<LinearLayout>(ViewIds.ll_back).setOnClickListener(BackClickListener(this))
        findViewById<TextView>(ViewIds.tv_middle_title).setText(ResStrings.rc_app_evaluation)
        // Both extras are required: a missing class result, group info or student list throws
        // here.
        val qrCodeInfor = intent.getParcelableExtra<Parcelable>("qrCodeInfor") as QrClassResult
        val groupId = qrCodeInfor.groupInfo!!.g_id
        val qrList =
            intent.getParcelableArrayListExtra<EvaluationStudentInfo>("qrList") as ArrayList<EvaluationStudentInfo>
        val context: Context = applicationContext
        findViewById<RecyclerView>(ViewIds.recyclerview).layoutManager = GridLayoutManager(context, 2)
        findViewById<RecyclerView>(ViewIds.recyclerview).itemAnimator = DefaultItemAnimator()
        adapter = StudentAdapter(context, StudentItemClickListener(this))
        findViewById<RecyclerView>(ViewIds.recyclerview).adapter = adapter
        // A list passed in by the caller is shown as it is; only an empty one starts a network
        // load.
        if (qrList.size == 0) {
            presenter.requestGroupUsers(groupId)
        } else {
            updateData(qrList)
        }
    }

    override fun shouldAttachPresenter(): Boolean {
        return true
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun createPresenter(): EvaluationPresenter {
        return EvaluationPresenter()
    }

    fun updateData(students: ArrayList<EvaluationStudentInfo>) {
        Logger.log(tag, "updateData() " + students.size)
        // The adapter appends to what it already holds, while the local copy below is cleared and
        // refilled. If the adapter has not been created yet, only the local copy changes.
        if (adapter != null) {
            adapter!!.addItems(students)
        }
        this.students.clear()
        this.students.addAll(students)
    }

    companion object {
        /**
         * Let the listener and runnable classes in this package reach the private student list and
         * adapter.
         */
        @JvmStatic
        fun getStudents(activity: EvaluationActivity): ArrayList<EvaluationStudentInfo> {
            return activity.students
        }

        @JvmStatic
        fun getAdapter(activity: EvaluationActivity): StudentAdapter? {
            return activity.adapter
        }
    }
}
