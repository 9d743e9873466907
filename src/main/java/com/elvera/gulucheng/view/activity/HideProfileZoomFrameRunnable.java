/*
 * Task that hides ProfileActivity's zoom frame with GONE, so the frame takes no layout space until
 * it is shown again.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

class HideProfileZoomFrameRunnable implements Runnable {

    final ProfileActivity activity;

    HideProfileZoomFrameRunnable(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.frameZoom.setVisibility(View.GONE);
    }
}
