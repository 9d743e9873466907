/*
 * Completion task handed to the zoom-out animation in ProfileClickListener; it hides the
 * activity's zoom frame once the image has animated back.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

class HideZoomFrameRunnable2 implements Runnable {

    final ProfileClickListener listener;

    HideZoomFrameRunnable2(ProfileClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.frameZoom.setVisibility(View.GONE);
    }
}
