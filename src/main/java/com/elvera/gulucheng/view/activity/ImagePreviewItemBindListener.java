/*
 * Long-press handler for preview thumbnails. It records the pressed position as selectedPosition,
 * sets isVisible on that item only, and attaches a delete handler to the pressed view's iv_del.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.view.adapter.PreviewAdapter;

class ImagePreviewItemBindListener implements PreviewAdapter.OnPreviewLongClickListener{
    final ImagePreviewActivity activity;

    ImagePreviewItemBindListener(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemLongClick(View view, int position) {
        activity.selectedPosition = position;
        for(int i = 0; i < activity.imageItems.size(); i++) {
            if (i == position) {
                activity.imageItems.get(i).isVisible = true;
            } else {
                activity.imageItems.get(i).isVisible = false;
            }
            activity.adapter.notifyDataSetChanged();
        }
        // A new handler is attached on each long press, and the selectedPosition set above is the
        // index the dialog's delete action later removes.
        view.findViewById(R.id.iv_del).setOnClickListener(new ImagePreviewDeleteClickListener(this));
    }
}
