/*
 * Presenter for GuideScannerActivity that creates the image folder on a new thread and requests an
 * access token. The token request sends an access_token request through RequestBuilder and leaves
 * the outcome to TokenRequestCallback, which reaches the view through viewOf.
 */
package com.dorlavio.remotecontroller.ui.qrcodeScanner

import lib.frame.common.base.mvp.BasePresenter
import lib.frame.common.debug.log.Logger
import com.dorlavio.remotecontroller.data.request.ApiConfig
import com.dorlavio.remotecontroller.data.request.RCReqType
import com.velvalix.frame.netutil.http.RequestBuilder

/**
 * 代理
 */
class GuideScannerPresenter : BasePresenter<GuideScannerActivity>() {

    val tag: String = "GuideScannerPresenter"

    fun startCreatingImageDir() {
        Thread(CreateImageDirTask).start()
    }

    fun requestAccessToken() {
        // The loading state shown here is hidden by TokenRequestCallback on both success and
        // failure.
        viewOf(this).showLoading()
        Logger.d(tag,"reqUserAssessToken()")

        val requestBuilder = RequestBuilder.Builder<String>()
        requestBuilder.config(ApiConfig.getInstance())
        requestBuilder.reqType(RCReqType.access_token)
        requestBuilder.mode(0)
        requestBuilder.flag(0)
        requestBuilder.callback(TokenRequestCallback(this))
        requestBuilder.send()
    }

    companion object {
        fun viewOf(presenter: GuideScannerPresenter) = presenter.view
    }
}
