/*
 * Restores the main screen's background to full opacity when the popup it listens to is dismissed.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

class MainMenuDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    MainMenuDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }
}
