/*
 * Returns the device's Android release string from Build.VERSION for a report record.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;
import android.os.Build;

public class OsInfo {

    public static String getOsVersion(Context context) {
        return Build.VERSION.RELEASE;
    }
}
