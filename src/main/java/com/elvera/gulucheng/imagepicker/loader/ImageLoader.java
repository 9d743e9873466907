/*
 * Every display, load and avatar method of the single shared instance goes through show, which
 * builds one Glide request per call. The avatar-named and circle-named variants pass true to add
 * the circular cut. Every cache-named method (clearImages, release, releaseImage, unregister,
 * setEnabled) goes through clearCache. No state is kept apart from the instance itself, so the
 * calls need no order.
 */
package com.elvera.gulucheng.imagepicker.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvera.gulucheng.imagepicker.util.AvatarTransformation;

/**
 * Loads pictures into views through Glide. resId (0 for none) is shown while loading and when the
 * load fails. The avatar variants cut the picture into a circle.
 */
public class ImageLoader {

    private static ImageLoader instance;

    /**
     * Synchronized, so two threads asking for the first time at once still share one instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private void show(Context context, String url, ImageView view, int resId, boolean avatar) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed result on
        // disk, so a later avatar request for the same url can reuse either.
        DrawableRequestBuilder<String> request = Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
        // With resId 0 neither a placeholder nor an error image is set, so the view keeps whatever
        // it showed until the load ends.
        if (resId != 0) request = request.placeholder(resId).error(resId);
        // Glide tells this result apart from the plain one through the transformation's getId.
        if (avatar) request = request.bitmapTransform(new AvatarTransformation(context));
        request.into(view);
    }

    public void displayImage(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, false);
    }

    /**
     * The three-argument form passes 0, so nothing is shown while loading or on failure.
     */
    public void displayImage(Context context, String url, ImageView view) {
        show(context, url, view, 0, false);
    }

    /**
     * These non-avatar variants differ only in name and pass the same arguments through.
     */
    public void display(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, false);
    }

    public void load(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, false);
    }

    public void loadImage(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, false);
    }

    public void displayAvatar(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, true);
    }

    public void loadAvatar(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, true);
    }

    public void displayPhoto(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, true);
    }

    public void displayCircleImage(Context context, String url, ImageView view, int resId) {
        show(context, url, view, resId, true);
    }

    /**
     * Frees the pictures Glide holds in memory (call on the main thread); with disk also empties
     * its disk cache, on a worker thread.
     */
    public void clearCache(Context context, boolean disk) {
        // The memory cache is emptied at once on the calling thread. The disk cache is emptied
        // later, so the disk may still hold pictures when this returns.
        final Glide glide = Glide.get(context);
        glide.clearMemory();
        if (disk) {
            // Glide requires clearDiskCache to run off the main thread, so the work goes to a new
            // thread.
            new Thread() {
                @Override
                public void run() {
                    glide.clearDiskCache();
                }
            }.start();
        }
    }

    public void clearImages(Context context, boolean disk) {
        clearCache(context, disk);
    }

    public void release(Context context, boolean disk) {
        clearCache(context, disk);
    }

    public void releaseImage(Context context, boolean disk) {
        clearCache(context, disk);
    }

    public void unregister(Context context, boolean disk) {
        clearCache(context, disk);
    }

    public void setEnabled(Context context, boolean disk) {
        clearCache(context, disk);
    }
}
