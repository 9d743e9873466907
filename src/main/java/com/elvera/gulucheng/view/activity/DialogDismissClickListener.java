/*
 * Closes the activity's shared popupWindow on a debounced tap, with no other state change.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class DialogDismissClickListener extends DebouncedClickListener {
    final MainActivity activity;

    DialogDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.popupWindow.dismiss();
    }
}
