/*
 * Opens the full-screen avatar zoom. It records the avatar view's current info as the start point,
 * enters full-screen and loads the avatar with Glide. The zoom image then animates out from that
 * point while the backdrop fades in.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class ZoomAvatarClickListener extends DebouncedClickListener {
    final OtherUserDetailsActivity activity;

    ZoomAvatarClickListener(OtherUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // zoomAttacher is kept on the activity because the close listener animates back to this
        // same info.
        activity.zoomAttacher = activity.mPhoto.getInfo();
        DensityUtil.setFullScreen(activity, true);
        Glide.with(activity)
                .load(activity.userInfo.getAvatar())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(activity.imgZoom);
        activity.bgZoom.startAnimation(activity.fadeIn);
        activity.bgZoom.setVisibility(View.VISIBLE);
        activity.frameZoom.setVisibility(View.VISIBLE);
        activity.imgZoom.animateFrom(activity.zoomAttacher);
    }
}
