/*
 * Thin wrappers over android.util.Log: log writes at debug level, e at error level.
 */
package com.tormetra.android.ledu.gamesdk.util;

import android.util.Log;

public class LogUtil {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
