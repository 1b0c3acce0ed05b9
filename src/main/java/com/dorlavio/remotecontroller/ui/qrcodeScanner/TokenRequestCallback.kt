/*
 * Handles the result of the access token request sent by GuideScannerPresenter. Both paths first
 * hide the loading state. On success the JSON is parsed into AssessTokenInfo. When its result code
 * is 110, the token and user id are stored through AppConfig and the method returns. Any other
 * code, a parse exception or a failure ends in the load error dialog.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner

import android.widget.Toast
import lib.frame.common.debug.log.Logger
import app.common.AppConfig
import com.dorlavio.remotecontroller.data.bean.AssessTokenInfo
import com.dorlavio.remotecontroller.ui.qrcodeScanner.GuideScannerPresenter.Companion.viewOf
import com.velvalix.frame.netutil.http.callback.RequestCallback
import app.common.JsonUtil as DataParser

/**
 * 请求结果Callback
 */
class TokenRequestCallback(private val presenter: GuideScannerPresenter) : RequestCallback {
    override fun onSuccess(response: String?) {
        viewOf(presenter)?.hideLoading()
        Logger.d(presenter.tag, response)

        try {
            val assessTokenInfo = DataParser.getInstance().parse<AssessTokenInfo>(response, AssessTokenInfo::class.java)
            if (assessTokenInfo._APP_RESULT_OPT_CODE == 110) {
                AppConfig.getInstance().setAccessToken(viewOf(presenter).applicationContext, assessTokenInfo.accesstoken)
                AppConfig.getInstance().setUserId(viewOf(presenter).applicationContext, assessTokenInfo.userid)
                // Returning here is the only path that skips the error dialog below.
                return
            } else {
                Toast.makeText(viewOf(presenter).applicationContext, "获取用户的token没有成功", Toast.LENGTH_SHORT).show()
            }

        } catch (ex: Exception) {
            // The exception is only logged, and control falls through to the error dialog.
            Logger.e(presenter.tag, ex.message)
        }
        viewOf(presenter).showLoadErrorDialog()
    }

    override fun onFailure(vararg objects: Any?) {
        viewOf(presenter).hideLoading()
        try {
            Toast.makeText(viewOf(presenter).applicationContext, "请检查您的网络", Toast.LENGTH_SHORT).show()
        } catch (ec: Exception) {
            ec.printStackTrace()
        }


        viewOf(presenter).showLoadErrorDialog()
    }

}
