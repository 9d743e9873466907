/*
 * Glide target for one pager page. Once the resource arrives it hides the progress spinner, shows
 * the image view, and stores a bitmap built from the resource in the activity's bitmaps list at
 * that page's index.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.h_2;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvera.gulucheng.common.util.DensityUtil;
import com.elvera.gulucheng.widgets.CircleProgressView;

class ImageLoadTarget extends SimpleTarget<com.bumptech.glide.load.resource.c.b_2> {
    final MainActivity.PicPagerAdapter holder;
    final CircleProgressView progressView;
    final ImageView imageView;
    final h_2 requestManager;
    final int position;

    ImageLoadTarget(MainActivity.PicPagerAdapter holder, CircleProgressView progressView, ImageView imageView,
                    h_2 requestManager, int position) {
        this.holder = holder;
        this.progressView = progressView;
        this.imageView = imageView;
        this.requestManager = requestManager;
        this.position = position;
    }

    @Override
    public void onResourceReady(com.bumptech.glide.load.resource.c.b_2 resource,
                                GlideAnimation<? super com.bumptech.glide.load.resource.c.b_2> transition) {
        // The spinner is optional; a null or already hidden one is left alone.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        requestManager.a(imageView);
        // There is no empty-list check here, unlike in the bitmap target, so position must already
        // be a valid index in bitmaps.
        holder.mainActivity.bitmaps.set(position, DensityUtil.getBitmap(resource));
    }
}
