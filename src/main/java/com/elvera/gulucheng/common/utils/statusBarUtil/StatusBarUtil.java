/*
 * Offers two modes for the status bar. setColor paints it a darkened solid colour, and
 * setTranslucent lets the layout extend beneath a black shade. The branch taken depends on the API
 * level at run time. darken turns the alpha amount into a solid colour before any branch uses it.
 */
package com.elvera.gulucheng.common.utils.statusBarUtil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Colours the status bar. From Lollipop on the window paints it; on KitKat the bar is made
 * translucent and a StatusBarView of its height is laid under it; older systems keep theirs.
 */
public class StatusBarUtil {

    /**
     * 112 out of 255 shades the colour or the bar about 44 percent toward black.
     */
    private static final int DEFAULT_ALPHA = 112;

    /**
     * Sets the bar to color darkened by alpha (0 = the colour itself, 255 = black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        int barColor = darken(color, alpha);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor only takes effect while FLAG_TRANSLUCENT_STATUS is off and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is on.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(barColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            StatusBarView barView = new StatusBarView(activity);
            // This reads the platform's own status bar height resource, so the added view exactly
            // covers the bar.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            barView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    activity.getResources().getDimensionPixelSize(id)));
            barView.setBackgroundColor(barColor);
            // Each call on KitKat adds another bar view to the decor view.
            decorView.addView(barView);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content.getChildCount() > 0) {
                // Setting fitsSystemWindows on the first content child pads it below the
                // translucent bar, so it is not drawn under the bar.
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /**
     * Lets the content reach under the bar, which is then shaded black by alpha.
     */
    public static void setTranslucent(Activity activity, int alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // These layout flags let the content draw behind the bar while the bar keeps its size.
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            activity.getWindow().setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat only the translucent flag is set, so alpha has no effect there.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setTranslucent(Activity activity) {
        setTranslucent(activity, DEFAULT_ALPHA);
    }

    private static int darken(int color, int alpha) {
        // a is the share of each channel that is kept. With color (200,100,50) and alpha 112, a is
        // about 0.561, and the rounded result is rgb(112,56,28). Any alpha in color itself is
        // dropped, because Color.rgb returns an opaque colour.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
