/*
 * Closes the guide popup on a debounced click; any dismiss listener set on guidePopup then runs
 * and handles the flag, opacity and saved preference.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class PopupCancelClickListener extends DebouncedClickListener {

    final PersonalCenterActivity activity;

    PopupCancelClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.guidePopup.dismiss();
    }
}
