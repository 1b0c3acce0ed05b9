/*
 * Static helpers that read and write boolean, string and int values in one private
 * SharedPreferences file, opened by name on each call through BaseApplication.context, which must
 * already be set. Every write uses commit, so it blocks until the value is on disk; the success
 * flag is discarded.
 */
package com.dorlavio.phonecontrol.account;

import android.content.Context;

import com.velvalix.frame.baseui.mvp.View.BaseApplication;

public class PreferenceHelper {

    public static boolean getBoolean(String key, boolean defValue) {
        // Returns defValue when the key is absent; SharedPreferences throws ClassCastException if
        // the key holds another type.
        return BaseApplication.context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE)
                .getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // commit runs synchronously on the calling thread, so heavy use on the main thread can
        // stall it.
        BaseApplication.context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return BaseApplication.context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE)
                .getString(key, defValue);
    }

    public static void putString(String key, String value) {
        BaseApplication.context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE)
                .edit().putString(key, value).commit();
    }

    /**
     * Like the other getters, this returns defValue only when the key is missing, not when it
     * holds a value of another type.
     */
    public static int getInt(String key, int defValue) {
        return BaseApplication.context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE)
                .getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        BaseApplication.context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE)
                .edit().putInt(key, value).commit();
    }


}
