/*
 * Helps hide the soft keyboard when a touch lands outside the focused text field.
 * isShouldHideKeyboard decides whether the touch is outside, and hideKeyboard closes the keyboard
 * for a window token.
 */
package com.elvera.gulucheng.common.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {

    /**
     * True when v is an EditText and the touch falls outside it.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // The bounds are taken in window coordinates, so the event's x and y must be in that
            // space too. The strict comparisons count a touch on the exact edge as outside.
            v.getLocationInWindow(location);
            int left = location[0], top = location[1];
            return !(event.getX() > left && event.getX() < left + v.getWidth()
                    && event.getY() > top && event.getY() < top + v.getHeight());
        }
        return false;
    }

    public static void hideKeyboard(IBinder token, Context context) {
        // A null token, meaning a view not attached to a window, is ignored.
        if (token != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
