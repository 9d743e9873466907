/*
 * Glide target that receives the decoded bitmap of the first picture file and puts it into
 * IssuePicActivity's showMainStylePic. It then sends an empty message 0 to the activity's handler,
 * reaching the activity through the runnable, task and listener chain.
 */
package com.elvera.gulucheng.view.activity;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PreviewTarget extends SimpleTarget<Bitmap> {
    final ShowPreviewRunnable runnable;

    PreviewTarget(ShowPreviewRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        runnable.task.listener.activity.showMainStylePic
                .setImageBitmap(bitmap);
        // The message is sent only after the bitmap is set, so whatever the handler does for 0
        // runs with the preview already in place.
        runnable.task.listener.activity.handler
                .sendEmptyMessage(0);
    }
}
