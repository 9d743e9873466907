/*
 * Every write uses commit, which finishes the store on the calling thread before it returns.
 * Strings can be read here, but no method in this class writes them.
 */
package com.elvera.gulucheng.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method reads and writes the same private "glcMNC" file. get/put are the boolean and int
 * overloads of the named methods.
 */
public class PrefUtils {

    /**
     * The file is looked up again on each call instead of being held, so any Context of the app
     * reaches the same data.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("glcMNC", Context.MODE_PRIVATE);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // The default is returned only when the key is absent. A key stored under another type
        // makes the typed getter throw ClassCastException.
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // Synchronous write, as in putBoolean.
        prefs(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    /**
     * The overload is picked by the type of the default: get(ctx, "k", 0) reads an int, and
     * get(ctx, "k", false) reads a boolean.
     */
    public static boolean get(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, defaultValue);
    }

    public static int get(Context context, String key, int defaultValue) {
        return getInt(context, key, defaultValue);
    }

    public static void put(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    /**
     * An int value routes here, and a boolean value routes to the overload above.
     */
    public static void put(Context context, String key, int value) {
        putInt(context, key, value);
    }
}
