/*
 * Confirm action of the delete dialog. It removes the image at selectedPosition, then either
 * previews and highlights a neighbouring image or, when the list is now empty, leaves through
 * onBackPressed. The dialog is dismissed in both cases.
 */
package com.elvera.gulucheng.view.activity;

import android.view.View;

import com.elvera.gulucheng.R;
import com.elvera.gulucheng.common.picker.ImageLoader;
import com.elvera.gulucheng.listener.DebouncedClickListener;

class ImagePreviewDeleteClickListener2 extends DebouncedClickListener {
    final ImagePreviewActivity activity;

    ImagePreviewDeleteClickListener2(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.imageItems.remove(activity.selectedPosition);
        if (activity.imageItems.size() > 0 ) {
            // show the preceding image, or the new first one when the first was removed
            int previous = activity.selectedPosition > 0 ? activity.selectedPosition - 1 : 0;
            // For example, removing index 2 previews the new index 1, and removing index 0
            // previews the item that moved into index 0.
            activity.adapter.notifyDataSetChanged();
            ImageLoader.getInstance().displayImage(activity.activity, activity.imageItems.get(previous).path, activity.mPicPreview);
            activity.imageItems.get(previous).backgroundColor = R.color.color_ff9600;
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.onBackPressed();
        }
        // Dismiss runs in both branches, including after onBackPressed.
        activity.dialog.dismiss();
    }
}
