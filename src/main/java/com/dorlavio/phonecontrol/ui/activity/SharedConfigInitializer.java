/*
 * Pushes the main app's login and server settings into the shared AppConfig and StorageConfig, so
 * other modules use the same server and session. The work runs only while a MainTabActivity view
 * is attached, and any exception is logged by its message instead of being thrown.
 */
package com.dorlavio.phonecontrol.ui.activity;

import android.content.Context;

import com.dorlavio.phonecontrol.App;
import com.dorlavio.phonecontrol.AppConstants;
import com.dorlavio.phonecontrol.account.AppPreference;
import app.common.AppConfig;
import common.app.homework.base.config.StorageConfig;
import lib.frame.common.base.mvp.BasePresenter;
import lib.frame.common.debug.log.Logger;

import java.util.List;

/**
 * 初始化公共配置
 */
public class SharedConfigInitializer extends BasePresenter<MainTabActivity> {
    static final String TAG = "q";

    void initSharedConfig() {
        try {
            // With no view attached, no configuration is applied at all.
            if(getView() != null){
                List<okhttp3.Cookie> cookies = AppPreference.getInstance().loadLoginCookies();
                Context applicationContext = getView().getApplicationContext();
                AppConfig appConfig = AppConfig.getInstance();
                appConfig.setPadMode(applicationContext, AppConstants.isDebug);
                appConfig.setBaseUrl(applicationContext, App.webBaseUrl);
                appConfig.setSubProject(applicationContext, App.webPath);
                StorageConfig.baseUrl = App.webBaseUrl + App.webPath;
                appConfig.setCookies(applicationContext,cookies);
                appConfig.setUserName(applicationContext,AppPreference.getInstance().getUserName());
            }
        }catch(Exception e){
            // A failure part-way leaves the earlier settings applied and the later ones (cookies,
            // user name) unset.
            Logger.error(TAG,e.getMessage());
        }
    }
}
