package com.elvera.gulucheng.common.util;

import android.util.Log;

/**
 * Thin wrappers over android.util.Log, one per level, so every call site logs through the same
 * entry point.
 */
public class LogUtil {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

}
