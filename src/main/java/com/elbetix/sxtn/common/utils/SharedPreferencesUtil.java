/*
 * Reads and writes single values in one private preferences file named by FILE_NAME, opening it on
 * each call through the application context.
 */
package com.elbetix.sxtn.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static helpers over the app's one preferences file.
 */
public class SharedPreferencesUtil {

    private static final String FILE_NAME = "sxtn_config";

    private static SharedPreferences sp(Context context) {
        // Going through the application context lets any Context be passed in, and every call
        // reaches the same file under MODE_PRIVATE.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background without
        // reporting failure.
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * null when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * The same as remove.
     */
    public static void delete(Context context, String key) {
        remove(context, key);
    }
}
