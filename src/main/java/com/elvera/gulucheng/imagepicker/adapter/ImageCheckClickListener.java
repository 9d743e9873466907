/*
 * Handles a tap on a grid cell's check box after the box has already toggled itself. It uses the
 * holder, position and item captured at bind time, enforces the picker's selection limit, and
 * reports the new state to the picker.
 */
package com.elvera.gulucheng.imagepicker.adapter;

import android.view.View;

import com.elvera.gulucheng.imagepicker.model.ImageItem;

class ImageCheckClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final ImageGridAdapter.ImageViewHolder holder;
    final int position;
    final ImageItem item;

    ImageCheckClickListener(ImageGridAdapter adapter, ImageGridAdapter.ImageViewHolder holder, int position, ImageItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int limit = adapter.imagePicker.getSelectLimit();
        // isChecked is already the new state. With limit 9 and 9 selected, a fresh tick is undone
        // here and the picker is not told.
        if (holder.checkBox.isChecked() && adapter.selectedImages.size() >= limit) {
            holder.checkBox.setChecked(false);
            holder.maskView.setVisibility(View.GONE);
            return;
        }
        adapter.imagePicker.selectImage(position, item, holder.checkBox.isChecked());
        holder.maskView.setVisibility(holder.checkBox.isChecked() ? View.VISIBLE : View.GONE);
    }
}
