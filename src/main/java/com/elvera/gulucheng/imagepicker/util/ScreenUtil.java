package com.elvera.gulucheng.imagepicker.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the picker grid.
 */
public class ScreenUtil {

    /** Columns of the image grid (gridview in activity_image_grid). */
    private static final int COLUMNS = 3;

    public static DisplayMetrics getScreenMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Side of one square grid cell: the screen width less 2dp spacing between columns, divided by
     * the column count.
     */
    public static int getItemSize(Activity activity) {
        DisplayMetrics metrics = getScreenMetrics(activity);
        return (int) ((metrics.widthPixels - (COLUMNS - 1) * 2 * metrics.density) / COLUMNS);
    }
}
