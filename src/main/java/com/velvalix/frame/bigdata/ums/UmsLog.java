package com.velvalix.frame.bigdata.ums;

import android.util.Log;

/**
 * Logging of the UMS agent: only in debug mode (UmsAgent.setDebugMode).
 */
public class UmsLog {

    public static void error(String tag, Class<?> cls, String msg) {
        if (UmsSettings.debugMode) {
            Log.e(tag, cls.getSimpleName() + ": " + msg);
        }
    }
}
