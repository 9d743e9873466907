package com.elvera.gulucheng.common.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

    /**
     * Cached from the first context passed. Later contexts are ignored, and every method reads and
     * writes the same private "glcMNC" file.
     */
    private static SharedPreferences prefs;

    public static void setBoolean(Context context, String key, boolean value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("glcMNC", Context.MODE_PRIVATE);
        }
        // commit() writes synchronously and blocks the calling thread until the value is stored.
        prefs.edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("glcMNC", Context.MODE_PRIVATE);
        }
        return prefs.getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("glcMNC", Context.MODE_PRIVATE);
        }
        // The default is returned only when the key is absent. A key stored with another type
        // makes getString throw.
        return prefs.getString(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("glcMNC", Context.MODE_PRIVATE);
        }
        // Synchronous write, as in setBoolean.
        prefs.edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("glcMNC", Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, defaultValue);
    }
}
