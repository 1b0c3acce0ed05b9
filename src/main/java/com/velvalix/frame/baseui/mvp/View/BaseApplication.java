/*
 * Application base that keeps a static application context and runs one-time setup only in the
 * app's main process. onCreate finds its own process by pid among the running processes. When that
 * process's name equals the package name, it registers the lifecycle callbacks and then calls
 * initModules, the log reporters, AppEventHelper and shouldInitOnMainProcess in that order.
 * onTerminate unregisters the callbacks and clears the context.
 */
package com.velvalix.frame.baseui.mvp.View;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import lib.frame.common.base.util.AppEventHelper;
import lib.frame.common.debug.log.CrashReporter;
import lib.frame.common.debug.log.LogReporter;
import lib.frame.common.debug.log.Logger;

public abstract class BaseApplication extends Application {

    public static Context context;
    protected final String className = getClass().getSimpleName();

    public static boolean needsInit = false;
    /**
     * Stays true in any process other than the main one, since only the main-process branch clears
     * it.
     */
    public static boolean isFirstLaunch = true;
    protected LifecycleCallbacks lifecycleCallbacks;

    public static Context getContext() {
        return context;
    }
    private  void initLogReporters(){
        // Reporters are added only when logging is already enabled at startup.
        if (Logger.enabled) {
            Logger.addReporter(new CrashReporter(context));
            Logger.addReporter(new LogReporter());
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // 只在主进程中初始化
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                // Process names are compared to the package name ignoring case; a process with any
                // other name skips all setup.
                if (appProcess.processName.equalsIgnoreCase(this.getPackageName())) {
                    lifecycleCallbacks = new LifecycleCallbacks(this);
                    registerActivityLifecycleCallbacks(lifecycleCallbacks);
                    isFirstLaunch = false;
                    initModules();
                    initLogReporters();
                    AppEventHelper.getInstance().init(this);
                    needsInit = shouldInitOnMainProcess();
                }
            }
        }

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        if (lifecycleCallbacks != null) {
            unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        lifecycleCallbacks = null;
        context = null;
    }

    public abstract void initModules();

    protected abstract boolean shouldInitOnMainProcess();
}
