/*
 * App-wide UI helpers built on the application context. One Toast is shared by every message. A
 * factory makes padded, centred grey TextViews and has two aliases. A setter changes a window's
 * alpha to dim or restore an activity.
 */
package com.elvera.gulucheng.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.elvera.gulucheng.MyApplication;

public class ToastUtil {

    /**
     * Created on the first show and reused after that: setText swaps the message on the same
     * Toast, so each call changes the text of that one shared toast.
     */
    public static Toast toast;

    public static void show(final String message) {
        // The text is empty at creation because setText on the next line supplies it on every
        // call.
        if (toast == null) toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        toast.setText(message);
        toast.show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static Context getContext() {
        return MyApplication.getInstance();
    }

    /**
     * A centred grey hint line for the top of a list.
     */
    public static TextView createTextView(String text) {
        TextView view = new TextView(getContext());
        // 10 dp is converted to pixels so the padding scales with screen density, then used on all
        // four sides.
        int padding = DensityUtils.dp2px(getContext(), 10);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.GRAY);
        view.setText(text);
        return view;
    }

    public static TextView createHeader(String text) {
        return createTextView(text);
    }

    public static TextView formatText(String text) {
        return createTextView(text);
    }

    /**
     * Dims (alpha below 1) or restores the whole window of the activity.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // The same attributes object is changed and passed back through setAttributes; that call
        // is what makes the window use the new alpha.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
