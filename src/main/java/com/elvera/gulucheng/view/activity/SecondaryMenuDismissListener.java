/*
 * Resets the main screen's background alpha to 1 when its popup is dismissed.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

class SecondaryMenuDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    SecondaryMenuDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }
}
