/*
 * Completion callback for the zoom-close animation. It hides the zoom frame, reaching the activity
 * through its parent listener.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

class HideZoomFrameRunnable implements Runnable {
    final CloseZoomClickListener parent;

    HideZoomFrameRunnable(CloseZoomClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.frameZoom.setVisibility(View.GONE);
    }
}
