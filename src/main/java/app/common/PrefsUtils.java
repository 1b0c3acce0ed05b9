/*
 * Stores and reads boolean and string values in one private SharedPreferences file named
 * "renjiaopep", which each method opens by name on every call. Writes use commit(), which writes
 * synchronously on the calling thread; its success flag is not returned to the caller. Reads
 * return defValue when the key is absent.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtils {
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences preferences = context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE);
        return preferences.getBoolean(key, defValue);
    }
    
    public static void putBoolean(Context context, String name, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE);
        preferences.edit().putBoolean(name, value).commit();
    }
    
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences preferences = context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putString(Context context, String name, String value) {
        SharedPreferences preferences = context.getSharedPreferences("renjiaopep", Context.MODE_PRIVATE);
        preferences.edit().putString(name, value).commit();
    }
}
