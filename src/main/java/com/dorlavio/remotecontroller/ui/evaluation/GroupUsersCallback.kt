/*
 * Turns the server reply for group members into evaluation students and reports the outcome on the
 * EventBus. A success event carries the students plus the full member list. Any other outcome
 * shows a toast where it can and posts a failure event with null lists.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import app.common.StringUtil
import app.common.TimeUtils
import app.frame.kit.ui.toast.ToastUtils
import lib.frame.common.debug.log.Logger
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo
import com.dorlavio.remotecontroller.data.bean.GroupUsersBean
import com.dorlavio.remotecontroller.data.bean.event.GetStudentsEvent
import com.velvalix.frame.netutil.request.callback.RequestCallback
import app.common.JsonUtil as JsonParser
import org.greenrobot.eventbus.EventBus

internal class GroupUsersCallback(private val presenter: EvaluationPresenter) : RequestCallback {
    override fun onSuccess(response: String) {
        Logger.log(presenter.tag, "Success : $response")
        try {
            val bean = JsonParser.getInstance().parse(response, GroupUsersBean::class.java)
            // Takes the bean's first two components: the response code and the member list.
            val (rspCode, datas) = bean
            // Only code "110" is accepted; any other code shows a toast and then ends in the
            // failure event below.
            if ("110" == rspCode) {
                val students = ArrayList<EvaluationStudentInfo>()
                if (datas != null) {
                    for (usersBean in datas) {
                        val (id, userRealName, userPhoto, userRole) = usersBean
                        // Only members with role "3" become students, each starting at score 0 and
                        // stamped with the current time. For roles "3", "2", "3", two students are
                        // built while all three members go into the event.
                        if (StringUtil.isNotEmpty(userRole) && "3" == userRole) {
                            students.add(
                                EvaluationStudentInfo(
                                    id,
                                    userRealName,
                                    0,
                                    TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"),
                                    userPhoto
                                )
                            )
                        }
                    }
                    EventBus.getDefault().post(GetStudentsEvent(true, students, datas))
                    // Returning here skips the failure post at the end. Every other path reaches
                    // it, including a null member list and any exception.
                    return
                }
                ToastUtils.show(EvaluationPresenter.viewOf(presenter).applicationContext, "无数据")
            } else {
                ToastUtils.show(
                    EvaluationPresenter.viewOf(presenter).applicationContext,
                    "获取数据失败"
                )
            }
        } catch (e: Exception) {
            // any parse or display error is reported as a failed load below
        }
        EventBus.getDefault().post(GetStudentsEvent(false, null, null))
    }

    override fun onFailure(vararg objects: Any?) {
        try {
            ToastUtils.show(
                EvaluationPresenter.viewOf(presenter).applicationContext,
                "请检查您的网络"
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EventBus.getDefault().post(GetStudentsEvent(false, null, null))
    }

}
