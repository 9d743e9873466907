/*
 * When the watched popup is dismissed, restores the event details screen's background alpha to
 * fully opaque.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

class EventInfoDismissListener implements PopupWindow.OnDismissListener {
    final EventInfoActivity activity;

    EventInfoDismissListener(EventInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
    }
}
