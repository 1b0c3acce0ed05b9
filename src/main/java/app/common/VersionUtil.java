/*
 * Reports whether the device runs Android 6.0 (API 23) or later.
 */
package app.common;

import android.os.Build;

/**
 *---------------------------
 * Android SDK 版本码获取类
 *---------------------------
 */
public class VersionUtil {

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
