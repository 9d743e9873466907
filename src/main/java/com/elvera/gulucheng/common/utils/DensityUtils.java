package com.elvera.gulucheng.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

/**
 * Unit conversion, app version lookups, full-screen switching and the clean-up of card texts.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        return dp2px(context, dp);
    }

    /**
     * Card text as shown: line ends unified and runs of blank lines cut down to one.
     */
    public static String formatText(String text) {
        return text == null ? "" : text.replace("\r\n", "\n").replaceAll("\n{3,}", "\n\n");
    }

    public static String convertText(String text) {
        return formatText(text);
    }

    public static String decodeText(String text) {
        return formatText(text);
    }

    /**
     * Returns 0 when the package is not installed.
     */
    public static int getVersionCode(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Hides (true) or shows (false) the status bar of the activity.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
