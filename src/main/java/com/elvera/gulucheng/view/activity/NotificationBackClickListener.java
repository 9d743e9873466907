/*
 * Closes the notification screen with its exit animation when the back button is tapped.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class NotificationBackClickListener extends DebouncedClickListener {
    final NotificationActivity activity;

    NotificationBackClickListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Only the view with id btn_login_back reacts; taps from any other view are ignored.
        switch (view.getId()) {
            case R.id.btn_login_back:
                activity.finishWithExitAnimation();
                break;
        }
    }
}
