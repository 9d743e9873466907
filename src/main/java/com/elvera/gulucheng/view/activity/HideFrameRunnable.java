/*
 * Runnable that hides the user details screen's zoom frame, for use as a deferred callback.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

class HideFrameRunnable implements Runnable {
    final OtherUserDetailsActivity activity;

    HideFrameRunnable(OtherUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.frameZoom.setVisibility(View.GONE);
    }
}
