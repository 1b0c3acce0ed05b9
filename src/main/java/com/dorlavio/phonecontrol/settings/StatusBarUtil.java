package com.dorlavio.phonecontrol.settings;

import android.app.Activity;
import android.support.v4.content.ContextCompat;

/**
 * Status bar colouring for the app's screens.
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
