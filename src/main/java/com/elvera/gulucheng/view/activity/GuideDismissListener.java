/*
 * When the guide popup is dismissed, restores full background opacity and writes false under the
 * "guide_main" preference. The write happens on every dismissal.
 */
package com.elvera.gulucheng.view.activity;

import android.widget.PopupWindow;

import com.elvera.gulucheng.common.util.PrefsUtil;

class GuideDismissListener implements PopupWindow.OnDismissListener {
    final MainActivity activity;

    GuideDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.setBackgroundAlpha(1f);
        PrefsUtil.setBoolean(activity, "guide_main", false);
    }
}
