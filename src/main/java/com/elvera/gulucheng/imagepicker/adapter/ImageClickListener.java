/*
 * Handles a tap on a grid thumbnail by passing the cell's root view, item and grid position to the
 * adapter's OnImageClickListener; with no listener set, the tap does nothing. The position counts
 * the camera cell when it is shown.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.view.View;

import com.elvera.gulucheng.imagepicker.model.ImageItem;

class ImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final ImageGridAdapter.ImageViewHolder holder;
    final ImageItem item;
    final int position;

    ImageClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageViewHolder holder, ImageItem item, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) adapter.listener.onImageClick(holder.itemView, item, position);
    }
}
