/*
 * Closes the full-screen avatar zoom. It leaves full-screen mode, fades out the backdrop and
 * animates the image back to the stored zoomAttacher.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class CloseZoomClickListener extends DebouncedClickListener {
    final OtherUserDetailsActivity activity;

    CloseZoomClickListener(OtherUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        DensityUtil.setFullScreen(activity, false);
        activity.bgZoom.startAnimation(activity.fadeOut);
        // The zoom frame is hidden only when the return animation completes.
        activity.imgZoom.animateTo(activity.zoomAttacher, new HideZoomFrameRunnable(this));
    }
}
