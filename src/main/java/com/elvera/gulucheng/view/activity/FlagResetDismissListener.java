/*
 * Clears the activity's showShareDialogFlag whenever the popup it is attached to is dismissed.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

class FlagResetDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    FlagResetDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.showShareDialogFlag = false;
    }
}
