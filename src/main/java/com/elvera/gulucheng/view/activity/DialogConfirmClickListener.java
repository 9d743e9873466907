/*
 * Confirms a guide popup, dismissing it before showing the second guide step.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class DialogConfirmClickListener extends DebouncedClickListener {
    final MainActivity activity;

    DialogConfirmClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.popupWindow.dismiss();
        activity.showGuideTwo();
    }
}
