/*
 * Glide target that shows a loaded bitmap in one pager page. It also caches the bitmap in the
 * activity's bitmaps list at that page's index, where the save option reads it.
 */
package com.elvera.gulucheng.view.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.elvera.gulucheng.widgets.CircleProgressView;

class BitmapLoadTarget extends SimpleTarget<Bitmap> {
    final MainActivity.PicPagerAdapter holder;
    final CircleProgressView progressView;
    final ImageView imageView;
    final int position;

    BitmapLoadTarget(MainActivity.PicPagerAdapter holder, CircleProgressView progressView, ImageView imageView, int position) {
        this.holder = holder;
        this.progressView = progressView;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // The progress view may be null; it is hidden only if it is present and still visible.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(resource);
        // An empty list is skipped. Otherwise position must be a valid index, since set replaces
        // an existing slot rather than adding one.
        if (holder.mainActivity.bitmaps.size() > 0) {
            holder.mainActivity.bitmaps.set(position, resource);
        }
    }
}
