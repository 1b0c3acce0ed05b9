/*
 * Reads the device fields of a report record. Model and manufacturer come from Build, the carrier
 * name from TelephonyManager, and the network type from the active network in ConnectivityManager.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * Device fields of a report record.
 */
public class DeviceUtils {

    public static String getModel(Context context) {
        return Build.MODEL;
    }

    public static String getManufacturer(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getCarrier(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Without the telephony service, the carrier is an empty string.
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or one that is not connected all give "none";
        // otherwise the type name, such as WIFI or MOBILE.
        return info == null || !info.isConnected() ? "none" : info.getTypeName();
    }
}
