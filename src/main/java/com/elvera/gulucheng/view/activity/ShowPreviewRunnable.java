/*
 * Posted to the UI thread once compression finishes, it loads picFiles.get(0) as a bitmap through
 * Glide into a PreviewTarget. It needs at least one picture file in the list.
 */
package com.elvera.gulucheng.view.activity;

import com.bumptech.glide.Glide;

class ShowPreviewRunnable implements Runnable {
    final ImageCompressTask task;

    ShowPreviewRunnable(ImageCompressTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Glide.with(task.listener.activity)
                .load(task.listener.activity.picFiles
                        .get(0))
                .asBitmap().into(new PreviewTarget(ShowPreviewRunnable.this));
    }
}
