/*
 * Holds small static helpers: error logging under one tag, and emptiness checks for collections
 * and arrays.
 */
package com.elbetix.sxtn.common.utils;

import android.util.Log;

import java.util.Collection;

public class Util {

    private static final String TAG = "SXTN";

    public static void e(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * true for null or empty.
     */
    public static boolean isNull(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNull(Object[] array) {
        return array == null || array.length == 0;
    }
}
