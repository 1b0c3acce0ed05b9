/*
 * Writes long values into the agent's preferences file, the one named by
 * UmsPreferences.PREFS_NAME.
 */
package com.velvalix.frame.bigdata.ums;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values the agent keeps in its preferences file.
 */
public class PrefsStore {

    private final SharedPreferences prefs;

    public PrefsStore(Context context) {
        prefs = context.getSharedPreferences(UmsPreferences.PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        // apply() writes in the background without waiting.
        prefs.edit().putLong(key, value).apply();
    }
}
