/*
 * Delete-icon handler created for each long-pressed item; it reaches the preview activity through
 * its ImagePreviewItemBindListener and asks it to show the delete dialog.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.listener.DebouncedClickListener;

class ImagePreviewDeleteClickListener extends DebouncedClickListener {
    final ImagePreviewItemBindListener parent;

    ImagePreviewDeleteClickListener(ImagePreviewItemBindListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDebouncedClick(View v) {
        parent.activity.showDeleteDialog(v);
    }
}
