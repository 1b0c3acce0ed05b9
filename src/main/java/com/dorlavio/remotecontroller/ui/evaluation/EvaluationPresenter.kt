/*
 * Loads a group's members from the server for the evaluation screen. requestGroupUsers builds a
 * request for the group and hands the reply to GroupUsersCallback. That callback posts the result
 * as an event, which the activity receives; nothing is returned here directly.
 */
package com.dorlavio.remotecontroller.ui.evaluation

import app.common.StringUtil
import lib.frame.common.base.mvp.BasePresenter
import app.frame.kit.ui.toast.ToastUtils
import lib.frame.common.debug.log.Logger
import com.dorlavio.remotecontroller.data.request.ApiConfig
import com.dorlavio.remotecontroller.data.request.RCReqType
import com.velvalix.frame.netutil.http.RequestBuilder

class EvaluationPresenter : BasePresenter<EvaluationActivity>() {
    val tag: String = "EvaluationPresenter"

    fun requestGroupUsers(groupId: String?) {
        Logger.log(tag, "reqData($groupId)")
        // A null or empty group id shows a toast and sends no request, so no GetStudentsEvent
        // follows.
        if (StringUtil.isEmpty(groupId)) {
            ToastUtils.show(
                view.applicationContext,
                "没有获取到正确的参数"
            )
            return
        }
        val apiType: RCReqType = RCReqType.getGroupUsers
        apiType.clear()
        apiType.addParam("groupId", groupId!!)
        val builder = RequestBuilder.Builder<Any>()
        builder.setConfig(ApiConfig.getInstance())
        builder.setReqType(apiType)
        builder.setMethod(1)
        builder.setMode(0)
        builder.setCallback(GroupUsersCallback(this))
        builder.execute()
    }

    companion object {
        @JvmStatic
        fun viewOf(presenter: EvaluationPresenter): EvaluationActivity {
            return presenter.view
        }
    }
}
