/*
 * Uploads a class evaluation for TeachingActivity. reportEvaluation checks its inputs, has
 * buildEvaluationBean assemble a CommitEvaluationBean, serialises it to JSON and sends it as the
 * "data" parameter of the commitEvaluation request. The result arrives asynchronously in
 * CommitEvaluationCallback, which reads this presenter's view and carries isNeedSendCmd on to the
 * posted event.
 */
package com.dorlavio.remotecontroller.ui.teaching;

import com.dorlavio.remotecontroller.data.bean.CommitEvaluationBean;
import com.dorlavio.remotecontroller.data.bean.EvaluationStudentInfo;
import com.dorlavio.remotecontroller.data.bean.event.QrClassResult;
import com.dorlavio.remotecontroller.data.request.ApiConfig;
import com.dorlavio.remotecontroller.data.request.RCReqType;
import com.velvalix.frame.netutil.http.RequestBuilder;

import java.util.ArrayList;
import java.util.UUID;

import lib.frame.common.base.mvp.BasePresenter;
import lib.frame.common.debug.log.Logger;
import app.common.AppConfig;
import app.common.JsonUtil;
import app.common.TimeUtils;

public class EvaluationReporter extends BasePresenter<TeachingActivity> {
    public static final String TAG = "EvaluationReporter";

    /*提交评价*/
    public void reportEvaluation(ArrayList<EvaluationStudentInfo> evaList, QrClassResult qrClassResult, boolean isNeedSendCmd) {

        Logger.debug(TAG, "reqData() called at :" + System.currentTimeMillis());
        // A null or empty list, a null result, or missing chapter or group info logs an error and
        // returns. No request is sent, so no callback runs and no event is posted.
        if (evaList == null || evaList.isEmpty() || qrClassResult == null ||qrClassResult.getChaptersInfo()==null||qrClassResult.getGroupInfo()==null){
            Logger.error(TAG,"evaList is null or qrClassResult is null or it's data is null");
            return;
        }

        CommitEvaluationBean upEvaluationBean = buildEvaluationBean(evaList, qrClassResult);

        String jsonData = JsonUtil.getInstance().toJson(upEvaluationBean);

        // commitEvaluation is a static member reused on every call, so it is cleared before the
        // new data parameter is added.
        RCReqType request = RCReqType.commitEvaluation;
        request.clear();
        request.addParam("data", jsonData);

        RequestBuilder.Builder<String> builder = new RequestBuilder.Builder<>();
        builder.setClient(ApiConfig.Companion.getInstance());
        builder.setRequest(request);
        builder.setMethod(1);
        builder.setFlag(0);
        // The callback gets this presenter so it can reach the view when the response arrives.
        builder.setCallback(new CommitEvaluationCallback(this, isNeedSendCmd));
        builder.execute();
    }

    private CommitEvaluationBean buildEvaluationBean(ArrayList<EvaluationStudentInfo> evaList, QrClassResult qrClassResult) {

        CommitEvaluationBean upEvaluationBean = new CommitEvaluationBean();
        for (EvaluationStudentInfo eva : evaList) {
            // Overwrites createTime on each caller-supplied entry with the current time, which
            // changes the caller's objects.
            eva.setCreateTime(TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        }

        // A random UUID with its four hyphens removed, which leaves 32 hex characters.
        upEvaluationBean.id = UUID.randomUUID().toString().replaceAll("-", "");

        // The chapter fields are set only when a chapter id exists. Otherwise they keep the bean's
        // defaults.
        if (qrClassResult.getChaptersInfo().getChapterId() != null) {

            upEvaluationBean.chapterId = qrClassResult.getChaptersInfo().getChapterId();
            upEvaluationBean.chapterName = qrClassResult.getChaptersInfo().getChapterName();
        }

        // Equals the number of evaluated entries, for example 3 entries give cNum 3.
        upEvaluationBean.cNum = evaList.size();
        upEvaluationBean.groupId = qrClassResult.getGroupInfo().getG_id();
        upEvaluationBean.groupName = qrClassResult.getGroupInfo().getName();
        upEvaluationBean.s_createtor_name = AppConfig.getInstance().getLoginInfo().getName();
        upEvaluationBean.s_createtor = AppConfig.getInstance().getLoginInfo().getUser_id();
        upEvaluationBean.judgeList = evaList;
        // Read from the clock separately from the per-entry times, so it can differ from them by a
        // second. endTime reuses the same string.
        upEvaluationBean.createTime = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        upEvaluationBean.endTime = upEvaluationBean.createTime;
        return upEvaluationBean;
    }
}
